/*
 * Walks the card-study screen through a sequence of TapTargetView spotlights, one per control, and
 * writes "onBoarding_skip" through PreferencesManager when the sequence ends. Each show method
 * finds its target, builds an identically styled TapTarget where only the text and radius differ,
 * and passes a listener that carries the same fragment and root view forward to the next show
 * method. The object keeps no state of its own; progress lives only in which listener is attached
 * to the tip on screen. Every show method first returns when the fragment has no activity, which
 * ends the run without writing the flag.
 */
package com.pelreria.util

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.features.mycard.CardStudyFragment
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * Chains the card-study tips: each listener's onTargetClick starts the next tip, so the order lives in the
 * listeners. The full run is retry, first, intro (only if txtCount is visible), edit, delete,
 * share, filter, skip, stats, finish. The finish tip sets "onBoarding_skip".
 */
object MyCardOnboarding {

    fun showIntroTip(fragment: CardStudyFragment, view: View) {
        // fragment.activity is null when the fragment is detached; returning here also stops the
        // chain, since no listener is attached to start the next tip.
        if (fragment.activity == null) return
        // The result is used without a null check, so txtCount must be present in view.
        val target = view.findViewById<View>(R.id.txtCount)

        // When txtCount is hidden, the intro tip is left out and the chain continues straight to
        // the edit tip.
        if (target.visibility == View.VISIBLE) {
            TapTargetView.showFor(
                fragment.requireActivity(),
                TapTarget.forView(target, fragment.getString(R.string.onboard_intro))
                    .outerCircleColor(R.color.color_white)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireContext(), R.attr.swype_inside))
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
                IntroTipListener(fragment, view)
            )
        } else {
            showEditTip(fragment, view)
        }
    }

    /**
     * Carries the fragment and root view so the edit tip is built against the same view after this
     * tip is tapped.
     */
    class IntroTipListener(private val fragment: CardStudyFragment, private val view: View) :
        TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            showEditTip(fragment, view)
        }
    }

    fun showSkipTip(fragment: CardStudyFragment, view: View) {
        if (fragment.activity == null) return
        // Looks up btnSkip through requireView rather than the passed view, so it searches the
        // fragment's current view, and requireView throws if that view is gone.
        val target = fragment.requireView().findViewById<View>(R.id.btnSkip)
        // A hidden skip button ends the run here: the flag is written, and the stats and finish
        // tips are not shown.
        if (target.visibility == View.VISIBLE) {
            TapTargetView.showFor(
                fragment.requireActivity(),
                TapTarget.forView(target, fragment.getString(R.string.onboard_skip))
                    .outerCircleColor(R.color.color_white)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireContext(), R.attr.swype_inside))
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
                SkipTipListener(fragment, view)
            )
        } else {
            PreferencesManager.putBoolean("onBoarding_skip", true)
        }
    }

    /**
     * Attached only when btnSkip was visible; its tap moves the run on to the stats tip.
     */
    class SkipTipListener(private val fragment: CardStudyFragment, private val view: View) :
        TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            showStatsTip(fragment, view)
        }

    }


    fun showStatsTip(fragment: CardStudyFragment, view: View) {
        if (fragment.activity == null) return
        // Like showSkipTip, this reads pie_chart from the fragment's current view, and it shows
        // the tip without any visibility check.
        val target = fragment.requireView().findViewById<View>(R.id.pie_chart)
        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(target, fragment.getString(R.string.onboard_stats))
                .outerCircleColor(R.color.color_white)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireContext(), R.attr.swype_inside))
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
            StatsTipListener(fragment, view)
        )
    }

    /**
     * Its tap leads to the finish tip, the last one before the flag is written.
     */
    class StatsTipListener(private val fragment: CardStudyFragment, private val view: View) :
        TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            showFinishTip(fragment, view)
        }

    }

    /**
     * Started by RetryTipListener; targets txtFirst in the passed view with a radius of 100, the
     * same as the intro tip.
     */
    fun showFirstTip(fragment: CardStudyFragment, view: View) {
        if (fragment.activity == null) return
        val target = view.findViewById<View>(R.id.txtFirst)
        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(target, fragment.getString(R.string.onboard_first))
                .outerCircleColor(R.color.color_white)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireContext(), R.attr.swype_inside))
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
            FirstTipListener(view, fragment)
        )
    }

    // Continues with the intro tip when its target is shown, otherwise with the edit tip.
    class FirstTipListener(
        private val view: View,
        private val fragment: CardStudyFragment
    ) : TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            // Looked up as TextView here, but only its visibility is read.
            val target = view.findViewById<TextView>(R.id.txtCount)
            // This repeats the txtCount check that showIntroTip also makes, so a hidden counter
            // leads straight to the edit tip from either place.
            if (target.visibility == View.VISIBLE) {
                showIntroTip(fragment, view)
            } else {
                showEditTip(fragment, view)
            }
        }
    }

    /**
     * Reached from the first or intro tip; btnEdit must be present in view, since the target is
     * used without a null check.
     */
    fun showEditTip(fragment: CardStudyFragment, view: View) {
        if (fragment.activity == null) return
        val target = view.findViewById<View>(R.id.btnEdit)
        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(target, fragment.getString(R.string.onboard_edit))
                .outerCircleColor(R.color.color_white)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireContext(), R.attr.swype_inside))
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
            EditTipListener(fragment, view)
        )
    }

    /**
     * Its tap continues with the delete tip, the first of the three toolbar buttons shown in a
     * row.
     */
    class EditTipListener(private val fragment: CardStudyFragment, private val view: View) :
        TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            showDeleteTip(fragment, view)
        }
    }

    fun showDeleteTip(fragment: CardStudyFragment, view: View) {
        if (fragment.activity == null) return
        // btnDelete is read from the passed view, not through requireView, so it uses the root
        // handed in at the start of the run.
        val target = view.findViewById<View>(R.id.btnDelete)
        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(target, fragment.getString(R.string.onboard_del))
                .outerCircleColor(R.color.color_white)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireContext(), R.attr.swype_inside))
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
            DeleteTipListener(fragment, view)
        )
    }

    /**
     * Its tap moves on to the share tip.
     */
    class DeleteTipListener(private val fragment: CardStudyFragment, private val view: View) :
        TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            showShareTip(fragment, view)
        }
    }

    fun showShareTip(fragment: CardStudyFragment, view: View) {
        if (fragment.activity == null) return
        // btnShare must be present in view; no visibility check is made, so the tip is shown even
        // if the button is hidden.
        val target = view.findViewById<View>(R.id.btnShare)
        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(target, fragment.getString(R.string.onboard_share))
                .outerCircleColor(R.color.color_white)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireContext(), R.attr.swype_inside))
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
            ShareTipListener(fragment, view)
        )
    }

    /**
     * Its tap moves on to the filter tip.
     */
    class ShareTipListener(private val fragment: CardStudyFragment, private val view: View) :
        TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            showFilterTip(fragment, view)
        }
    }

    fun showFilterTip(fragment: CardStudyFragment, view: View) {
        if (fragment.activity == null) return
        // btnFilter must be present in view and is highlighted whether or not it is visible.
        val target = view.findViewById<View>(R.id.btnFilter)
        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(target, fragment.getString(R.string.onboard_filter))
                .outerCircleColor(R.color.color_white)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireContext(), R.attr.swype_inside))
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
            FilterTipListener(fragment, view)
        )
    }

    class FilterTipListener(private val fragment: CardStudyFragment, private val view: View) :
        TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            // Hands off to showSkipTip, whose visibility check decides whether the stats and
            // finish tips follow.
            showSkipTip(fragment, view)
        }
    }

    /**
     * Last tip of the run. Its radius of 150 is shared only with the retry tip, which points at
     * the same txtFinish view.
     */
    fun showFinishTip(fragment: CardStudyFragment, view: View) {
        if (fragment.activity == null) return
        val target = view.findViewById<View>(R.id.txtFinish)
        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(target, fragment.getString(R.string.onboard_finish))
                .outerCircleColor(R.color.color_white)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireContext(), R.attr.swype_inside))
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
                .targetRadius(150),
            FinishTipListener()
        )
    }

    /**
     * The "onBoarding_skip" flag is written only when this tip's onTargetClick runs.
     */
    class FinishTipListener : TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            // super lets the library close this final tip, since no further tip replaces it.
            super.onTargetClick(viewTap)
            PreferencesManager.putBoolean("onBoarding_skip", true)
        }
    }

    /**
     * Entry point of the run. The try covers the lookup and showFor, so a failure there marks
     * onboarding done instead of showing the sequence; the activity check above it sits outside
     * the try and writes nothing.
     */
    fun showRetryTip(fragment: CardStudyFragment, view: View) {
        if (fragment.activity == null) return
        try {
            val target = view.findViewById<View>(R.id.txtFinish)
            TapTargetView.showFor(
                fragment.requireActivity(),
                TapTarget.forView(target, fragment.getString(R.string.onboard_retry))
                    .outerCircleColor(R.color.color_white)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(ThemeUtils.resolveAttr(fragment.requireContext(), R.attr.swype_inside))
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
                    .targetRadius(150),
                RetryTipListener(fragment, view)
            )
        } catch (e: Exception) {
            PreferencesManager.putBoolean("onBoarding_skip", true)
        }
    }

    /**
     * Carries the fragment and view into the first tip, so the whole run shares one root view from
     * here on.
     */
    class RetryTipListener(
        private val fragment: CardStudyFragment,
        private val view: View
    ) : TapTargetView.Listener() {
        override fun onTargetClick(viewTap: TapTargetView) {
            super.onTargetClick(viewTap)
            // Tapping the retry tip starts the first tip, which then branches to the intro or edit
            // tip depending on txtCount.
            showFirstTip(fragment, view)
        }
    }
}
