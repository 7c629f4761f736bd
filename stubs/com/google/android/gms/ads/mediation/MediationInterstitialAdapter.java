package com.google.android.gms.ads.mediation;

/**
 * Stand-in for Google Mobile Ads' interstitial mediation adapter (no ad network here, so no adapter is
 * ever made): only the type that the app's mediation listeners name.
 */
public interface MediationInterstitialAdapter {
}
