/*
 * Checks UserManager's handling of the global user: creating a guest at first start, the daily
 * counters and the streak, and the sync timestamp stamped by a local change. Most tests set
 * UserManager.user directly from account(), then drive increments and read the counters back
 * through the manager, polling with waitUntil wherever a write goes to the database.
 */
package com.pelreria.data.manager

import android.app.Application
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.entity.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserManagerTest {
    /**
     * The day of the year, set against the user's nextStreak and pointsDay to tell today apart
     * from an earlier day.
     */
    private val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
    private val users get() = UserDatabase.getDatabase().userDao()

    @Before
    fun setUp() {
        resetDatabases()
        PreferencesManager.putBoolean("dirty_lvl", false)
    }

    /** The user writes run in the background: each test waits for the row to match, so none lands in the next. */
    @After
    fun writesDone() = waitUntil { io { users.findById(UserManager.user.id) } == UserManager.user }

    /**
     * Four empty level lists, the same count a created guest is checked to have.
     */
    private fun account() = UserEntity("u1", "Min", "min@mail.example", arrayListOf(arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf()))

    @Test
    fun aGuestIsCreatedAtFirstStartAndBecomesTheGlobalUser() {
        UserManager.createEmptyUser()
        // Recomputed on every call, so waitUntil sees rows written after it started; the guest is
        // picked out by its email suffix.
        val guests = { io { users.getAll() }.filter { it.email.endsWith("@guest.example") } }
        waitUntil { guests().isNotEmpty() }
        val stored = guests().single()
        assertEquals(stored, UserManager.user)
        assertEquals(4, stored.lvl.size)
        assertTrue(UserManager.userIsNotEmpty())
        assertFalse(UserManager.isLogged())
    }

    @Test
    fun meetingTheDailyGoalOnTheDueDayExtendsTheStreak() {
        PreferencesManager.putString("point_goal", "40") // a new word counts 20 points
        UserManager.user = account().apply { streak = 2; longStreak = 2; nextStreak = today; pointsDay = today }

        // One new word gives 20 of the 40 goal points, so the streak stays 2; the second word
        // reaches 40 and lifts both the streak and the longest streak to 3.
        UserManager.incrementCurrentDaily("words_current")
        assertEquals(2, UserManager.getStreak())
        UserManager.incrementCurrentDaily("words_current")
        assertEquals(3 to 3, UserManager.getStreak() to UserManager.getLongStreak())
        UserManager.incrementCurrentDaily("review_current") // today is already counted
        assertEquals(3, UserManager.getStreak())
        // Each key counts only its own increments: two words, one review, no swipes.
        assertEquals(listOf(2, 1, 0), listOf("words_current", "review_current", "swipe_current").map { UserManager.getCurrentDaily(it) })
    }

    @Test
    fun aNewDayResetsTheCountersAndAMissedDayTheStreak() {
        PreferencesManager.putString("point_goal", "40")
        // Both nextStreak and pointsDay point at yesterday, so the day has changed and the due day
        // was missed.
        UserManager.user = account().apply { streak = 5; longStreak = 7; nextStreak = today - 1; pointsDay = today - 1; newCount = 3; reviewCount = 4 }

        // Reading a counter on a new day already resets it and zeroes newCount and reviewCount.
        assertEquals(0, UserManager.getCurrentDaily("words_current"))
        assertEquals(0 to 0, UserManager.user.newCount to UserManager.user.reviewCount)
        UserManager.incrementCurrentDaily("swipe_current")
        assertEquals(1, UserManager.getCurrentDaily("swipe_current"))
        // The streak falls to 0 while the longest streak keeps its 7.
        assertEquals(0 to 7, UserManager.getStreak() to UserManager.getLongStreak())
    }

    @Test
    fun aLocalChangeStampsTheTimestampThatSyncSends() {
        // All five stamps start at 0, so a stamp above 0 can only come from this test's change.
        listOf("ts_base", "ts_lvl", "ts_categories", "ts_favorites", "ts_blocked").forEach { PreferencesManager.putLong(it, 0L) }
        val user = account()
        io { users.insert(user) }
        UserManager.setGlobalUser(user)

        UserManager.addBlocked("9")
        waitUntil { PreferencesManager.getLong("ts_blocked") > 0 }
        waitUntil { io { users.findById("u1") }?.blocked?.contains("9") == true }
        // Only the blocked stamp moves; the level, favorites and categories stamps stay at 0.
        assertEquals(listOf(0L, 0L, 0L), listOf("ts_lvl", "ts_favorites", "ts_categories").map { PreferencesManager.getLong(it) })
    }
}
