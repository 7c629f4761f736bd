package com.pelreria.util

import app.congrats.BaseFragment
import com.getkeepsafe.taptargetview.TapTargetView
import widget.CardStepGroup

class SecondStepDismissListener(
    private val fragment: BaseFragment,
    private val completionCard: CardStepGroup?
) : TapTargetView.Listener() {
    /**
     * Hands off to the first step tip, which closes the chain.
     */
    override fun c(viewTap: TapTargetView) {
        super.c(viewTap)
        OnboardingTapTargets.showFirstStepTip(fragment, completionCard)
    }
}
