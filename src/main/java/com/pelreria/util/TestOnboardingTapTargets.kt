/*
 * Runs a six-tip tour over the test screen of WordCardsFragment, each tip a TapTargetView overlay
 * with the same styling. Only the anchor, text and radius (80 or 100) change between tips.
 * showTestStartTip begins the tour, and each listener's onTargetClick shows the next tip, giving
 * the order start, retry, submit, next, result, intro. After the intro tip, TestSkipListener
 * stores onBoarding_skip_test as true. The view passed to showTestStartTip travels through every
 * listener, and the retry, submit, next and result anchors are looked up inside it. The start and
 * intro tips instead find top_card_frame in the fragment's own view.
 */
package com.pelreria.util

import android.graphics.Typeface
import android.view.View
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.features.test.WordCardsFragment
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

object TestOnboardingTapTargets {
    /**
     * Last tip of the tour, reached from TestIntroListener; tapping its target stores
     * onBoarding_skip_test through TestSkipListener.
     */
    fun showTestIntro(fragment: WordCardsFragment) {
        // Looked up in the fragment's view rather than a passed-in one; requireView throws if the
        // fragment currently has no view.
        val view = fragment.requireView().findViewById<View>(R.id.top_card_frame)
        val target = TapTarget.forView(
            view,
            fragment.getString(R.string.test_onboarding_intro)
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
            .targetRadius(80)
        TapTargetView.showFor(
            fragment.requireActivity(),
            target,
            TestSkipListener()
        )
    }

    /**
     * Entry point, and the only step wrapped in try/catch. If building or showing this tip throws,
     * for example requireView or requireActivity on a detached fragment, onBoarding_skip_test is
     * stored and no further tips follow.
     */
    fun showTestStartTip(fragment: WordCardsFragment, view: View) {
        try{
            val firstCard = fragment.requireView().findViewById<View>(R.id.top_card_frame)
            val target = TapTarget.forView(
                firstCard,
                fragment.getString(R.string.test_onboarding_start)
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
            // TestStartDismissListener keeps view so the following tips can search it for their
            // anchors.
            TapTargetView.showFor(
                fragment.requireActivity(),
                target,
                TestStartDismissListener(fragment, view)
            )
        }catch (e: Exception){
            PreferencesManager.putBoolean2("onBoarding_skip_test", true)
        }
    }

    /**
     * Third tip, anchored on the auto_play_mode view inside view; its listener clicks the top card
     * before showing the next tip.
     */
    fun showTestSubmitTip(fragment: WordCardsFragment, view: View) {
        val revealAnswerButton = view.findViewById<View>(R.id.auto_play_mode)
        val target = TapTarget.forView(
            revealAnswerButton,
            fragment.getString(R.string.test_onboarding_submit)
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
            fragment.requireActivity(),
            target,
            TestSubmitListener(fragment, view)
        )
    }

    /**
     * Fourth tip, anchored on answer_textview and shown only after TestSubmitListener has called
     * triggerTopCardClick.
     */
    fun showTestNextTip(fragment: WordCardsFragment, view: View) {
        val firstCard = view.findViewById<View>(R.id.answer_textview)
        val target = TapTarget.forView(
            firstCard,
            fragment.getString(R.string.test_onboarding_next)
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
            .targetRadius(80)
        TapTargetView.showFor(
            fragment.requireActivity(),
            target,
            TestNextDismissListener(fragment, view)
        )
    }

    /**
     * Fifth tip, anchored on speaking_mode; it does not end the tour itself but leads through
     * TestIntroListener to showTestIntro.
     */
    fun showTestResultTip(fragment: WordCardsFragment, view: View) {
        val nextButton = view.findViewById<View>(R.id.speaking_mode)
        val target = TapTarget.forView(
            nextButton,
            fragment.getString(R.string.test_onboarding_result)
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
            .targetRadius(80)

        TapTargetView.showFor(
            fragment.requireActivity(),
            target,
            TestIntroListener(fragment)
        )
    }

    /**
     * Second tip, anchored on card_index_layout inside view; reached from TestStartDismissListener
     * and followed by showTestSubmitTip.
     */
    fun showTestRetryTip(fragment: WordCardsFragment, view: View) {
        val retryButton = view.findViewById<View>(R.id.card_index_layout)
        val target = TapTarget.forView(
            retryButton,
            fragment.getString(R.string.test_onboarding_retry)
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
            fragment.requireActivity(),
            target,
            TestRetryListener(fragment, view)
        )
    }
}
