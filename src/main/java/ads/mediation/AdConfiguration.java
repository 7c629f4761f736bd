/*
 * Holds the values that one ad request carries to a mediation adapter: the Context, the ad unit,
 * two parameter Bundles, the testing flag, a Location and the targeting values. The constructor
 * only assigns each argument to a final field, so the Bundles and the Location are kept by
 * reference, and later changes the caller makes to them show up here.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * What a mediation adapter is given for one ad request: the ad unit, the server's and the app's
 * parameters and the request's targeting. The configurations of each ad format extend it.
 */
public class AdConfiguration {
    private final Context context;
    private final String adUnit;
    private final Bundle serverParameters;
    private final Bundle networkExtras;
    private final boolean isTesting;
    private final Location location;
    private final int gender;
    private final int childDirectedTreatment;
    private final String contentRating;
    private final String adString;

    /**
     * None of the arguments is checked, so a null ad unit, Bundle or Location is stored exactly as
     * given.
     */
    public AdConfiguration(Context context, String adUnit, Bundle serverParameters, Bundle networkExtras, boolean isTesting, Location location, int gender, int childDirectedTreatment, String contentRating, String adString) {
        this.context = context;
        this.adUnit = adUnit;
        this.serverParameters = serverParameters;
        this.networkExtras = networkExtras;
        this.isTesting = isTesting;
        this.location = location;
        this.gender = gender;
        this.childDirectedTreatment = childDirectedTreatment;
        this.contentRating = contentRating;
        this.adString = adString;
    }
}
