// Stand-in for Google Mobile Ads (not served here; no ad service): initialising does nothing.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic fun initialize(context: Context) = Unit
}
