/*
 * Moves the test tour from the result tip to the closing tip, which targets top_card_frame again.
 */
package com.pelreria.util

import com.pelreria.features.test.WordCardsFragment
import com.getkeepsafe.taptargetview.TapTargetView

class TestIntroListener(
    private val fragment: WordCardsFragment
) : TapTargetView.Listener() {
    override fun onTargetClick(viewTap: TapTargetView) {
        super.onTargetClick(viewTap)
        TestOnboardingTapTargets.showTestIntro(fragment)
    }
}
