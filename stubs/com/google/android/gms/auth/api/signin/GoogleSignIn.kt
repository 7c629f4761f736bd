// Stand-in for Google Sign-In (no Google account service here). The sign-in intent comes back at
// once with an account for this device, so the app's code runs through to its own user creation.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInAccount internal constructor(val email: String?, val idToken: String?)

class GoogleSignInOptions private constructor(val idTokenClientId: String?, val requestsEmail: Boolean) {
    /**
     * The options passed in are dropped, while the library's Builder starts from them.
     */
    class Builder(@Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) {
        private var clientId: String? = null
        private var email = false

        fun requestIdToken(serverClientId: String): Builder = apply { clientId = serverClientId }

        fun requestEmail(): Builder = apply { email = true }

        fun build() = GoogleSignInOptions(clientId, email)
    }

    companion object {
        @JvmField val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}

class GoogleSignInClient internal constructor(private val activity: Activity) {
    val signInIntent: Intent
        get() = Intent(Intent.ACTION_PICK).setPackage(activity.packageName)
}

object GoogleSignIn {
    const val EXTRA_EMAIL = "google.signin.email"

    @JvmStatic fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity)

    @JvmStatic fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        // This never fails, unlike the library: without the extra, a fixed address is used.
        val email = data?.getStringExtra(EXTRA_EMAIL) ?: "device.user@gmail.example"
        return Tasks.forResult(GoogleSignInAccount(email, "google-token-$email"))
    }
}
