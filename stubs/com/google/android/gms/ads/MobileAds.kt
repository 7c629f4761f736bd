// Stand-in for Google Mobile Ads (not served here; no ad service): initialising does nothing but
// tell the listener that it has finished.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic fun initialize(context: Context) = Unit

    @JvmStatic fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Called at once here; the SDK calls back later.
        listener.onInitializationComplete(InitializationStatus())
    }
}
