// Stand-in for the support and push-messaging SDK that the app starts (not served here; no such
// service). It keeps its log level, app id and whether notification permission was asked.
package support

import android.content.Context
import com.onesignal.inAppMessages.IInAppMessageLifecycleListener
import debuglog.SupportLogLevel

object SupportClient {
    class Debug {
        var logLevel: SupportLogLevel = SupportLogLevel.WARN
    }

    class Notifications {
        var permissionRequested = false
            private set

        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean {
            permissionRequested = true
            return false
        }
    }

    class InAppMessages {
        val lifecycleListeners: MutableList<IInAppMessageLifecycleListener> = ArrayList()

        fun addLifecycleListener(listener: IInAppMessageLifecycleListener) {
            lifecycleListeners.add(listener)
        }
    }

    private val debug = Debug()
    private val inAppMessages = InAppMessages()
    private val notifications = Notifications()
    var appId: String? = null
        private set

    fun debug(): Debug = debug

    fun notifications(): Notifications = notifications

    fun inAppMessages(): InAppMessages = inAppMessages

    fun initialize(context: Context, appId: String) {
        this.appId = appId
    }
}
