/*
 * Moves the cards tour from the sub-item 1 tip to the final sub-item 0 tip; only the fragment and
 * menu are carried forward.
 */
package com.pelreria.util

import app.congrats.BaseFragment
import com.getkeepsafe.taptargetview.TapTargetView
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu

class SecondStepDismissListener(
    private val fragment: BaseFragment,
    private val completionCard: FloatingActionMenu?
) : TapTargetView.Listener() {
    override fun onTargetClick(viewTap: TapTargetView) {
        super.onTargetClick(viewTap)
        OnboardingTapTargets.showFirstStepTip(fragment, completionCard)
    }
}
