/*
 * Adds native settings to the targeting options. Two getters return different NativeAdOptions
 * types: the nativead one is written by full name and the formats one comes from the import.
 */
package ads.mediation;

import java.util.Map;

import com.google.android.gms.ads.formats.NativeAdOptions;

public interface UnifiedNativeAdSource extends AdTargetingOptions {
    com.google.android.gms.ads.nativead.NativeAdOptions getNativeAdRequestOptions();

    NativeAdOptions getNativeAdOptions();

    boolean isUnifiedNativeAdRequested();

    Map getAssetMap();

    boolean isCustomTemplateRequested();
}
