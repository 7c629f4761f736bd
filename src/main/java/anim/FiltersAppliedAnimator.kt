/*
 * Plays three animators on the target at once: scaleX and scaleY dip from 1 to 0.9 and return,
 * while alpha rises from 0 to 1.
 */
package anim

import android.animation.ObjectAnimator
import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator

/**
 * Played on the card stack when new filters are applied: the stack shrinks a little and comes back
 * while it fades in again.
 */
class FiltersAppliedAnimator : BaseViewAnimator() {
    override fun prepare(target: View) {
        // The three start together, so the view begins fully transparent and fades in while it
        // dips.
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.9f, 1f),
            ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.9f, 1f),
            ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
        )
    }
}
