/*
 * Moves the test tour from the retry tip on card_index_layout to the submit tip, keeping the same
 * root view for lookups.
 */
package com.pelreria.util

import android.view.View
import com.pelreria.features.test.WordCardsFragment
import com.getkeepsafe.taptargetview.TapTargetView

class TestRetryListener(
    private val fragment: WordCardsFragment,
    private val view: View
) : TapTargetView.Listener() {
    override fun onTargetClick(viewTap: TapTargetView) {
        super.onTargetClick(viewTap)
        TestOnboardingTapTargets.showTestSubmitTip(fragment, view)
    }
}
