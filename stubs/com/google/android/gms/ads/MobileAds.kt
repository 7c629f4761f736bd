// Stand-in for Google Mobile Ads (not served here; no ad service). Initialising only records it.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    var isInitialized = false
        private set

    @JvmStatic fun initialize(context: Context) {
        isInitialized = true
    }
}
