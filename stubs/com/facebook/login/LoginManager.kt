// Stand-in for the Facebook Login SDK (no Facebook service here): a login hands back a token made on
// this device, so the app's code runs through to its own user creation.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    /**
     * Facebook's clears the current token; here nothing happens.
     */
    fun logOut() = Unit

    companion object {
        private val instance = LoginManager()

        @JvmStatic fun getInstance(): LoginManager = instance
    }
}
