package com.pelreria.util

import app.congrats.BaseFragment
import com.getkeepsafe.taptargetview.TapTargetView
import widget.AnchorView
import widget.CardStepGroup

class IntroDismissListener(
    private val fragment: BaseFragment,
    private val starCard: AnchorView?,
    private val completionCard: CardStepGroup?
) : TapTargetView.Listener() {
    /**
     * After the intro, the chain continues with the index 2 tip.
     */
    override fun c(viewTap: TapTargetView) {
        super.c(viewTap)
        OnboardingTapTargets.showThirdStepTip(fragment, starCard, completionCard)
    }
}
