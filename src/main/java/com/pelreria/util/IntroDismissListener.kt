package com.pelreria.util

import app.congrats.BaseFragment
import com.getkeepsafe.taptargetview.TapTargetView
import fabmenu.AnchorView
import fabmenu.CardStepGroup

class IntroDismissListener(
    private val fragment: BaseFragment,
    private val starCard: AnchorView?,
    private val completionCard: CardStepGroup?
) : TapTargetView.Listener() {
    /**
     * After the intro, the chain continues with the index 2 tip.
     */
    override fun onTargetClick(viewTap: TapTargetView) {
        super.onTargetClick(viewTap)
        OnboardingTapTargets.showThirdStepTip(fragment, starCard, completionCard)
    }
}
