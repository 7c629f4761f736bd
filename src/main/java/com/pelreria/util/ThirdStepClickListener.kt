/*
 * Ties the cards tour's sub-item 2 tip to the item itself. A tap on the target dismisses the tip
 * and runs the item's own click listener through performClick. It then shows the sub-item 1 tip
 * with the same fragment, button and menu.
 */
package com.pelreria.util

import android.view.View
import app.congrats.BaseFragment
import com.getkeepsafe.taptargetview.TapTargetView
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu

class ThirdStepClickListener(
    private val view: View,
    private val fragment: BaseFragment,
    private val starCard: FloatingActionButton?,
    private val completionCard: FloatingActionMenu?
) : TapTargetView.Listener() {
    override fun onTargetClick(viewTap: TapTargetView) {
        super.onTargetClick(viewTap)

        view.performClick()

        OnboardingTapTargets.showSecondStepTip(fragment, starCard, completionCard)
    }
}
