/*
 * Follows the launcher's activity chain and registers through the get-started screen when the
 * chain stops there. It then prints each screen's visible text and draws the last window into a
 * PNG. Screens drives the activities and the main looper, and show settles pending work before
 * reading a screen.
 */
package com.pelreria

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pelreria.features.intro.GetStartedActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start, as Android does it: the manifest's application class, then the activity that
 * answers the launcher intent. Prints the texts on the screen and saves a screenshot to
 * target/start.png, with the local backend running for it. Run by the README's start command; left out of
 * the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {
    @get:Rule val backend = BackendRule()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name}")
        // Each step in the chain gets up to 10 seconds to start the next activity.
        var activity = Screens.follow(Screens.launcherIntent(), seconds = 10)
        show(activity)
        // No user on this device yet: register, as a person would on the get-started screen.
        if (activity is GetStartedActivity) {
            activity.requireViewById<Button>(R.id.pager_first_button).performClick()
            // The first pager button must start another activity within next's default 20 seconds,
            // or the !! throws.
            val login = Screens.start(Screens.next()!!)
            login.requireViewById<EditText>(R.id.passwordInput).setText("Demo")
            login.requireViewById<EditText>(R.id.emailInput).setText("demo@mail.example")
            login.requireViewById<EditText>(R.id.confirmInput).setText("demo-password")
            show(login)
            login.requireViewById<Button>(R.id.submit_button).performClick()
            // After submitting, the chain is followed again, with up to 5 seconds per step.
            activity = Screens.follow(Screens.next()!!, seconds = 5)
            show(activity)
        }
        val root = activity.window.decorView
        // A decor that was never laid out has zero size, and createBitmap rejects zero sides, so
        // each side is kept at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        val file = File("target/start.png")
        // The target folder must already exist, since outputStream does not create it. PNG ignores
        // the quality of 100.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun show(activity: Activity) {
        Screens.settle(1000)
        println("Screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * A hidden view skips its whole subtree. EditText is a TextView, so typed inputs are printed
     * too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
