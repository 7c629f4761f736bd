/*
 * Sends a navigation menu selection to the matching MainActivity screen action. It does this only
 * after the given job completes, so the selection is handled after the drawer-close work that job
 * represents.
 */
package com.pelreria.features.main

import com.pelreria.R
import kotlinx.coroutines.Job
import android.view.MenuItem

suspend fun MainActivity.menuSelection(drawerClosed : Job, item : MenuItem) {
    // suspends until the given job is done before handling the selection
    drawerClosed.join()
    // Each menu item id maps to exactly one MainActivity method. An id not listed matches no
    // branch, so after the join the call does nothing.
    when (item.itemId) {
            R.id.action_categories -> { showMenuSection() }
            R.id.action_analysis -> { openMenuPage() }
            R.id.action_custom_cards -> { callOpenCustomCards() }
            R.id.action_games -> { callOpenGames() }
            R.id.action_home -> { showHomeFragment() }
            R.id.action_kpop -> { callOpenKpop() }
            R.id.action_my_vocabulary -> { showMyVoc() }
            R.id.action_quiz -> { callOpenQuiz() }
            R.id.action_scan -> { callOpenScanning() }
            R.id.action_settings -> { openSettings() }
            R.id.action_tests -> { openTests() }
            R.id.action_upgrade -> { callOpenUpgrade() }
            R.id.action_word_cards -> { openDefaultPage() }
            R.id.action_dialogs -> { callOpenDialog() }
        }
}
