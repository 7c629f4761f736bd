/*
 * Read-only view of targeting inputs: keywords, a child-directed code, and testing and family
 * flags.
 */
package ads.mediation;

import java.util.Set;

public interface AdTargetingOptions {
    Set getKeywords();

    int taggedForChildDirectedTreatment();

    boolean isTesting();

    boolean isDesignedForFamilies();
}
