/*
 * Runs a fixed, tap-driven onboarding tour over a card screen with TapTargetView. It spotlights in
 * turn a header, two layout views, a floating action button and the sub-items of a circular menu.
 * Each show method builds one non-cancelable spotlight and passes a listener whose onTargetClick
 * dismisses it and calls the next show method, so the order of the tour lives in the listener
 * classes, not in a loop. The only shared state is two PreferencesManager boolean keys. The main
 * key is set when the tour ends or a target view is missing; the _none key is set when the
 * fragment has no activity or is detached.
 */
package com.pelreria.util

import android.graphics.Typeface
import android.view.View
import app.congrats.BaseFragment
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import logging.Logger
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu

/**
 * Holds no fields; the fragment, anchor button and menu travel along the chain inside each
 * listener's constructor arguments.
 */
object OnboardingTips {

    /**
     * First step: spotlights header_layout with a 200 dp radius, and a click leads through
     * AdvanceToViewTip to showViewTarget. Unlike the later steps it does not check for an activity
     * or detachment, and it is the only step wrapped in try/catch.
     */
    fun showIntroTarget(
        fragment: BaseFragment,
        anchor: FloatingActionButton?,
        group: FloatingActionMenu?
    ) {
        // The numbered log messages mark how far this method got; "onbarding4" is written only on
        // the missing-header exit.
        Logger.write("cards onbarding1")
        // fragment.view is null before onCreateView and after onDestroyView; returning here writes
        // neither preference key.
        val root = fragment.view ?: return

        Logger.write("cards onbarding2")

        Logger.write("cards onbarding3")
        // A missing header ends the tour under the main key before anything is shown, so no later
        // step runs.
        val linearLayout = root.findViewById<View>(R.id.header_layout) ?: run {
            Logger.write("cards onbarding4")
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
            return
        }

        // Any exception from getString, requireActivity, requireContext or showFor lands in the
        // catch below, including the IllegalStateException that requireActivity throws when the
        // fragment is detached.
        try {
            Logger.write("cards onbarding5")
            // cancelable(false) means a tap outside the target does not dismiss the spotlight, so
            // the tour moves on only through the listener's onTargetClick. outerCircleColor takes
            // a colour resource, while targetCircleColorInt takes a resolved colour int, which is
            // why that attribute goes through ThemeUtils.resolveColor first.
            TapTargetView.showFor(
                fragment.requireActivity(),
                TapTarget.forView(
                    linearLayout,
                    fragment.getString(R.string.cards_onboarding_1)
                )
                    .outerCircleColor(R.color.tap_target_outer)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColorInt(
                        ThemeUtils.resolveColor(
                            fragment.requireContext(),
                            R.attr.colorWhite
                        )
                    )
                    .titleTextSize(20)
                    .titleTextColor(R.color.tap_target_inner)
                    .descriptionTextSize(10)
                    .descriptionTextColor(R.color.tap_target_dim)
                    .textColor(R.color.tap_target_description)
                    .textTypeface(Typeface.SANS_SERIF)
                    .dimColor(R.color.tap_target_highlight)
                    .drawShadow(true)
                    .cancelable(false)
                    .tintTarget(false)
                    .transparentTarget(false)
                    .targetRadius(200),
                AdvanceToViewTip(fragment, anchor, group),
            )

        }catch (e: Exception){
            // A failure is stored the same way as a missing header: the main key is set and no
            // further step is shown.
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
        }

    }

