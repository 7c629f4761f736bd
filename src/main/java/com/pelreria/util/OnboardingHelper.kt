/*
 * Shows a tap-target overlay explaining verb behaviour on a study card's word view, with a
 * listener that calls back into the calling fragment. Tapping the target toggles the word as a
 * favourite through the fragment and sets the "onBoarding_skip_verbs" preference. Any exception
 * while building or showing the overlay sets the same preference.
 */
package com.pelreria.util

import android.graphics.Typeface
import android.view.View
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.features.mycard.CardStudyFragment
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

object OnboardingHelper {

    /**
     * Muestra el popup explicativo del comportamiento especial de verbos.
     * El listener muestra la palabra y marca la preferencia como true.
     */
    fun showVerbsOnboarding(
        fragment: CardStudyFragment,
        view: View,
        word: WordEntity
    ) {

        // Returns early when the fragment has no activity, because requireActivity and
        // requireContext below throw in that state.
        if (fragment.activity == null) return

        try {
            // The target is the R.id.card_word child of the given view. cancelable(false) stops
            // taps outside the target from dismissing the overlay, leaving the target tap that
            // reaches the listener.
            TapTargetView.showFor(
                fragment.requireActivity(),
                TapTarget.forView(
                    view.findViewById(R.id.card_word),
                    fragment.getString(R.string.verbs_onboarding_text)
                )
                    .outerCircleColor(R.color.ctv_transparent_3)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(
                        ThemeUtils.resolveAttribute(
                            fragment.requireContext(),
                            R.attr.windowBackground
                        )
                    )
                    .titleTextSize(20)
                    .titleTextColor(R.color.ctv_text_color)
                    .descriptionTextSize(10)
                    .descriptionTextColor(R.color.green_check_bright)
                    .textColor(R.color.green_text_color)
                    .textTypeface(Typeface.SANS_SERIF)
                    .dimColor(R.color.green_text_color)
                    .drawShadow(true)
                    .cancelable(false)
                    .tintTarget(false)
                    .transparentTarget(false)
                    .targetRadius(150),

                SkipVerbsListener(fragment, word)
            )

        } catch (e: Exception) {
            // Falla silenciosa → no molestar al usuario
            PreferencesManager.putBoolean2("onBoarding_skip_verbs", true)
        }
    }

    // ------------------------------------------------------
    // Listener privado
    // ------------------------------------------------------
    private class SkipVerbsListener(
        private val fragment: CardStudyFragment,
        private val word: WordEntity
    ) : TapTargetView.Listener() {

        /**
         * Calling super first keeps the library's default target-click handling, which dismisses
         * the overlay, before the fragment toggles the word and the preference is saved.
         */
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            fragment.toggleFavorite(word)
            PreferencesManager.putBoolean2("onBoarding_skip_verbs", true)
        }
    }
}
