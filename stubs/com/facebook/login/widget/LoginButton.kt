// Stand-in for the Facebook Login button (no Facebook service here): a click completes the login at
// once with a token made on this device.
package com.facebook.login.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import java.util.UUID

class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {
    var permissions: List<String> = emptyList()
        private set

    fun setPermissions(vararg permissions: String) {
        this.permissions = permissions.toList()
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        // The callback manager is unused, and onCancel and onError are never called.
        setOnClickListener { callback.onSuccess(LoginResult(AccessToken(UUID.randomUUID().toString()))) }
    }
}
