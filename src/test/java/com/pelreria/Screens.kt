package com.pelreria

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the app as Android would: starts an activity, and the next one it starts, and so on. */
object Screens {
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        return launch.setClassName(app, info.name)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the app's background work and main-thread messages run until it starts another activity. */
    fun next(seconds: Int = 20): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** Follows the screens from [intent] while each starts another, and returns the last one. */
    fun follow(intent: Intent, seconds: Int = 20): Activity {
        var activity = start(intent)
        while (true) {
            val nextIntent = next(seconds) ?: return activity
            if (nextIntent.component == null) return activity
            activity = start(nextIntent)
        }
    }

    /** The view and every view below it, parents first. */
    fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /** Lets pending work run for a while without expecting a new screen. */
    fun settle(millis: Long = 1000) {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
