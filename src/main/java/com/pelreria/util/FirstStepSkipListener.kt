package com.pelreria.util

import com.pelreria.data.manager.PreferencesManager
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * Ends the card onboarding by storing the skip flag once the last tip closes.
 */
class FirstStepSkipListener : TapTargetView.Listener() {
    override fun c(viewTap: TapTargetView) {
        super.c(viewTap)
        PreferencesManager.putBoolean2("onBoarding_skip_kpop_lyrics_none", true)
    }
}
