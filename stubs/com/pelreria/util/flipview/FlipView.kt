// Stand-in for the davidea FlipView that the app keeps under util.flipview (the library is not
// served): a two-sided card, front = first child, rear = second, that flips with a fade and keeps a
// checked (selected) state.
package com.pelreria.util.flipview

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Checkable
import android.widget.ViewAnimator

class FlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewAnimator(context, attrs), Checkable {

    private var checked = false
    private var flipping = false

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() = setChecked(!checked)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        return state
    }

    /** True while a flip's animation runs. */
    fun isFlipping() = flipping

    /** Shows the rear side (true) or the front side (false). */
    fun flip(showRear: Boolean) {
        val side = if (showRear) 1 else 0
        if (displayedChild == side || side >= childCount) return
        flipping = true
        inAnimation = AlphaAnimation(0f, 1f).apply {
            duration = FLIP_DURATION
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) { flipping = false }
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        outAnimation = AlphaAnimation(1f, 0f).apply { duration = FLIP_DURATION }
        displayedChild = side
        // A view that is not on screen never runs its animation.
        if (!isShown) flipping = false
    }

    private companion object {
        const val FLIP_DURATION = 200L
    }
}
