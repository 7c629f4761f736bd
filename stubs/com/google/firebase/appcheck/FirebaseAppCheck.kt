// Stand-in for Firebase App Check (not served here; no attestation service): installing a provider
// factory does nothing.
package com.google.firebase.appcheck

interface AppCheckProviderFactory

/**
 * This is an object, while the library's FirebaseAppCheck is an abstract class reached through
 * getInstance().
 */
object FirebaseAppCheck {
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) = Unit
}
