// Stand-in for Firebase App Check (not served here): it keeps the provider factory it is given.
package com.google.firebase.appcheck

interface AppCheckProviderFactory

object FirebaseAppCheck {
    var providerFactory: AppCheckProviderFactory? = null
        private set

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        providerFactory = factory
    }
}
