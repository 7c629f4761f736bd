/*
 * Writes one debug line per activity lifecycle step to Logger, prefixed with the application's
 * package name. It takes effect only once it is registered with the Application.
 */
package congrats

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.Logger

/**
 * Follows every activity of the app from the first one created, writing each step of its life to
 * the app's log.
 */
class CongratsLifecycleCallbacks(private val app: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * Each line reads "<package>: <activity class simple name> <step>", for example "<package>:
     * SettingsActivity paused".
     */
    private fun log(activity: Activity, step: String) = Logger.debug("${app.packageName}: ${activity.javaClass.simpleName} $step")

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "created")
    override fun onActivityStarted(activity: Activity) = log(activity, "started")
    override fun onActivityResumed(activity: Activity) = log(activity, "resumed")
    override fun onActivityPaused(activity: Activity) = log(activity, "paused")
    override fun onActivityStopped(activity: Activity) = log(activity, "stopped")
    /**
     * Saving instance state is the one callback that is not logged.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = log(activity, "destroyed")
}
