/*
 * Fixes an AdRequest and an extras Bundle together at construction; the constructor takes the
 * request first.
 */
package ads.mediation;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public class AdRequestHolder {
    private final Bundle extras;
    private final AdRequest request;

    public AdRequestHolder(AdRequest request, Bundle extras) {
        this.request = request;
        this.extras = extras;
    }
}
