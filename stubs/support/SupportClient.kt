// Stand-in for the support and push-messaging SDK that the app starts (not served here; no such
// service): it keeps its log level; asking for notification permission answers "not granted", and
// there are no in-app messages to tell listeners of.
package support

import android.content.Context
import com.onesignal.inAppMessages.IInAppMessageLifecycleListener
import debuglog.SupportLogLevel

object SupportClient {
    class Debug {
        var logLevel: SupportLogLevel = SupportLogLevel.WARN
    }

    class Notifications {
        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean = false
    }

    class InAppMessages {
        fun addLifecycleListener(listener: IInAppMessageLifecycleListener) = Unit
    }

    private val debug = Debug()
    private val inAppMessages = InAppMessages()
    private val notifications = Notifications()

    fun debug(): Debug = debug

    fun notifications(): Notifications = notifications

    fun inAppMessages(): InAppMessages = inAppMessages

    fun initialize(context: Context, appId: String) = Unit
}
