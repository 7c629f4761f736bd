/*
 * Opens the snapshot screen, first suspending for 210 ms when the caller asks to wait for the
 * keyboard to close.
 */
package com.pelreria.features.main

import android.content.Intent
import com.pelreria.features.snapshot.SnapshotActivity
import kotlinx.coroutines.delay

suspend fun MainActivity.delayedSnapshotOpen(waitForClosedKeyboard: Boolean) {
    if (waitForClosedKeyboard) delay(210)
    startActivity(Intent(this, SnapshotActivity::class.java))
}
