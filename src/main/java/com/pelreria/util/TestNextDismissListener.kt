/*
 * After the tip on answer_textview is tapped, shows the result tip, passing along the same root
 * view used to look up each target.
 */
package com.pelreria.util

import android.view.View
import com.pelreria.features.test.WordCardsFragment
import com.getkeepsafe.taptargetview.TapTargetView

class TestNextDismissListener(
    private val fragment: WordCardsFragment,
    private val view: View
) : TapTargetView.Listener() {
    override fun onTargetClick(viewTap: TapTargetView) {
        super.onTargetClick(viewTap)
        TestOnboardingTapTargets.showTestResultTip(fragment, view)
    }
}
