// Stand-in for Firebase App Check's SafetyNet provider (not served here; no attestation runs).
package com.google.firebase.appcheck.safetynet

import com.google.firebase.appcheck.AppCheckProviderFactory

/**
 * This factory makes no provider, since AppCheckProviderFactory here has no create method.
 */
class SafetyNetAppCheckProviderFactory private constructor() : AppCheckProviderFactory {
    companion object {
        private val instance = SafetyNetAppCheckProviderFactory()

        @JvmStatic fun getInstance(): SafetyNetAppCheckProviderFactory = instance
    }
}
