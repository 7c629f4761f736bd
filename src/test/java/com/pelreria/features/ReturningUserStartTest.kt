/*
 * Starts the app with a stored user and a word database version of 0, and expects the launch to
 * import words before it reaches the main screen.
 */
package com.pelreria.features

import com.pelreria.BackendRule
import com.pelreria.Screens
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.features.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReturningUserStartTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun aStoredUserWithAnOldWordDatabaseGetsTheArchiveThenTheMainScreen() {
        io { UserDatabase.getDatabase().userDao().insert(UserEntity("u1", "Jun", "jun@mail.example")) }
        PreferencesManager.putLong("word_database_version_en", 0L)

        // Up to ten seconds are allowed here, since the words must be imported before the main
        // screen is reached.
        assertTrue(Screens.follow(Screens.launcherIntent(), seconds = 10) is MainActivity)
        val words = io { WordDatabase.getDatabase().wordDao().getCount() }
        assertTrue("words imported: $words", words > 0)
    }
}
