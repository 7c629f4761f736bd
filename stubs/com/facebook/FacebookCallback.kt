// Stand-in for the Facebook Login SDK's callback types (no Facebook service here).
package com.facebook

import android.content.Intent

open class FacebookException(message: String?) : RuntimeException(message)

class AccessToken(val token: String)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic fun create(): CallbackManager = object : CallbackManager {
            // Handles nothing; Facebook's passes results to its registered callbacks.
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
        }
    }
}
