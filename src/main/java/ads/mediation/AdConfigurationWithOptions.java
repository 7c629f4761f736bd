/*
 * Configuration variant that keeps one extra zzbhk value beside the common settings; the
 * constructor passes the first ten arguments to AdConfiguration unchanged and stores options,
 * which comes last, after adString.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbhk;

public class AdConfigurationWithOptions extends AdConfiguration {
    private final zzbhk options;

    public AdConfigurationWithOptions(Context context, String adUnit, Bundle serverParameters, Bundle networkExtras, boolean isTesting, Location location, int gender, int childDirectedTreatment, String contentRating, String adString, zzbhk options) {
        super(context, adUnit, serverParameters, networkExtras, isTesting, location, gender, childDirectedTreatment, contentRating, adString);
        this.options = options;
    }
}
