/*
 * After the start tip on top_card_frame is tapped, shows the retry tip, handing over the fragment
 * and the root view it searches.
 */
package com.pelreria.util

import android.view.View
import com.pelreria.features.test.WordCardsFragment
import com.getkeepsafe.taptargetview.TapTargetView

class TestStartDismissListener(
    private val fragment: WordCardsFragment,
    private val view: View
) : TapTargetView.Listener() {
    override fun onTargetClick(viewTap: TapTargetView) {
        super.onTargetClick(viewTap)
        TestOnboardingTapTargets.showTestRetryTip(fragment, view)
    }
}
