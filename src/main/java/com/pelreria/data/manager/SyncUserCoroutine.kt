/*
 * Rewrites the in-memory user to the database with level initialization, then invokes the sync
 * callback on the main thread.
 */
package com.pelreria.data.manager

import app.congrats.UserSyncCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun syncUserCoroutine(
    activity: UserSyncCallback?
) {
    UserManager.insertOrUpdateUserDBDirect(UserManager.user, true)
    withContext(Dispatchers.Main) {
        syncUserCallbackCoroutine(activity)
    }
}
