/*
 * Single-method callback that is handed the AdError for a failure.
 */
package ads.mediation;

import com.google.android.gms.ads.AdError;

public interface AdFailureListener {
    void onFailure(AdError error);
}
