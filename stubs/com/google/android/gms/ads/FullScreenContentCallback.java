// Stand-in for Google Mobile Ads' FullScreenContentCallback (the SDK is not served here): what a
// full-screen ad reports while it shows; every event is optional.
package com.google.android.gms.ads;

/**
 * No click or impression events here.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
