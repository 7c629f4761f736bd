/*
 * Spotlights the artist screen's header image once with a TapTargetView and records in
 * PreferencesManager that the artist tip is done. showArtistTip finds the target in the fragment's
 * view, styles a TapTarget and passes an ArtistSkipListener, whose onTargetClick writes the flag
 * after the user taps the highlighted header.
 */
package com.pelreria.util

import android.graphics.Typeface
import android.view.View
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.features.kpop.KpopArtistFragment
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * One-tip onboarding for the artist screen. Every outcome (shown and onTargetClick called, target missing, or
 * an exception) sets "onBoarding_skip_artist".
 */
object ArtistOnboarding {

    fun showArtistTip(fragment: KpopArtistFragment) {
        // requireView throws IllegalStateException when the fragment has no view, and this call
        // sits outside the try, so call showArtistTip only after the view exists.
        val view = fragment.requireView()

        val target = view.findViewById<View>(R.id.imgHeader)

        if (target == null) {
            PreferencesManager.putBoolean("onBoarding_skip_artist", true) // skip tip page
            return
        }

        try {
            // With cancelable(false), a tap outside the circle does not close the tip, so tapping
            // the header is how ArtistSkipListener gets reached.
            TapTargetView.showFor(
                fragment.requireActivity(),
                TapTarget.forView(target, fragment.getString(R.string.onboard_artist_members))
                    .outerCircleColor(R.color.color_white)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireKpopActivity(), R.attr.swype_inside))
                    .titleTextSize(20)
                    .titleTextColor(R.color.color_dark)
                    .descriptionTextSize(10)
                    .descriptionTextColor(R.color.color_light)
                    .textColor(R.color.color_midgrey)
                    .textTypeface(Typeface.SANS_SERIF)
                    .dimColor(R.color.md_grey_600)
                    .drawShadow(true)
                    .cancelable(false)
                    .tintTarget(false)
                    .transparentTarget(false)
                    .targetRadius(100),
                ArtistSkipListener()
            )
        } catch (e: Exception) {
            PreferencesManager.putBoolean("onBoarding_skip_artist", true) // skip tip page
        }
    }

    /**
     * Marks the artist tip as seen once onTargetClick is called.
     */
    class ArtistSkipListener : TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            // super keeps the listener's default handling, which dismisses the tip view.
            super.onTargetClick(viewTap)
            PreferencesManager.putBoolean("onBoarding_skip_artist", true) // skip tip page
        }
    }

}
