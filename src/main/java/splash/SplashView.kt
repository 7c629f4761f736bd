package splash

import android.app.Application
import logging.Logger

/**
 * Installed once by the application at start. Its one caller gives nothing more to do than record
 * that the install happened.
 */
object SplashView {
    var installed = false
        private set

    fun install(app: Application) {
        installed = true
        Logger.info("SplashView installed for ${app.packageName}")
    }
}
