/*
 * Banner event callbacks, each passed the MediationBannerAdapter that raised it, so one listener
 * can tell several adapters apart. Failure carries an AdError, and onCustomEvent carries two
 * strings.
 */
package ads.mediation;

import com.google.android.gms.ads.AdError;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

public interface BannerAdListener {
    void onAdClicked(MediationBannerAdapter adapter);

    void onAdClosed(MediationBannerAdapter adapter);

    void onAdFailedToLoad(MediationBannerAdapter adapter, AdError error);

    void onAdLoaded(MediationBannerAdapter adapter);

    void onAdOpened(MediationBannerAdapter adapter);

    void onCustomEvent(MediationBannerAdapter adapter, String jsonParams, String nativeAds);
}
