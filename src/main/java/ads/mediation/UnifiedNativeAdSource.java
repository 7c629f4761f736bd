package ads.mediation;

import java.util.Map;

import nativead.NativeAdOptions;
import nativerequest.NativeAdRequestOptions;

/**
 * Targeting options plus the native-ad settings that choose which native formats are requested.
 */
public interface UnifiedNativeAdSource extends AdTargetingOptions {
    NativeAdRequestOptions getNativeAdRequestOptions();

    NativeAdOptions getNativeAdOptions();

    boolean isUnifiedNativeAdRequested();

    Map getAssetMap();

    boolean isCustomTemplateRequested();
}
