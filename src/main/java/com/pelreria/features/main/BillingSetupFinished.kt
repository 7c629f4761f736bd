/*
 * Handles the result of billing setup by checking the user's Google Play purchases and deciding
 * the premium state. On success it queries subscriptions first, then one-time in-app purchases.
 * Finding either logs the current user into RevenueCat, whose success callback syncs purchases,
 * and applies premium as true. A setup failure or no purchases applies false, and the caller's
 * premium flag is always passed through unchanged.
 */
package com.pelreria.features.main

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.queryPurchasesAsync
import com.pelreria.data.manager.UserManager
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.logInWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun MainActivity.billingSetupFinished(billingResult : BillingResult, premium: Boolean) {
    // Response code 0 is Play Billing's OK code; any other code skips both queries and goes
    // straight to the non-premium branch.
    if (billingResult.responseCode ==  0) {
        Logger.writer.log("onBillingSetupFinished")
        // Both queries finish before either list is read; the in-app list only matters when there
        // are no subscriptions.
        val result = withContext(Dispatchers.IO) { billingClient.queryPurchasesAsync("subs") }
        val result2 = withContext(Dispatchers.IO) { billingClient.queryPurchasesAsync("inapp") }
        val receivedPurchaseList = result.purchasesList

        if (receivedPurchaseList.isNotEmpty()) {
            // The break ends the loop after the first purchase, so one login and one premium
            // update happen however many purchases exist.
            for (purchase in receivedPurchaseList) {
                Logger.writer.log("skuDetails sub " + purchase.d())
                Purchases.sharedInstance.logInWith(UserManager.user.id, ::showError) { info, created -> logInAndSyncPremium(info, created) }
                callApplyPremiumState(true, premium)
                break
            }
        } else {
            val receivedPurchaseList2 = result2.purchasesList
            if (receivedPurchaseList2.isNotEmpty()) {
                for (purchase in receivedPurchaseList2) {
                    Logger.writer.log("skuDetails managed " + purchase.d())
                    Purchases.sharedInstance.logInWith(UserManager.user.id, ::showError) { info, created -> logInAndSyncPremiumManaged(info, created) }
                    callApplyPremiumState(true, premium)
                    break
                }
            } else {
                callApplyPremiumState(false, premium)
            }
        }
    } else {
        callApplyPremiumState(false, premium)
    }
}

private fun logInAndSyncPremium(info: CustomerInfo, created: Boolean) {
    Logger.writer.log("identifyWith $info / $created")
    Logger.writer.log("set premium here2")
    Purchases.sharedInstance.syncPurchases()
}

private fun logInAndSyncPremiumManaged(info: CustomerInfo, created: Boolean) {
    Logger.writer.log("identifyWith $info / $created")
    Logger.writer.log("set premium here3")
    Purchases.sharedInstance.syncPurchases()
}
