// Stand-in for the Facebook SDK (not served here; no Facebook service): its start-up calls do nothing.
package com.facebook

object FacebookSdk {
    @JvmStatic fun setAutoInitEnabled(enabled: Boolean) = Unit

    @JvmStatic fun fullyInitialize() = Unit

    @JvmStatic fun setAutoLogAppEventsEnabled(enabled: Boolean) = Unit
}
