/*
 * Exposes one accessor, getVideoController, whose result has type S0_2.
 */
package ads.mediation;

import com.google.android.gms.ads.internal.client.S0_2;

public interface NativeVideoProvider {
    S0_2 getVideoController();
}
