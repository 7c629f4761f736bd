/*
 * Ends the cards tap-target tour: tapping the last tip's target dismisses it and stores
 * onBoarding_skip_kpop_lyrics_none as true.
 */
package com.pelreria.util

import com.pelreria.data.manager.PreferencesManager
import com.getkeepsafe.taptargetview.TapTargetView

class FirstStepSkipListener : TapTargetView.Listener() {
    override fun onTargetClick(viewTap: TapTargetView) {
        super.onTargetClick(viewTap)
        PreferencesManager.putBoolean2("onBoarding_skip_kpop_lyrics_none", true)
    }
}
