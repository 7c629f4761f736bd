/*
 * Moves the cards tour from the intro tip on the star button to the tip for the menu's sub-item 2,
 * carrying the same fragment, button and menu forward.
 */
package com.pelreria.util

import app.congrats.BaseFragment
import com.getkeepsafe.taptargetview.TapTargetView
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu

class IntroDismissListener(
    private val fragment: BaseFragment,
    private val starCard: FloatingActionButton?,
    private val completionCard: FloatingActionMenu?
) : TapTargetView.Listener() {
    override fun onTargetClick(viewTap: TapTargetView) {
        super.onTargetClick(viewTap)
        OnboardingTapTargets.showThirdStepTip(fragment, starCard, completionCard)
    }
}
