/*
 * Rewarded-ad configuration that only forwards its ten constructor arguments, in order, to
 * AdConfiguration.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class RewardedAdConfiguration extends AdConfiguration {
    /**
     * content_rating and ad_string are adjacent Strings, so swapping them would compile without
     * complaint.
     */
    public RewardedAdConfiguration(Context context, String ad_unit, Bundle server_parameters, Bundle network_extras, boolean is_testing, Location location, int gender, int child_directed_treatment, String content_rating, String ad_string) {
        super(context, ad_unit, server_parameters, network_extras, is_testing, location, gender, child_directed_treatment, content_rating, ad_string);
    }
}
