package app.splash

import app.congrats.BaseWordListener
import com.pelreria.data.entity.UserEntity

/** The splash screen as its presenter, SplashActivity2, sees it. */
interface SplashView : BaseWordListener {
    /** Routes on: no user to get-started, a user to the main screen. */
    fun showUser(user: UserEntity?)

    /** A word archive was downloaded to this path: import it, then route on. */
    fun setDatabasePath(path: String)
}
