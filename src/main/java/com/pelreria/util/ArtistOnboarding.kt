package com.pelreria.util

import android.graphics.Typeface
import android.view.View
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.features.kpop.KpopArtistFragment
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * One-tip onboarding for the artist screen. Every outcome (shown and c called, target missing, or
 * an exception) sets "onBoarding_skip_artist".
 */
object ArtistOnboarding {

    fun showArtistTip(fragment: KpopArtistFragment) {
        // requireView throws if the fragment has no view. That call is outside the try, so the
        // exception reaches the caller.
        val view = fragment.requireView()

        val target = view.findViewById<View>(R.id.imgHeader)

        // With no header in the layout there is nothing to point at, so the tip is treated as
        // seen.
        if (target == null) {
            PreferencesManager.putBoolean("onBoarding_skip_artist", true) // skip tip page
            return
        }

        try {
            TapTargetView.showFor(
                fragment.requireActivity(),
                TapTarget.forView(target, fragment.getString(R.string.onboard_artist_members))
                    .p(R.color.color_white)
                    .o(0.96f)
                    .r(ThemeUtils.resolveAttr(fragment.requireKpopActivity(), R.attr.swype_inside))
                    .z(20)
                    .x(R.color.color_dark)
                    .f(10)
                    .d(R.color.color_light)
                    .u(R.color.color_midgrey)
                    .v(Typeface.SANS_SERIF)
                    .h(R.color.md_grey_600)
                    .k(true)
                    .b(false)
                    .w(false)
                    .B(false)
                    .t(100),
                ArtistSkipListener()
            )
        } catch (e: Exception) {
            PreferencesManager.putBoolean("onBoarding_skip_artist", true) // skip tip page
        }
    }

    /**
     * Marks the artist tip as seen once c is called.
     */
    class ArtistSkipListener : TapTargetView.Listener() {
        override fun c(viewTap: TapTargetView) {
            super.c(viewTap)
            PreferencesManager.putBoolean("onBoarding_skip_artist", true) // skip tip page
        }
    }

}
