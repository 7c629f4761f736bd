/*
 * Robolectric creates the manifest's application and runs its onCreate before the test body. So
 * one session is already counted and the extended-meanings flag is set. Running onCreate again by
 * hand must raise the count to 2, one per start.
 */
package com.pelreria

import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    @Test
    fun eachStartCountsASessionAndSetsUpTheApp() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is PelreriaApplication)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals(1, prefs.getInt("sessions", 0))
        assertTrue(prefs.getBoolean("has_extended_meanings", false))

        (app as PelreriaApplication).onCreate()
        assertEquals(2, prefs.getInt("sessions", 0))
    }
}
