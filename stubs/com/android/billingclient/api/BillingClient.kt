// Stand-in for Google Play Billing (no Play Store here). The connection is set up at once and every
// query answers unpaid: no purchases, unless a test's own call records one.
package com.android.billingclient.api

import android.content.Context

class BillingResult internal constructor(val responseCode: Int)

class Purchase(private val originalJson: String) {
    /** The purchase's original JSON. */
    fun d(): String = originalJson
}

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingClient private constructor() {
    class Builder internal constructor() {
        /**
         * Ignores the listener, so onPurchasesUpdated is never called, unlike Play Billing.
         */
        fun setListener(listener: PurchasesUpdatedListener): Builder = this
        fun enablePendingPurchases(): Builder = this
        fun build() = BillingClient()
    }

    fun startConnection(listener: BillingClientStateListener) {
        // Reports OK at once and synchronously, where Play Billing connects asynchronously and can
        // fail.
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    internal fun purchases(type: String): List<Purchase> = recorded[type].orEmpty()

    object BillingResponseCode {
        const val OK = 0
    }

    companion object {
        private val recorded = HashMap<String, MutableList<Purchase>>()

        @JvmStatic fun newBuilder(context: Context) = Builder()

        /** For tests only: records a purchase of the given type ("subs" or "inapp"). */
        @JvmStatic fun recordPurchaseForTest(type: String, purchase: Purchase) {
            recorded.getOrPut(type) { ArrayList() }.add(purchase)
        }
    }
}

suspend fun BillingClient.queryPurchasesAsync(type: String): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), purchases(type))
