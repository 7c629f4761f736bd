// Stand-in for Google Mobile Ads' native-ad request options (the SDK is not served, and there is no
// ad service): the type that ads/mediation's UnifiedNativeAdSource returns.
package com.google.android.gms.ads.nativead

/**
 * Empty here; the SDK's NativeAdOptions has a Builder and option getters.
 */
class NativeAdOptions
