/*
 * Configuration variant that also holds an AdSize and forwards the shared settings to
 * AdConfiguration. Here adSize comes tenth, before adString, whereas in the options variant the
 * extra value comes last.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

public class AdConfigurationWithSize extends AdConfiguration {
    private final AdSize adSize;

    public AdConfigurationWithSize(Context context, String adUnit, Bundle serverParameters, Bundle networkExtras, boolean isTesting, Location location, int gender, int childDirectedTreatment, String contentRating, AdSize adSize, String adString) {
        super(context, adUnit, serverParameters, networkExtras, isTesting, location, gender, childDirectedTreatment, contentRating, adString);
        this.adSize = adSize;
    }
}
