/*
 * Only writes one info log line naming the given application's package; nothing else is set up.
 */
package splash

import android.app.Application
import logging.Logger

/**
 * Installed once by the application at start. Its one caller gives nothing more to do than record
 * that the install happened.
 */
object SplashView {
    fun install(app: Application) {
        Logger.info("SplashView installed for ${app.packageName}")
    }
}
