/*
 * Relays changes of the system's default network to ConnectivityListener objects on the main
 * thread. start registers the callback and stop unregisters it, after which the listeners must be
 * added again.
 */
package app.youtube2

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.os.Handler
import android.os.Looper

class NetworkMonitor(private val context: Context) {

    interface ConnectivityListener {
        fun onNetworkLost()
        fun onNetworkAvailable()
    }

    private var listener: NetworkReceiver? = null
    private var callback: NetworkCallback? = null

    val listeners: MutableList<ConnectivityListener> = ArrayList()

    private fun registerCallback(ctx: Context) {
        callback = object : NetworkCallback() {
            private val handler = Handler(Looper.getMainLooper())

            override fun onAvailable(network: Network) {
                // ConnectivityManager calls back on its own thread, so the notification is posted
                // to the main looper.
                handler.post { notifyAvailable(this@NetworkMonitor) }
            }

            override fun onLost(network: Network) {
                handler.post { notifyLost(this@NetworkMonitor) }
            }

            private fun notifyAvailable(monitor: NetworkMonitor) {
                for(listener in monitor.listeners) {
                    listener.onNetworkAvailable()
                }
            }

            private fun notifyLost(monitor: NetworkMonitor) {
                for(listener in monitor.listeners) {
                    listener.onNetworkLost()
                }
            }
        }

        val manager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerDefaultNetworkCallback(callback as NetworkCallback)
    }

    fun stop() {
        // Does nothing when start was never called or stop already ran.
        if(callback == null) {
            return
        }

        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.unregisterNetworkCallback(callback!!)

        // Clearing here also silences any notification already posted but not yet run, because
        // that notification reads this list when it runs.
        listeners.clear()
        callback = null
    }

    fun start() {
        registerCallback(
            context
        )
    }
}
