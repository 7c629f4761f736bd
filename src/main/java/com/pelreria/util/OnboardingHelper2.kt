/*
 * Runs a two-step spotlight tour over a fragment's toolbar icons with TapTargetView, sharing one
 * preference flag, "onBoarding_skip_kpop", that records when the tour is over. The tour starts at
 * showSecondTarget, which highlights the settings icon. Clicking that target makes
 * OnboardingNextListener call showFirstTarget, which highlights the favorite icon. Clicking the
 * favorite icon makes OnboardingDismissListener set the flag to true.
 */
package com.pelreria.util

import android.graphics.Typeface
import android.view.View
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import app.congrats.BaseFragment

object OnboardingHelper2 {


    /**
     * Last step of the tour; it is reached from OnboardingNextListener after the settings icon is
     * clicked. If the fragment has no view yet, it returns without touching the flag.
     */
    fun showFirstTarget(fragment: BaseFragment) {
        val view = fragment.view ?: return
        val targetView = view.findViewById<View>(R.id.favoriteIcon)

        // A layout without the favorite icon cannot finish the tour, so the flag is set to true
        // instead of showing anything.
        if (targetView == null) {
            PreferencesManager.putBoolean2("onBoarding_skip_kpop", true)
            return
        }

        TapTargetView.showFor(fragment.requireActivity(),
            TapTarget.forView(targetView, fragment.getString(R.string.kpop_onboarding_3))
                .outerCircleColor(R.color.color_white)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(ThemeUtils.resolveThemeColor(fragment.requireContext(), R.attr.navigationIconColor))
                .titleTextSize(20)
                .titleTextColor(R.color.gray100)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.theme_action)
                .textColor(R.color.secondColor)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.transparent)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100),
            OnboardingDismissListener()
        )
    }

    /**
     * Links the settings step to the favorite step. Because cancelable is false, clicking the
     * target is the only way to move on.
     */
    class OnboardingNextListener(
        private val fragment: BaseFragment
    ) : TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            // The base listener dismisses the current spotlight before the next one is shown.
            super.onTargetClick(viewTap)
            showFirstTarget(fragment)
        }
    }


    /**
     * Entry point of the tour. It highlights the settings icon with a target radius of 200, twice
     * the favorite step's 100.
     */
    fun showSecondTarget(fragment: BaseFragment) {
        val view = fragment.view ?: return

        val targetView = view.findViewById<View>(R.id.settingsIcon)
        if (targetView == null) {
            PreferencesManager.putBoolean2("onBoarding_skip_kpop", true)
            return
        }

        try {
            TapTargetView.showFor(
                fragment.requireActivity(),
                TapTarget.forView(targetView, fragment.getString(R.string.kpop_onboarding_2))
                    .outerCircleColor(R.color.color_white)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColorInt(ThemeUtils.resolveThemeColor(fragment.requireContext(), R.attr.navigationIconColor))
                    .titleTextSize(20)
                    .titleTextColor(R.color.gray100)
                    .descriptionTextSize(10)
                    .descriptionTextColor(R.color.theme_action)
                    .textColor(R.color.secondColor)
                    .textTypeface(Typeface.SANS_SERIF)
                    .dimColor(R.color.transparent)
                    .drawShadow(true)
                    .cancelable(false)
                    .tintTarget(false)
                    .transparentTarget(false)
                    .targetRadius(200),
                OnboardingNextListener(fragment)
            )
        } catch (e: Exception) {
            // Any failure while showing the spotlight sets the flag to true, the same as a missing
            // icon.
            PreferencesManager.putBoolean2("onBoarding_skip_kpop", true)
        }
    }


    /**
     * Ends the tour. The flag is written only when the user clicks the favorite target.
     */
    class OnboardingDismissListener : TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            PreferencesManager.putBoolean2("onBoarding_skip_kpop", true)
        }
    }
}
