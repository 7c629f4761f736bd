// Stand-in for the Facebook SDK (not served here; no Facebook service). It keeps its flags.
package com.facebook

object FacebookSdk {
    var autoInitEnabled = false
        private set
    var autoLogAppEventsEnabled = false
        private set
    var isFullyInitialized = false
        private set

    @JvmStatic fun setAutoInitEnabled(enabled: Boolean) {
        autoInitEnabled = enabled
    }

    @JvmStatic fun fullyInitialize() {
        isFullyInitialized = true
    }

    @JvmStatic fun setAutoLogAppEventsEnabled(enabled: Boolean) {
        autoLogAppEventsEnabled = enabled
    }
}
