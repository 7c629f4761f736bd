/*
 * Delivers push messages to the service the manifest registers for the messaging-event action, and
 * checks the notifications it posts. setUp resets the databases, grants POST_NOTIFICATIONS, and
 * stores two words plus a user whose first level holds both, with review times 1000 and 2000.
 * receive builds the event intent with the given extras, resolves the one matching service by
 * name, and runs its create and start command. The notifications property reads everything posted
 * through the shadow NotificationManager.
 */
package com.pelreria.util

import android.Manifest
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import com.pelreria.BackendRule
import com.pelreria.Screens
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.word
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.data.model.WordLevel
import com.pelreria.features.mycard.MyCardsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {
    @get:Rule val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read lists every notification posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** A stored user with two words overdue for review; the older one is the next to review. */
    @Before
    fun setUp() {
        resetDatabases()
        // Granted so the runtime notification permission does not stop anything from being posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        io {
            WordDatabase.getDatabase().wordDao().insertWords(listOf(word("7", "사과", "apple"), word("8", "가다", "to go")))
            UserDatabase.getDatabase().userDao().insert(UserEntity("u1", "Jun", "jun@mail.example", arrayListOf(
                arrayListOf(WordLevel("7", "사과", grade = "A", nextReviewTime = 1000), WordLevel("8", "가다", grade = "A", nextReviewTime = 2000)),
                arrayListOf(), arrayListOf(), arrayListOf())))
        }
    }

    /** Hands a push message to the service the manifest names for messaging events. */
    private fun receive(vararg data: Pair<String, String>) {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        data.forEach { (key, value) -> event.putExtra(key, value) }
        // single throws unless exactly one service in this package answers the action.
        val name = app.packageManager.queryIntentServices(event, 0).single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(name) as Class<Service>, event).create().startCommand(0, 1)
    }

    @Test
    fun aMessageWithoutTypePostsTheNextWordWhoseTapOpensItsCard() {
        receive("from" to "reminder")
        // Polls, since the notification may be posted after the start command returns.
        waitUntil { notifications.isNotEmpty() }
        val notification = notifications.single()
        // Word 7 has the earlier review time, 1000 against 2000, so it is the word shown.
        assertTrue(shadowOf(notification).contentText.contains("사과"))

        val tap = shadowOf(notification.contentIntent).savedIntent
        // The tap's saved intent is followed for up to ten seconds to the screen it ends on.
        val landed = Screens.follow(tap, seconds = 10)
        assertTrue(landed is MyCardsActivity)
        // The card extra carries the reviewed word's id.
        assertEquals("7", landed.intent.getStringExtra("card"))
    }

    @Test
    fun noReminderWhenSwitchedOffAndNoneOfItsOwnForAMarketingMessage() {
        receive("type" to "marketing")
        // A fixed wait, because the check is that nothing arrives.
        Screens.settle(2000)
        assertEquals(0, notifications.size)

        // With the reminder switched off, even a message with no type posts nothing.
        PreferencesManager.putBoolean("notifications_reminder", false)
        receive()
        Screens.settle(2000)
        assertEquals(0, notifications.size)
    }
}
