/*
 * Walks a first start from the launcher through the get-started pager and registration to the main
 * screen. It then checks that exactly one user, with the typed name and email, was stored.
 */
package com.pelreria.features

import android.widget.Button
import android.widget.EditText
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.io
import com.pelreria.features.intro.GetStartedActivity
import com.pelreria.features.login.LoginActivity
import com.pelreria.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun firstStartRegistersThenReachesTheMainScreenWithTheUserStored() {
        // Follows the launch for up to five seconds and expects it to settle on the get-started
        // screen.
        val getStarted = Screens.follow(Screens.launcherIntent(), seconds = 5)
        assertTrue(getStarted is GetStartedActivity)

        getStarted.requireViewById<Button>(R.id.pager_first_button).performClick()
        val login = Screens.start(Screens.next()!!)
        assertTrue(login is LoginActivity)
        // The name goes into the field with id passwordInput and the password into confirmInput;
        // the stored user's name is checked against this text.
        login.requireViewById<EditText>(R.id.passwordInput).setText("Mina")
        login.requireViewById<EditText>(R.id.emailInput).setText("mina@mail.example")
        login.requireViewById<EditText>(R.id.confirmInput).setText("secret7")
        login.requireViewById<Button>(R.id.submit_button).performClick()

        assertTrue(Screens.follow(Screens.next()!!, seconds = 3) is MainActivity)
        val stored = io { UserDatabase.getDatabase().userDao().getAll() }
        assertEquals(listOf("mina@mail.example"), stored.map { it.email })
        assertEquals("Mina", stored[0].name)
    }
}
