// Stand-in for Firebase Authentication (not served here; no sign-in service). It keeps email and
// password accounts in this process: register, sign in (a wrong password is refused), sign in with a
// Google or Facebook credential (a Google credential's user has the account's email), sign out, and
// password-reset mails, which it records.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

open class FirebaseAuthException(message: String) : Exception(message)

class UserInfo(val providerId: String, val email: String?, val displayName: String?)

class UserProfileChangeRequest private constructor(val displayName: String?) {
    class Builder {
        private var displayName: String? = null

        fun setDisplayName(name: String?): Builder = apply { displayName = name }

        fun build() = UserProfileChangeRequest(displayName)
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?, displayName: String?, private val providerId: String) {
    var displayName: String? = displayName
        private set
    val photoUrl: Uri? = null
    val providerData: List<UserInfo> get() = listOf(UserInfo(providerId, email, displayName))
    fun updateProfile(request: UserProfileChangeRequest): Task<Void?> {
        // A request that never set a name clears the current one, while the library leaves alone
        // what the request did not set.
        displayName = request.displayName
        return Tasks.forResult(null)
    }

    fun sendEmailVerification(): Task<Void?> = Tasks.forResult(null)
}

class AuthResult internal constructor(val user: FirebaseUser)

open class AuthCredential internal constructor(val providerId: String, val token: String)

object GoogleAuthProvider {
    @JvmStatic fun getCredential(idToken: String?, accessToken: String?) = AuthCredential("google.com", idToken.orEmpty())
}

object FacebookAuthProvider {
    @JvmStatic fun getCredential(accessToken: String) = AuthCredential("facebook.com", accessToken)
}

class FirebaseAuth private constructor() {
    private class Account(val password: String, val user: FirebaseUser)

    /**
     * Accounts are held in memory only, so they and the signed-in user end with the process; the
     * library keeps the user across launches.
     */
    private val accounts = HashMap<String, Account>()
    private val credentialUsers = HashMap<String, FirebaseUser>()

    /** Addresses that a password-reset mail was sent to, in order. */
    val resetMails: MutableList<String> = ArrayList()

    var currentUser: FirebaseUser? = null
        private set

    /**
     * Neither the address nor the password is checked, while the library refuses a malformed
     * address or a password under six characters.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (accounts.containsKey(email)) {
            return Tasks.forException(FirebaseAuthException("The email address is already in use by another account."))
        }
        val user = FirebaseUser(UUID.randomUUID().toString(), email, null, "password")
        accounts[email] = Account(password, user)
        return signedIn(user)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email]
            ?: return Tasks.forException(FirebaseAuthException("There is no user record corresponding to this identifier."))
        if (account.password != password) {
            return Tasks.forException(FirebaseAuthException("The password is invalid or the user does not have a password."))
        }
        return signedIn(account.user)
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        // A Google token is the GoogleSignIn stand-in's "google-token-<email>"; that account gives no name.
        val email = if (credential.providerId == "google.com") credential.token.removePrefix("google-token-") else null
        // Users are keyed by provider and token, so a new Facebook token for the same person makes
        // a new user, where the library maps it to the same account.
        val user = credentialUsers.getOrPut(credential.providerId + ":" + credential.token) {
            FirebaseUser(UUID.randomUUID().toString(), email, null, credential.providerId)
        }
        return signedIn(user)
    }

    /** Refused for an address with no account. */
    fun sendPasswordResetEmail(email: String): Task<Void?> {
        if (!accounts.containsKey(email)) {
            return Tasks.forException(FirebaseAuthException("There is no user record corresponding to this identifier."))
        }
        resetMails.add(email)
        return Tasks.forResult(null)
    }

    fun signOut() {
        currentUser = null
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic fun getInstance(): FirebaseAuth = instance
    }
}
