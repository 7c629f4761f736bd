/*
 * Clicks the fragment's top card for the user, then shows the tip on answer_textview, so that tip
 * is built only after triggerTopCardClick has returned.
 */
package com.pelreria.util

import android.view.View
import com.pelreria.features.test.WordCardsFragment
import com.getkeepsafe.taptargetview.TapTargetView

class TestSubmitListener(
    private val fragment: WordCardsFragment,
    private val view: View
) : TapTargetView.Listener() {
    override fun onTargetClick(viewTap: TapTargetView) {
        super.onTargetClick(viewTap)
        fragment.triggerTopCardClick()
        // Show next onboarding step
        TestOnboardingTapTargets.showTestNextTip(fragment, view)
    }
}
