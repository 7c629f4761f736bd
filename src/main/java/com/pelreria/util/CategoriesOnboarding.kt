/*
 * Runs a two-step tip sequence on the categories screen. showCategoryListTip highlights the list,
 * its CategoryTipListener then calls showCategoryTip to highlight either the whole or the recent
 * section, and CategorySkipListener writes "onBoarding_skip_cat" after that second tap. Both show
 * methods store the shown TapTargetView in currentTip, state shared in this singleton, which
 * dismissTip uses to close whichever tip is up.
 */
package com.pelreria.util

import android.graphics.Typeface
import android.view.View
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.features.categories.CategoriesFragment
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

object CategoriesOnboarding {

    /**
     * Reassigned by each successful show and never cleared, so after a tip closes it still refers
     * to the last one shown.
     */
    private var currentTip: TapTargetView? = null

    // Dismisses the tip that is currently shown, if any.
    fun dismissTip() {
        // The ?. operator makes this do nothing before any tip has been shown.
        currentTip?.dismiss(false)
    }

    fun showCategoryTip(fragment: CategoriesFragment) {
        // Type 0 targets layWhole; every other value, for example 1, targets layRecent.
        val target = if (fragment.getType() == 0) {
            fragment.requireView().findViewById<View>(R.id.layWhole)
        } else {
            fragment.requireView().findViewById<View>(R.id.layRecent)
        }

        // A missing section view marks the categories onboarding done, so it is not tried again.
        if (target == null) {
            PreferencesManager.putBoolean("onBoarding_skip_cat", true) // skip tip page
            return
        }

        // This call has no try, so an exception from building or showing the tip propagates to the
        // caller, which is CategoryTipListener when reached from the list tip.
        currentTip = TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(target, fragment.getString(R.string.onboard_category))
                .outerCircleColor(R.color.color_white)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireActivity(), R.attr.swype_inside))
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
                .targetRadius(80),
            CategorySkipListener()
        )
    }


    /**
     * Attached only to the second tip, so tapping the list tip alone does not write the flag; the
     * run counts as done once this target is tapped.
     */
    class CategorySkipListener : TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            PreferencesManager.putBoolean("onBoarding_skip_cat", true) // skip tip page
        }
    }


    fun showCategoryListTip(fragment: CategoriesFragment) {
        val target = fragment.requireView().findViewById<View>(R.id.rvMain)

        // A missing list view marks the whole sequence done, so the second tip is skipped as well.
        if (target == null) {
            PreferencesManager.putBoolean("onBoarding_skip_cat", true) // skip tip page
            return
        }

        try {
            // The try covers building and showing; any exception there marks the sequence done
            // rather than leaving it to run again.
            currentTip = TapTargetView.showFor(
                fragment.requireActivity(),
                TapTarget.forView(target, fragment.getString(R.string.onboard_category_list))
                    .outerCircleColor(R.color.color_white)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireActivity(), R.attr.swype_inside))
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
                    .targetRadius(80),
                CategoryTipListener(fragment)
            )
        } catch (e: Exception) {
            PreferencesManager.putBoolean("onBoarding_skip_cat", true) // skip tip page
        }
    }

    /**
     * Keeps the fragment so the second tip can be built for the same screen once the list tip is
     * tapped.
     */
    class CategoryTipListener(private val fragment: CategoriesFragment) : TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            // Runs later from the library's callback; the fragment's view must still exist at that
            // point, since showCategoryTip calls requireView.
            showCategoryTip(fragment)

        }
    }

}
