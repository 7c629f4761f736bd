/*
 * Tells the login activity that the user was created; a null activity does nothing.
 */
package com.pelreria.data.manager

import com.pelreria.features.login.LoginActivity

internal suspend fun notifyLoginCoroutine(
    activity: LoginActivity?,
) {
    activity?.onUserCreated()
}
