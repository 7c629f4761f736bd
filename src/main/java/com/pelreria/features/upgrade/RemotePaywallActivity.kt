/*
 * Hosts a RevenueCat paywall launcher that is tied to this activity, and receives paywall outcomes
 * through the PaywallResultHandler callback, which hands them on to onPaywallResult.
 */
package com.pelreria.features.upgrade

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler

class RemotePaywallActivity : AppCompatActivity(), PaywallResultHandler {

    /**
     * Assigned in onCreate and not before, so it must not be read until onCreate has run.
     */
    private lateinit var paywallLauncher: PaywallActivityLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This activity is passed twice: once as the host that launches the paywall and once as
        // the handler that receives its result.
        paywallLauncher = PaywallActivityLauncher(
                this,
                this
        )
    }

    /**
     * This is the PaywallResultHandler callback; it only delegates to onPaywallResult.
     */
    override fun onActivityResult(result: PaywallResult) {
        onPaywallResult(result)
    }

    fun onPaywallResult(result: PaywallResult) {
        // The paywall result is currently ignored
    }
}
