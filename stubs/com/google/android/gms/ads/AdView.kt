// Stand-in for Google Mobile Ads' banner (the SDK is not served here, and there is no ad service):
// a banner that never fills, so it stays an empty view; the request and size types it takes.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    /**
     * May be set more than once here; the Mobile Ads AdView throws on a second set.
     */
    var adUnitId: String = ""
    var adSize: AdSize? = null

    /** No ad is ever served: the banner keeps no content, as after a no-fill. */
    fun loadAd(request: AdRequest) = Unit

    /** Nothing was loaded, so there is nothing to release. */
    fun destroy() = Unit
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** A banner size in dp. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        /**
         * The anchored adaptive banner for a width in dp: 15% of the screen height in the current
         * orientation, kept between 50 and 90 dp.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val metrics = context.resources.displayMetrics
            val screenHeightDp = metrics.heightPixels / metrics.density
            return AdSize(width, (screenHeightDp * 0.15f).toInt().coerceIn(50, 90))
        }
    }
}
