/*
 * Reports that the sync finished to the callback; a null callback means nothing happens.
 */
package com.pelreria.data.manager

import app.congrats.UserSyncCallback

internal suspend fun syncUserCallbackCoroutine(
    synCallback: UserSyncCallback?
) {
    synCallback?.onSyncFinished()
}
