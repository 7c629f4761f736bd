/*
 * Drives the settings screen for a free user who has learnt one word, clicking preference rows and
 * checking where each one leads. Before each test, the databases are reset and a global user is
 * installed. Then click starts SettingsActivity through Screens, finds the SettingsFragment in
 * root_frame and clicks a row by its key. The notifications test stays inside the activity and
 * watches the fragment swap. The other tests check the next started intent, or confirm a dialog
 * and check the state it leaves behind.
 */
package com.pelreria.features.settings

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.WordLevel
import com.pelreria.features.intro.GetStartedActivity
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter, so every read returns the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun aFreeUserWithOneWordLearnt() {
        resetDatabases()
        // The lvl list has four levels, and only the first holds a word (graded A), so forgetting
        // the progress has something to clear.
        UserManager.setGlobalUser(UserEntity("u1", "Min", "min@mail.example",
            arrayListOf(arrayListOf(WordLevel("1", "w1", grade = "A")), arrayListOf(), arrayListOf(), arrayListOf())))
    }

    private fun click(key: String): AppCompatActivity {
        val settings = Screens.start(Intent(app, SettingsActivity::class.java)) as AppCompatActivity
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.root_frame) as SettingsFragment
        // On every click, this first checks that the set_size row is disabled for this free user,
        // before the row under test is pressed.
        assertFalse(fragment.findPreference<Preference>("set_size")!!.isEnabled)
        fragment.findPreference<Preference>(key)!!.performClick()
        return settings
    }

    @Test
    fun theNotificationsRowOpensItsScreenAndBackReturnsToTheSettings() {
        val settings = click("screen_notifications")
        // Waits before reading the fragment and title, so the swap to the notifications screen has
        // taken effect.
        Screens.settle(200)
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.root_frame) is NotificationFragment)
        assertEquals(app.getString(R.string.notifications_title), settings.supportActionBar!!.title)

        // Back must pop the notifications fragment and leave SettingsFragment in root_frame again,
        // rather than close the activity.
        settings.onBackPressedDispatcher.onBackPressed()
        Screens.settle(200)
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.root_frame) is SettingsFragment)
    }

    @Test
    fun aFreeUsersPremiumRowOpensTheUpgradeScreen() {
        click("screen_premium")
        assertEquals(UpgradeOverviewActivity::class.java.name, Screens.next(seconds = 1)?.component?.className)
    }

    @Test
    fun forgettingTheProgressLeavesFourEmptyLevelsAndReopensTheSettings() {
        click("forget")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Confirming restarts SettingsActivity, and lvl keeps its four-level shape with the one
        // learnt word gone.
        assertEquals(SettingsActivity::class.java.name, Screens.next(seconds = 1)?.component?.className)
        assertEquals(listOf(listOf<WordLevel>(), listOf(), listOf(), listOf()), UserManager.user.lvl)
    }

    @Test
    fun signingOutEmptiesTheUserTableAndGoesToGetStarted() {
        // The user is stored first, so the final count of zero shows that signing out deleted a
        // real row.
        io { UserDatabase.getDatabase().userDao().insert(UserManager.user) }
        click("logout")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Allows up to five seconds for the next activity, longer than the other tests do.
        assertEquals(GetStartedActivity::class.java.name, Screens.next(seconds = 5)?.component?.className)
        assertEquals(0, io { UserDatabase.getDatabase().userDao().getAll().size })
    }
}
