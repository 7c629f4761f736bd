// Stand-in for Google Mobile Ads' NativeAd (the SDK is not served, and there is no ad service): only
// its Image type, which ads/mediation's native-ad assets hold; no native ad is ever loaded.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    /**
     * This class has no members, while the SDK's Image gives a drawable, a uri and a scale.
     */
    abstract class Image
}
