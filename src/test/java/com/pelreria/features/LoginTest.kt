/*
 * Drives LoginActivity and ResetActivity under BackendRule. The tests cover a Google sign-in whose
 * account-chooser result is fed back by hand, a password sign-in that fails, and a reset request
 * with no email. Each test starts its screen from an explicit intent. It judges the outcome by the
 * next started screen, the stored users, the field errors and the state of the auth instance.
 */
package com.pelreria.features

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.io
import com.pelreria.features.login.LoginActivity
import com.pelreria.features.login.ResetActivity
import com.pelreria.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aGoogleSignInStoresTheChosenAccountsEmail() {
        val login = Screens.start(Intent(app, LoginActivity::class.java).putExtra("isSignIn", false))
        // The skip button starts the account chooser; its result is then delivered with RESULT_OK
        // and the chosen email, as if an account had been picked.
        login.requireViewById<Button>(R.id.skip_button).performClick()
        val chooser = Screens.next()!!
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "jun@gmail.example"))

        val main = Screens.start(Screens.next()!!) as MainActivity
        assertEquals(listOf("jun@gmail.example"), io { UserDatabase.getDatabase().userDao().getAll() }.map { it.email })
        // The drawer header of the main screen shows the same email.
        assertEquals("jun@gmail.example", main.binding.headerBinding.message.text.toString())
    }

    @Test
    fun signingInWithAWrongPasswordShowsTheErrorAndStaysOnTheLoginScreen() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ha@mail.example", "right-one")
        // Signed out after creating the account, so only the login below could produce a current
        // user.
        FirebaseAuth.getInstance().signOut()

        val login = Screens.start(Intent(app, LoginActivity::class.java).putExtra("isSignIn", false))
        login.requireViewById<EditText>(R.id.emailInput).setText("ha@mail.example")
        login.requireViewById<EditText>(R.id.confirmInput).setText("wrong-one")
        login.requireViewById<Button>(R.id.submit_button).performClick()

        // No screen follows within a second, the confirm field shows a password error, the
        // activity stays open and no one is signed in.
        assertNull(Screens.next(seconds = 1))
        assertTrue(login.requireViewById<TextInputLayout>(R.id.confirmLayout).error.toString().contains("password"))
        assertFalse(login.isFinishing)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aPasswordResetWithAnEmptyEmailIsRefused() {
        val reset = Screens.start(Intent(app, ResetActivity::class.java))
        reset.requireViewById<Button>(R.id.input_submit).performClick()

        assertEquals(app.getString(R.string.empty_field), reset.requireViewById<TextInputLayout>(R.id.input_layout).error)
        assertTrue(FirebaseAuth.getInstance().resetMails.isEmpty())
    }
}
