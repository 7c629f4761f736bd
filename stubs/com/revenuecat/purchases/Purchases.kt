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
    /**
     * This does nothing, while the library sends the store's purchases to its backend.
     */
    fun syncPurchases() = Unit

    companion object {
        @JvmStatic var logLevel: LogLevel = LogLevel.INFO

        private var shared: Purchases? = null

        /**
         * Reading this before configure throws IllegalStateException, while the library throws
         * UninitializedPropertyAccessException.
         */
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
    /**
     * onSuccess runs before logInWith returns, where the library answers later on the main thread;
     * onError is never called.
     */
    onSuccess(CustomerInfo(EntitlementInfos(emptyMap())), false)
}

/** Restoring finds no purchase: the customer comes back with no active entitlement. */
fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    onSuccess(CustomerInfo(EntitlementInfos(emptyMap())))
}

class Price(val formatted: String)

class StoreProduct(val price: Price)

class Package(val identifier: String, val product: StoreProduct)

class Offering(val availablePackages: List<Package>) {
    fun getPackage(identifier: String): Package? = availablePackages.firstOrNull { it.identifier == identifier }
}

class Offerings(val current: Offering?)

/** There is no store here, so the offerings hold no current offering: nothing is for sale. */
fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
    onSuccess(Offerings(null))
}

class PurchaseParams private constructor(val packageToPurchase: Package) {
    class Builder(private val activity: android.app.Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(packageToPurchase)
    }
}

class StoreTransaction

/** Buying fails: there is no store to pay in. */
fun Purchases.purchaseWith(params: PurchaseParams, onError: (PurchasesError, Boolean) -> Unit,
                           onSuccess: (StoreTransaction?, CustomerInfo) -> Unit) {
    onError(PurchasesError("The store is not available"), false)
}
