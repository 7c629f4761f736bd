package com.pelreria.util

import android.graphics.Typeface
import android.view.View
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import app.congrats.BaseFragment

object OnboardingHelper2 {


    fun showFirstTarget(fragment: BaseFragment) {
        val view = fragment.view ?: return
        val targetView = view.findViewById<View>(R.id.favoriteIcon)

        // A layout without the favorite icon cannot host this step, so the tour is marked as done
        // instead of being left half shown.
        if (targetView == null) {
            PreferencesManager.putBoolean2("onBoarding_skip_kpop", true)
            return
        }

        TapTargetView.showFor(fragment.requireActivity(),
            TapTarget.forView(targetView, fragment.getString(R.string.kpop_onboarding_3))
                .p(R.font.font)
                .o(0.96f)
                .r(ThemeUtils.resolveThemeColor(fragment.requireContext(), R.attr.navigationIconColor))
                .z(20)
                .x(R.color.gray100)
                .f(10)
                .d(R.color.theme_action)
                .u(R.color.secondColor)
                .v(Typeface.SANS_SERIF)
                .h(R.color.transparent)
                .k(true)
                .b(false)
                .w(false)
                .B(false)
                .t(100),
            OnboardingDismissListener()
        )
    }

    /**
     * Chains the tour: when the second target's listener method c fires, the first target is
     * shown, so the settings icon comes before the favorite icon.
     */
    class OnboardingNextListener(
        private val fragment: BaseFragment
    ) : TapTargetView.Listener() {
        override fun c(viewTap: TapTargetView) {
            super.c(viewTap)
            showFirstTarget(fragment)
        }
    }


    /**
     * Entry point of the two-step tour. If the view is gone nothing is stored, so the tour can run
     * again later; a missing icon or a failure in showFor sets the skip flag instead.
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
                    .p(R.font.font)
                    .o(0.96f)
                    .r(ThemeUtils.resolveThemeColor(fragment.requireContext(), R.attr.navigationIconColor))
                    .z(20)
                    .x(R.color.gray100)
                    .f(10)
                    .d(R.color.theme_action)
                    .u(R.color.secondColor)
                    .v(Typeface.SANS_SERIF)
                    .h(R.color.transparent)
                    .k(true)
                    .b(false)
                    .w(false)
                    .B(false)
                    .t(200),
                OnboardingNextListener(fragment)
            )
        } catch (e: Exception) {
            // Any exception while showing the target ends the tour for good by setting the skip
            // flag, rather than retrying on the next call.
            PreferencesManager.putBoolean2("onBoarding_skip_kpop", true)
        }
    }


    /**
     * Last step of the tour: setting the skip flag here marks onboarding as finished.
     */
    class OnboardingDismissListener : TapTargetView.Listener() {
        override fun c(viewTap: TapTargetView) {
            super.c(viewTap)
            PreferencesManager.putBoolean2("onBoarding_skip_kpop", true)
        }
    }
}
