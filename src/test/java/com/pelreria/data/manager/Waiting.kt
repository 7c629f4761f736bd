/*
 * Gives the tests one polling wait. Each round idles Robolectric's main looper, checks the
 * condition and then sleeps 20 ms. After the deadline, one final check decides between pass and
 * failure.
 */
package com.pelreria.data.manager

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Lets the main looper and the background threads run until the condition holds (at most 10 s). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    assertTrue("condition not met in time", condition())
}