    /**
     * Fourth step, reached from AdvanceToOtherViewTarget: spotlights the floating action button
     * itself, and a click goes through AdvanceToFragmentTip to showFourthItemTarget, which shows
     * the menu item at index 3.
     */
    fun showAnchorTarget(
        fragment: BaseFragment,
        anchor: FloatingActionButton?,
        group: FloatingActionMenu?
    ) {
        // Guard shared by every step after the first. A spotlight needs a live activity, so a
        // fragment that lost it mid-tour writes the separate _none key and stops. activity is
        // tested rather than calling requireActivity, which would throw.
        if (fragment.activity == null || fragment.isDetached) {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics_none", true)
            return
        }

        // A null anchor ends the tour under the main key, so none of the menu-item steps are
        // reached.
        if (anchor == null) {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
            return
        }

        // Every show method builds this same style chain; only the target view, the string
        // resource, the radius and the listener differ, so any visual change must be repeated in
        // each method.
        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(
                anchor,
                fragment.getString(R.string.cards_onboarding_2)
            )
                .outerCircleColor(R.color.tap_target_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(
                    ThemeUtils.resolveColor(
                        fragment.requireContext(),
                        R.attr.colorWhite
                    )
                )
                .titleTextSize(20)
                .titleTextColor(R.color.tap_target_inner)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.tap_target_dim)
                .textColor(R.color.tap_target_description)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.tap_target_highlight)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100),
            AdvanceToFragmentTip(fragment, anchor, group),
        )
    }

    /**
     * Last step: spotlights menu item 0 and ends the tour through EndTourListener. It is reached
     * from ClickAndReturnToFirst after the three steps on item 1.
     */
    fun showFirstItemTarget(
        fragment: BaseFragment,
        group: FloatingActionMenu?
    ) {
        if (fragment.activity == null || fragment.isDetached) {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics_none", true)
            return
        }


        // group must be non-null and hold at least one sub-item, because !! and the index run
        // before the elvis. The fallback only covers a null view on the item.
        val view = group?.subActionItems!![0].view

            ?: run {
                PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
                return
            }

        // Unlike the steps on item 1, the listener here performs no click on the item; the tap
        // only dismisses the spotlight and closes the tour.
        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(
                view,
                fragment.getString(R.string.cards_onboarding_3)
            )
                .outerCircleColor(R.color.tap_target_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(
                    ThemeUtils.resolveColor(
                        fragment.requireContext(),
                        R.attr.colorWhite
                    )
                )
                .titleTextSize(20)
                .titleTextColor(R.color.tap_target_inner)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.tap_target_dim)
                .textColor(R.color.tap_target_description)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.tap_target_highlight)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100),
            EndTourListener()
        )
    }

    /**
     * Reached from AdvanceToThirdAlt after index 2 was shown. It is the first of three spotlights
     * in a row on menu item 1: this one, showSecondItemNextTarget and showThirdItemTarget, each
     * with its own string.
     */
    fun showSecondItemTarget(
        fragment: BaseFragment,
        anchor: FloatingActionButton?,
        group: FloatingActionMenu?
    ) {
        if (fragment.activity == null || fragment.isDetached) {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics_none", true)
            return
        }


        // Index 1 needs at least two sub-items in group.
        val view = group?.subActionItems!![1].view

            ?: run {
                PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
                return
            }

        // The highlighted view is passed into the listener so that a tap on the spotlight also
        // fires the item's own click.
        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(
                view,
                fragment.getString(R.string.cards_onboarding_4)
            )
                .outerCircleColor(R.color.tap_target_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(
                    ThemeUtils.resolveColor(
                        fragment.requireContext(),
                        R.attr.colorWhite
                    )
                )
                .titleTextSize(20)
                .titleTextColor(R.color.tap_target_inner)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.tap_target_dim)
                .textColor(R.color.tap_target_description)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.tap_target_highlight)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100),
            ClickAndAdvanceToSecond(view, fragment, anchor, group)
        )
    }

    /**
     * Second spotlight on item 1, with cards_onboarding_5. Its listener clicks the item again and
     * moves on to showThirdItemTarget.
     */
    fun showSecondItemNextTarget(
        fragment: BaseFragment,
        anchor: FloatingActionButton?,
        group: FloatingActionMenu?
    ) {
        if (fragment.activity == null || fragment.isDetached) {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics_none", true)
            return
        }


        // The item is looked up again from group; the view stored in the previous listener is not
        // forwarded.
        val view = group?.subActionItems!![1].view

            ?: run {
                PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
                return
            }

        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(
                view,
                fragment.getString(R.string.cards_onboarding_5)
            )
                .outerCircleColor(R.color.tap_target_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(
                    ThemeUtils.resolveColor(
                        fragment.requireContext(),
                        R.attr.colorWhite
                    )
                )
                .titleTextSize(20)
                .titleTextColor(R.color.tap_target_inner)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.tap_target_dim)
                .textColor(R.color.tap_target_description)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.tap_target_highlight)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100),
            ClickAndAdvanceToThird(view, fragment, anchor, group)
        )
    }

    /**
     * Targets index 1 again, with cards_onboarding_6. ClickAndReturnToFirst then clicks it a third
     * time and moves on to item 0.
     */
    fun showThirdItemTarget(
        fragment: BaseFragment,
        anchor: FloatingActionButton?,
        group: FloatingActionMenu?
    ) {
        if (fragment.activity == null || fragment.isDetached) {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics_none", true)
            return
        }


        val view = group?.subActionItems!![1].view

            ?: run {
                PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
                return
            }

        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(
                view,
                fragment.getString(R.string.cards_onboarding_6)
            )
                .outerCircleColor(R.color.tap_target_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(
                    ThemeUtils.resolveColor(
                        fragment.requireContext(),
                        R.attr.colorWhite
                    )
                )
                .titleTextSize(20)
                .titleTextColor(R.color.tap_target_inner)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.tap_target_dim)
                .textColor(R.color.tap_target_description)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.tap_target_highlight)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100),
            ClickAndReturnToFirst(view, fragment, group)
        )
    }

    /**
     * Fifth step, from AdvanceToFragmentTip: spotlights the sub-item at index 3. Its listener
     * clicks that item and then shows index 2.
     */
    fun showFourthItemTarget(
        fragment: BaseFragment,
        anchor: FloatingActionButton?,
        group: FloatingActionMenu?
    ) {
        if (fragment.activity == null || fragment.isDetached) {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics_none", true)
            return
        }


        // Index 3 is the highest index used anywhere in the tour, so group must hold at least four
        // sub-items by the time the tour reaches this step.
        val view = group?.subActionItems!![3].view

            ?: run {
                PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
                return
            }

        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(
                view,
                fragment.getString(R.string.cards_onboarding_7)
            )
                .outerCircleColor(R.color.tap_target_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(
                    ThemeUtils.resolveColor(
                        fragment.requireContext(),
                        R.attr.colorWhite
                    )
                )
                .titleTextSize(20)
                .titleTextColor(R.color.tap_target_inner)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.tap_target_dim)
                .textColor(R.color.tap_target_description)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.tap_target_highlight)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100),
            ClickAndAdvanceToFourth(view, fragment, anchor, group)
        )
    }

    /**
     * Sixth step: spotlights index 2 with cards_onboarding_8. Unlike the neighbouring item steps,
     * its listener AdvanceToThirdAlt does not click the item; it only moves on to
     * showSecondItemTarget.
     */
    fun showThirdItemAltTarget(
        fragment: BaseFragment,
        anchor: FloatingActionButton?,
        group: FloatingActionMenu?
    ) {
        if (fragment.activity == null || fragment.isDetached) {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics_none", true)
            return
        }


        val view = group?.subActionItems!![2].view

            ?: run {
                PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
                return
            }

        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(
                view,
                fragment.getString(R.string.cards_onboarding_8)
            )
                .outerCircleColor(R.color.tap_target_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(
                    ThemeUtils.resolveColor(
                        fragment.requireContext(),
                        R.attr.colorWhite
                    )
                )
                .titleTextSize(20)
                .titleTextColor(R.color.tap_target_inner)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.tap_target_dim)
                .textColor(R.color.tap_target_description)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.tap_target_highlight)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100),
            AdvanceToThirdAlt(fragment, anchor, group)
        )
    }

    /**
     * Second step, from AdvanceToViewTip: spotlights the layout's R.id.view and continues through
     * AdvanceToViewTarget to showOtherViewTarget.
     */
    fun showViewTarget(
        fragment: BaseFragment,
        anchor: FloatingActionButton?,
        group: FloatingActionMenu?
    ) {
        if (fragment.activity == null || fragment.isDetached) {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics_none", true)
            return
        }

        // A null root returns without writing either key, unlike the missing-view case just below,
        // which sets the main key.
        val root = fragment.view ?: return

        val view = root.findViewById<View>(R.id.view) ?: run {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
            return
        }

        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(
                view,
                fragment.getString(R.string.cards_onboarding_9)
            )
                .outerCircleColor(R.color.tap_target_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(
                    ThemeUtils.resolveColor(
                        fragment.requireContext(),
                        R.attr.colorWhite
                    )
                )
                .titleTextSize(20)
                .titleTextColor(R.color.tap_target_inner)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.tap_target_dim)
                .textColor(R.color.tap_target_description)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.tap_target_highlight)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(100),
            AdvanceToViewTarget(fragment, anchor, group)
        )
    }

    /**
     * Uses targetRadius(200), like the intro; the item steps use 100. The listener then hands off to
     * showAnchorTarget.
     */
    fun showOtherViewTarget(
        fragment: BaseFragment,
        anchor: FloatingActionButton?,
        group: FloatingActionMenu?
    ) {
        if (fragment.activity == null || fragment.isDetached) {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics_none", true)
            return
        }

        val root = fragment.view ?: return

        // view_interactable is looked up in the same root; when it is absent the main key is set
        // and the tour ends before the anchor step.
        val view = root.findViewById<View>(R.id.view_interactable) ?: run {
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
            return
        }



        TapTargetView.showFor(
            fragment.requireActivity(),
            TapTarget.forView(
                view,
                fragment.getString(R.string.cards_onboarding_10)
            )
                .outerCircleColor(R.color.tap_target_outer)
                .outerCircleAlpha(0.96f)
                .targetCircleColorInt(
                    ThemeUtils.resolveColor(
                        fragment.requireContext(),
                        R.attr.colorWhite
                    )
                )
                .titleTextSize(20)
                .titleTextColor(R.color.tap_target_inner)
                .descriptionTextSize(10)
                .descriptionTextColor(R.color.tap_target_dim)
                .textColor(R.color.tap_target_description)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.tap_target_highlight)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(false)
                .targetRadius(200),
            AdvanceToOtherViewTarget(fragment, anchor, group)
        )
    }

    /**
     * Links step 1 to step 2. Like every forwarding listener here, it keeps the three arguments
     * only to pass them on.
     */
    class AdvanceToViewTip (
        private val fragment: BaseFragment,
        private val anchor: FloatingActionButton?,
        private val group: FloatingActionMenu?
    ): TapTargetView.Listener() {
        override fun onTargetClick(view: TapTargetView) {
            // The default Listener.onTargetClick dismisses the current spotlight. Calling it first
            // keeps the old overlay from staying under the next one.
            super.onTargetClick(view)
            showViewTarget(fragment, anchor, group)
        }
    }


    /**
     * Links the anchor step to the index-3 menu step.
     */
    class AdvanceToFragmentTip (
        private val fragment: BaseFragment,
        private val anchor: FloatingActionButton?,
        private val group: FloatingActionMenu?
    ): TapTargetView.Listener() {
        override fun onTargetClick(view: TapTargetView) {
            super.onTargetClick(view)
            showFourthItemTarget(fragment,anchor, group)
        }
    }
    /**
     * Terminal listener: after dismissing, it writes the same main key that every early exit
     * writes, so a finished tour and an aborted one leave the same stored value.
     */
    class EndTourListener: TapTargetView.Listener() {
        override fun onTargetClick(view: TapTargetView) {
            super.onTargetClick(view)
            PreferencesManager.putBoolean("onBoarding_skip_kpop_lyrics", true)
        }
    }
    /**
     * view is the highlighted menu item. performClick runs its click listener as if the user had
     * tapped through the overlay; then the next spotlight is shown on the same item.
     */
    class ClickAndAdvanceToSecond (
        private val view: View,
        private val fragment: BaseFragment,
        private val anchor: FloatingActionButton?,
        private val group: FloatingActionMenu?
    ): TapTargetView.Listener() {
        override fun onTargetClick(tapView: TapTargetView) {
            super.onTargetClick(tapView)
            // The item's click runs before the next spotlight is built, so whatever that click
            // changes is already in place when showSecondItemNextTarget looks the item up again.
            view.performClick()
            showSecondItemNextTarget(fragment, anchor,group)
        }
    }
    /**
     * Same shape as ClickAndAdvanceToSecond but continues to showThirdItemTarget; by now item 1
     * has received two performClick calls.
     */
    class ClickAndAdvanceToThird (
        private val view: View,
        private val fragment: BaseFragment,
        private val anchor: FloatingActionButton?,
        private val group: FloatingActionMenu?
    ): TapTargetView.Listener() {
        override fun onTargetClick(tapView: TapTargetView) {
            super.onTargetClick(tapView)
            view.performClick()
            showThirdItemTarget(fragment, anchor, group)
        }
    }
    /**
     * Gives item 1 its third and last performClick, after ClickAndAdvanceToSecond and
     * ClickAndAdvanceToThird. It carries no anchor because showFirstItemTarget takes none.
     */
    class ClickAndReturnToFirst (
        private val view: View,
        private val fragment: BaseFragment,
        private val group: FloatingActionMenu?
    ): TapTargetView.Listener() {
        override fun onTargetClick(tapView: TapTargetView) {
            super.onTargetClick(tapView)
            view.performClick()
            showFirstItemTarget(fragment, group)
        }
    }

    /**
     * Clicks the index-3 item, then shows index 2 through showThirdItemAltTarget. The class and
     * method names do not follow index order, so trace the calls rather than the names when
     * reordering steps.
     */
    class ClickAndAdvanceToFourth (
        private val view: View,
        private val fragment: BaseFragment,
        private val anchor: FloatingActionButton?,
        private val group: FloatingActionMenu?
    ): TapTargetView.Listener() {
        override fun onTargetClick(tapView: TapTargetView) {
            super.onTargetClick(tapView)
            view.performClick()
            showThirdItemAltTarget(fragment, anchor, group)
        }
    }

    /**
     * Moves from index 2 to index 1 without clicking anything.
     */
    class AdvanceToThirdAlt (
        private val fragment: BaseFragment,
        private val anchor: FloatingActionButton?,
        private val group: FloatingActionMenu?
    ): TapTargetView.Listener() {
        override fun onTargetClick(view: TapTargetView) {
            super.onTargetClick(view)
            showSecondItemTarget(fragment, anchor, group)
        }
    }

    /**
     * Links step 2 (R.id.view) to step 3 (view_interactable).
     */
    class AdvanceToViewTarget (
        private val fragment: BaseFragment,
        private val anchor: FloatingActionButton?,
        private val group: FloatingActionMenu?
    ): TapTargetView.Listener() {
        override fun onTargetClick(view: TapTargetView) {
            super.onTargetClick(view)

            // If view_interactable is missing, showOtherViewTarget sets the main key and the chain
            // stops here.
            showOtherViewTarget(fragment, anchor, group)
        }
    }

    /**
     * Links step 3 to the anchor step, crossing from the layout views to the floating action
     * button.
     */
    class AdvanceToOtherViewTarget (
        private val fragment: BaseFragment,
        private val anchor: FloatingActionButton?,
        private val group: FloatingActionMenu?
    ): TapTargetView.Listener() {
        override fun onTargetClick(view: TapTargetView) {
            super.onTargetClick(view)
            // A null anchor or a detached fragment at this point ends the tour, under the main key
            // or the _none key respectively.
            showAnchorTarget(fragment, anchor, group)

        }
    }
}
