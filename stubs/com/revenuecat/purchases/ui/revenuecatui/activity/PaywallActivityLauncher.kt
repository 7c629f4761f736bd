// Stand-in for RevenueCat's paywall UI launcher (purchases-ui, not served; no store here). It
// registers for the paywall's result as the real one must, in the activity's onCreate; a paywall
// closed without a purchase answers Cancelled.
package com.revenuecat.purchases.ui.revenuecatui.activity

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

sealed class PaywallResult {
    object Cancelled : PaywallResult()
}

interface PaywallResultHandler {
    fun onActivityResult(result: PaywallResult)
}

class PaywallActivityLauncher(activity: ComponentActivity, resultHandler: PaywallResultHandler) {
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Every result gives Cancelled; RevenueCat's launcher also reports Purchased, Error,
        // Restored.
        resultHandler.onActivityResult(PaywallResult.Cancelled)
    }
}
