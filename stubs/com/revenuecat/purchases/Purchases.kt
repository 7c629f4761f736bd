// Stand-in for RevenueCat's Purchases SDK (not served here; no billing service). It keeps its
// configuration; nothing is ever bought through it.
package com.revenuecat.purchases

import android.content.Context

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    fun syncPurchases() = Unit

    companion object {
        @JvmStatic var logLevel: LogLevel = LogLevel.INFO

        private var shared: Purchases? = null

        @JvmStatic val sharedInstance: Purchases
            get() = shared ?: throw IllegalStateException("Purchases is not configured")

        @JvmStatic fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { shared = it }
    }
}

class PurchasesError(val message: String)

class EntitlementInfo(val isActive: Boolean)

class EntitlementInfos(private val all: Map<String, EntitlementInfo>) {
    operator fun get(id: String): EntitlementInfo? = all[id]
}

class CustomerInfo(val entitlements: EntitlementInfos)

/** Logging in answers with a customer who has no active entitlement: nothing was bought. */
fun Purchases.logInWith(appUserId: String, onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo, Boolean) -> Unit) {
    onSuccess(CustomerInfo(EntitlementInfos(emptyMap())), false)
}
