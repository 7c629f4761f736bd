/*
 * Runs a four-tip tour over a star button and a circular floating action menu, each tip a
 * TapTargetView overlay with the same styling. The listeners fix the order. showIntroTip
 * highlights the star button, and its click shows the tip for sub-item 2. That item's click
 * performs the item's own click and shows sub-item 1, whose click shows sub-item 0. The tap on
 * sub-item 0 stores onBoarding_skip_kpop_lyrics_none as true. The same flag is also stored on most
 * paths where a step cannot be shown, so the tour ends early rather than stalling.
 */
package com.pelreria.util

import android.graphics.Typeface
import app.congrats.BaseFragment
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import logging.Logger
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu

object OnboardingTapTargets {

    /**
     * Entry point of the tour; if the fragment has no view yet it returns without storing the
     * flag, unlike the other early exits.
     */
    fun showIntroTip(fragment: BaseFragment, starCard:FloatingActionButton?, completionCard: FloatingActionMenu?) {
        val logger = Logger
        // The numbered log messages trace which branch was taken.
        logger.log("cards onbarding1")
        fragment.view ?: return
        logger.log("cards onbarding2")
        logger.log("cards onbarding3")
        // Without a star button the first tip has nothing to anchor to, so the whole tour is
        // marked done at once.
        if(starCard == null){
            logger.log("cards onbarding4")
            PreferencesManager.putBoolean2("onBoarding_skip_kpop_lyrics_none", true)
            return
        }
        // Any exception while building or showing the tip is caught below and marks the tour done;
        // this includes requireContext or requireActivity throwing on a detached fragment.
        try {
            logger.log("cards onbarding5")
            // cancelable(false) keeps a tap outside the circle from dismissing the tip, so only a
            // tap on the target fires onTargetClick and advances the tour.
            TapTarget.forView(
                starCard,
                fragment.getString(R.string.words_onboarding_1)
            )
                .outerCircleColor(R.color.words_onboarding_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(ThemeUtils.resolveThemeColor(fragment.requireContext(), R.attr.backgroundColor))
                .titleTextSize(20)
                .titleTextColor(R.color.words_onboarding_title)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.words_onboarding_description)
                .textColor(R.color.words_onboarding_text)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.words_onboarding_dim)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(200)
            .let {
                // IntroDismissListener keeps the star button and menu so the next tip can reach
                // the menu's sub-items.
                TapTargetView.showFor(
                    fragment.requireActivity(), it,
                    IntroDismissListener(fragment, starCard, completionCard)
                )
            }
        }catch (e: Exception) {
            PreferencesManager.putBoolean2("onBoarding_skip_kpop_lyrics_none", true)
        }

    }

    /**
     * Last tip, reached from SecondStepDismissListener; it highlights sub-item 0 and hands off to
     * FirstStepSkipListener, which stores the flag when the target is tapped.
     */
    fun showFirstStepTip(fragment: BaseFragment, completionCard: FloatingActionMenu?) {
        // Check if the fragment is still attached to an activity
        if (fragment.activity == null || fragment.isDetached) {
            // Without an activity the overlay has no host and requireActivity would throw, so the
            // tour is marked done instead.
            PreferencesManager.putBoolean2("onBoarding_skip_kpop_lyrics_none", true)
            return
        }

        // Across the three step methods the sub-items are shown in index order 2, 1, 0, so the
        // menu is expected to hold at least three.
        val view = completionCard?.subActionItems!![0].view
        // If the item has no view to anchor on, the tour is marked done rather than left half
        // shown.
        view ?: run {
            PreferencesManager.putBoolean2("onBoarding_skip_kpop_lyrics_none", true)
            return
        }

        view.let {
            val target = TapTarget.forView(
                it, fragment.getString(R.string.words_onboarding_2)
            )
                .outerCircleColor(R.color.words_onboarding_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(ThemeUtils.resolveThemeColor(fragment.requireContext(), R.attr.backgroundColor))
                .titleTextSize(20)
                .titleTextColor(R.color.words_onboarding_title)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.words_onboarding_description)
                .textColor(R.color.words_onboarding_text)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.words_onboarding_dim)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100)
            TapTargetView.showFor(
                fragment.requireActivity(), target,
                FirstStepSkipListener()
            )
        }
    }

    /**
     * Shown second, right after the intro tip; it highlights sub-item 2 and hands off to
     * ThirdStepClickListener.
     */
    fun showThirdStepTip(fragment: BaseFragment, starCard:FloatingActionButton?, completionCard: FloatingActionMenu?) {
        // Check if the fragment is still attached to an activity
        if (fragment.activity == null || fragment.isDetached) {
            PreferencesManager.putBoolean2("onBoarding_skip_kpop_lyrics_none", true)
            return
        }

        val view = completionCard?.subActionItems!![2].view
        view ?: run {
            PreferencesManager.putBoolean2("onBoarding_skip_kpop_lyrics_none", true)
            return
        }

        view.let {
            val target = TapTarget.forView(
                it, fragment.getString(R.string.words_onboarding_3)
            )
                .outerCircleColor(R.color.words_onboarding_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(ThemeUtils.resolveThemeColor(fragment.requireContext(), R.attr.backgroundColor))
                .titleTextSize(20)
                .titleTextColor(R.color.words_onboarding_title)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.words_onboarding_description)
                .textColor(R.color.words_onboarding_text)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.words_onboarding_dim)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100)
            // The listener gets the anchored view so it can click that item for the user.
            TapTargetView.showFor(
                fragment.requireActivity(), target,
                ThirdStepClickListener(it, fragment, starCard, completionCard)
            )
        }
    }

    /**
     * Shown third, after sub-item 2 is tapped; it highlights sub-item 1 and chains to
     * showFirstStepTip through SecondStepDismissListener.
     */
    fun showSecondStepTip(fragment: BaseFragment, starCard:FloatingActionButton?, completionCard: FloatingActionMenu?) {
        // Check if the fragment is still attached to an activity
        if (fragment.activity == null || fragment.isDetached) {
            PreferencesManager.putBoolean2("onBoarding_skip_kpop_lyrics_none", true)
            return
        }

        val view = completionCard?.subActionItems!![1].view
        view ?: run {
            PreferencesManager.putBoolean2("onBoarding_skip_kpop_lyrics_none", true)
            return
        }

        view.let {
            val target = TapTarget.forView(
                it, fragment.getString(R.string.words_onboarding_4)
            )
                .outerCircleColor(R.color.words_onboarding_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(ThemeUtils.resolveThemeColor(fragment.requireContext(), R.attr.backgroundColor))
                .titleTextSize(20)
                .titleTextColor(R.color.words_onboarding_title)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.words_onboarding_description)
                .textColor(R.color.words_onboarding_text)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.words_onboarding_dim)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100)
            TapTargetView.showFor(
                fragment.requireActivity(), target,
                SecondStepDismissListener(fragment, completionCard)
            )
        }
    }
}
