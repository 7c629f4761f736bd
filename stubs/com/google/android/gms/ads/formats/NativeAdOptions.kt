// Stand-in for Google Mobile Ads' older native-ad options (the SDK is not served, and there is no
// ad service): the type that ads/mediation's UnifiedNativeAdSource returns.
package com.google.android.gms.ads.formats

/**
 * Empty here; the SDK's NativeAdOptions has a Builder and getters for its options.
 */
class NativeAdOptions
