package com.pelreria.features.main

import kotlinx.coroutines.Job
import android.view.MenuItem

suspend fun MainActivity.menuSelection(drawerClosed : Job, item : MenuItem) {
    // suspends until the given job is done before handling the selection
    drawerClosed.join()
    when (item.itemId) {
            2131361868 -> { showMenuSection() }
            2131361876 -> { openMenuPage() }
            2131361879 -> { callOpenCustomCards() }
            2131361881 -> { callOpenGames() }
            2131361882 -> { showHomeFragment() }
            2131361884 -> { callOpenKpop() }
            2131361890 -> { showMyVoc() }
            2131361891 -> { callOpenQuiz() }
            2131361893 -> { callOpenScanning() }
            2131361894 -> { openSettings() }
            2131361897 -> { openTests() }
            2131361899 -> { callOpenUpgrade() }
            2131361900 -> { openDefaultPage() }
            2131361901 -> { callOpenDialog() }
        }
}
