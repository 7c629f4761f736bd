package com.pelreria

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWindowManagerImpl
import com.getkeepsafe.taptargetview.TapTargetView
import com.pelreria.features.main.MainActivity
import java.time.Duration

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

    /** Picks the drawer item [id] of the main screen: it is handled once the drawer's closing delay has passed. */
    fun pickDrawerItem(main: MainActivity, id: Int) {
        main.binding.navigationView.menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** Picks the item [itemId] of the popup menu shown last on [activity]. */
    fun pickPopupItem(activity: Activity, itemId: Int) {
        val menu = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.flatMap { views(it).toList() }.filterIsInstance<ListView>().last()
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == itemId }, 0)
    }

    /** Long-presses [view], or the first parent that takes a long press, and picks [itemId] in the menu it opens. */
    fun longPressAndPick(activity: Activity, view: View, itemId: Int) {
        var row = view
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        settle(100)
        pickPopupItem(activity, itemId)
        settle()
    }

    /** The device is online. */
    fun goOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** Lets pending work run for a while without expecting a new screen. */
    fun settle(millis: Long = 1000) {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** Taps the centre of [target] through the tip shown last on [activity], as a user would. */
    fun tapTip(activity: Activity, target: View) {
        val tip = (activity.window.decorView as ViewGroup).let { decor ->
            (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TapTargetView>().last { it.isVisible }
        }
        tapThrough(tip, target)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Touches the centre of [target] by a press and release sent to [root], which lies over it or holds it. */
    fun tapThrough(root: View, target: View) {
        val rootAt = IntArray(2).also { root.getLocationOnScreen(it) }
        val targetAt = IntArray(2).also { target.getLocationOnScreen(it) }
        val x = (targetAt[0] - rootAt[0] + target.width / 2).toFloat()
        val y = (targetAt[1] - rootAt[1] + target.height / 2).toFloat()
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
