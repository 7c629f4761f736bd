// Stand-in for Google Mobile Ads' initialisation callback types (the SDK is not served here).
package com.google.android.gms.ads.initialization

/** What MobileAds.initialize hands its listener: no ad network adapters are set up here. */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
