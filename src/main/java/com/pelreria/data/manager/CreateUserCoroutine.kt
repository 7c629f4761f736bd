/*
 * Sets up a freshly logged-in user: it wipes any stored user data, writes the new entity, and logs
 * the user in to RevenueCat unless the email is on the company domain. The purchase login is
 * callback-based, so premium status is applied later in applyPremiumStatus, or the error is only
 * logged. The login activity is then notified on the main thread.
 */
package com.pelreria.data.manager

import com.pelreria.data.db.UserDatabase
import com.pelreria.data.entity.UserEntity
import com.pelreria.features.login.LoginActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.logInWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

private suspend fun createUserCoroutine(
    entity: UserEntity,
    activity: LoginActivity?,
) {
    Logger.log("createUser -- " + entity.name)
    // Cleared first so the insert below starts from an empty store rather than merging with a
    // previous account.
    UserDatabase.clearUserData()
    UserManager.insertOrUpdateUserDBDirect(entity, true)
    Logger.log("createUser -- insert done")

    // Accounts on the company domain skip the purchases login
    if(entity.email.contains("@examplecorp.example")) {
        Logger.log("createUser -- is examplecorp")
        // Returning here also skips flushing preferences and notifying the activity.
        return
    }

    Logger.log("createUser -- purchase")
    Purchases.sharedInstance.logInWith(
        entity.id,
        onError = { purchasesError ->
            showError(purchasesError)
        },
        onSuccess = { customerInfo, created ->
            applyPremiumStatus(customerInfo, created)
        }
    )
    // Runs without waiting for the logInWith callbacks, which may fire afterwards.
    PreferencesManager.flushPending()

    withContext(Dispatchers.Main) {
        notifyLoginCoroutine(activity)
    }
}

private fun showError(purchasesError: PurchasesError) {
    Logger.log("purchasesError: $purchasesError")
}

private fun applyPremiumStatus(customerInfo: CustomerInfo, created: Boolean) {
    Logger.log("identifyWith $customerInfo / $created")
    val entitlementId = "premium_korean"
    // A missing entitlement counts as inactive through the ?: false fallback.
    if (customerInfo.entitlements.get(entitlementId)?.isActive ?: false) {
        Logger.log("set premium true")
        UserManager.setPremium(true)
    } else {
        // Premium is never reset to false here, so an already-premium flag stays as it was.
        Logger.log("set premium false or is legacy")
    }
}
