// Stand-in for Google Mobile Ads' VideoController (the SDK is not served, and there is no ad
// service): the type that ads/mediation's native-ad assets hold; no ad video is ever played.
package com.google.android.gms.ads

/**
 * Has no methods, unlike the SDK's.
 */
class VideoController
