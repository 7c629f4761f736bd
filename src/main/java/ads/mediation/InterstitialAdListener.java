/*
 * Interstitial event callbacks keyed by adapter. Load failure has two overloads, one taking an
 * AdError and one taking an int code, and an implementer must handle both.
 */
package ads.mediation;

import com.google.android.gms.ads.AdError;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public interface InterstitialAdListener {
    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, int responseCode);

    void onAdLoaded(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);
}
