/*
 * Checks two onboarding tours against a Host fragment that lays out three plain views and builds a
 * floating action menu with a chosen number of items. host starts a themed FragmentActivity, adds
 * Host to its content, builds the menu and opens it, advancing the main looper two seconds at each
 * step. Each test then starts a tour and taps every expected target in order through
 * Screens.tapTip. It checks which menu items the tour pressed for the user, and that the tour's
 * skip preference is set only after the last tip.
 */
package com.pelreria.util

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.congrats.BaseFragment
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.manager.PreferencesManager
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingTourTest {

    /** The lyrics screen's parts the tours point at: its views, the menu button and the menu's items. */
    class Host : BaseFragment() {
        /**
         * Each item appends its own index when clicked, so a test can read which items the tour
         * pressed and how often.
         */
        val clicks = mutableListOf<Int>()
        lateinit var anchor: FloatingActionButton
        lateinit var menu: FloatingActionMenu

        override fun createContentView(inflater: LayoutInflater, container: ViewGroup?) = FrameLayout(requireContext()).apply {
            // Each view is 200 by 100, placed 200 pixels below the one before, so the three
            // targets never overlap.
            for ((id, top) in listOf(R.id.header_layout to 0, R.id.view to 200, R.id.view_interactable to 400)) {
                addView(View(context).apply { this.id = id }, FrameLayout.LayoutParams(200, 100).apply { topMargin = top })
            }
        }

        override fun clearBindings() {}

        fun buildMenu(items: Int) {
            // Uses requireActivity and requireContext, so Host must already be attached; host
            // calls this only after commitNow.
            anchor = FloatingActionButton.Builder(requireActivity()).setContentView(ImageView(requireContext())).setBackgroundDrawable(R.drawable.filter_button).build()
            val builder = FloatingActionMenu.Builder(requireActivity())
            repeat(items) { i ->
                val item = SubActionButton.Builder(requireActivity()).setContentView(ImageView(requireContext())).setBackgroundDrawable(null).build()
                item.setOnClickListener { clicks += i }
                builder.addSubActionView(item)
            }
            // attachTo ties the menu to the anchor button, and both are kept for the tours to
            // point at.
            menu = builder.attachTo(anchor).build()
        }
    }

    private fun host(items: Int): Pair<FragmentActivity, Host> {
        // The theme is set before setup creates the activity's views.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = Host()
        // commitNow attaches Host at once, so its view exists before buildMenu runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.buildMenu(items)
        settle()
        // the menu opens once the song plays
        host.menu.open(true)
        settle()
        return activity to host
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun theWordsTourWalksTheMenuAndIsNotOfferedAgain() {
        resetDatabases()
        val (activity, host) = host(items = 3)
        OnboardingTapTargets.showIntroTip(host, host.anchor, host.menu)
        settle()

        // the menu button, then the third, second and first item; the third is pressed for the user
        for (target in listOf(host.anchor, host.menu.subActionItems[2].view, host.menu.subActionItems[1].view, host.menu.subActionItems[0].view)) {
            assertFalse(PreferencesManager.getBoolean("onBoarding_skip_kpop_lyrics_none", false))
            Screens.tapTip(activity, target)
        }
        // Only the third item, index 2, was pressed.
        assertEquals(listOf(2), host.clicks)
        assertTrue(PreferencesManager.getBoolean("onBoarding_skip_kpop_lyrics_none", false))
    }

    @Test
    fun theLyricsTourWalksTheScreenAndTheMenuAndIsNotOfferedAgain() {
        resetDatabases()
        val (activity, host) = host(items = 4)
        OnboardingTips.showIntroTarget(host, host.anchor, host.menu)
        settle()

        val root = host.requireView()
        val steps = host.menu.subActionItems.map { it.view }
        // the screen's header, its words and its lines, the menu button, then the items: the fourth
        // (pressed for the user), the third, the second three times (pressed each time) and the first
        for (target in listOf(root.findViewById(R.id.header_layout), root.findViewById(R.id.view), root.findViewById<View>(R.id.view_interactable),
                host.anchor, steps[3], steps[2], steps[1], steps[1], steps[1], steps[0])) {
            assertFalse(PreferencesManager.getBoolean("onBoarding_skip_kpop_lyrics", false))
            Screens.tapTip(activity, target)
        }
        // The fourth item records 3 once and the second item records 1 three times; the other
        // steps add nothing.
        assertEquals(listOf(3, 1, 1, 1), host.clicks)
        assertTrue(PreferencesManager.getBoolean("onBoarding_skip_kpop_lyrics", false))
    }
}
