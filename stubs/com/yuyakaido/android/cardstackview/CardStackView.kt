// Stand-in for yuyakaido's CardStackView (not served): a RecyclerView that shows its items as a stack
// of cards; the top card leaves with swipe() or a horizontal drag past the swipe threshold.
package com.yuyakaido.android.cardstackview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField val HORIZONTAL: List<Direction> = listOf(Left, Right)
    }
}

enum class Duration(@JvmField val duration: Int) { Fast(100), Normal(200), Slow(500) }

enum class StackFrom { None, Top, Bottom }

enum class SwipeableMethod { AutomaticAndManual, Automatic, Manual, None }

class SwipeAnimationSetting private constructor(
    val direction: Direction,
    val duration: Int,
    val interpolator: Interpolator
) {
    class Builder {
        private var direction = Direction.Right
        private var duration = Duration.Normal.duration
        private var interpolator: Interpolator = LinearInterpolator()

        fun setDirection(direction: Direction) = apply { this.direction = direction }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }
        fun build() = SwipeAnimationSetting(direction, duration, interpolator)
    }
}

interface CardStackListener {
    fun onCardDragging(direction: Direction, ratio: Float)
    fun onCardSwiped(direction: Direction)
    /**
     * Nothing here ever calls this: the stub has no rewind, while the library's
     * CardStackView.rewind() brings back the last swiped card and reports it through
     * onCardRewound.
     */
    fun onCardRewound()
    fun onCardCanceled()
    fun onCardAppeared(view: View, position: Int)
    fun onCardDisappeared(view: View, position: Int)
}

/**
 * scrollToPosition and smoothScrollToPosition are not overridden here, so they leave topPosition
 * unchanged, unlike the library's manager, which moves the stack's top card to the given position.
 */
class CardStackLayoutManager(
    context: Context?,
    private val listener: CardStackListener
) : RecyclerView.LayoutManager() {

    var topPosition = 0
        private set
    private var visibleCount = 3
    private var translationInterval = 8f
    private var scaleInterval = 0.95f
    private var swipeThreshold = 0.3f
    private var maxDegree = 20f
    private var directions: List<Direction> = Direction.HORIZONTAL
    private var canScrollHorizontal = true
    /**
     * Nothing here reads this. Drags and their release only move cards horizontally, while the
     * library also lets a card be dragged up or down when vertical scrolling is allowed.
     */
    private var canScrollVertical = true
    private var swipeableMethod = SwipeableMethod.AutomaticAndManual
    private var swipeAnimationSetting = SwipeAnimationSetting.Builder().build()
    private var stackFrom = StackFrom.None
    private val density = context?.resources?.displayMetrics?.density ?: 1f

    private var appearedPosition = -1
    private var swiping = false

    fun setStackFrom(stackFrom: StackFrom) { this.stackFrom = stackFrom }
    fun setVisibleCount(count: Int) { visibleCount = count }
    fun setTranslationInterval(interval: Float) { translationInterval = interval }
    fun setScaleInterval(interval: Float) { scaleInterval = interval }
    fun setSwipeThreshold(threshold: Float) { swipeThreshold = threshold }
    fun setMaxDegree(degree: Float) { maxDegree = degree }
    fun setDirections(directions: List<Direction>) { this.directions = directions }
    fun setCanScrollHorizontal(can: Boolean) { canScrollHorizontal = can }
    fun setCanScrollVertical(can: Boolean) { canScrollVertical = can }
    fun setSwipeableMethod(method: SwipeableMethod) { swipeableMethod = method }
    fun setSwipeAnimationSetting(setting: SwipeAnimationSetting) { swipeAnimationSetting = setting }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
    )

    override fun onItemsChanged(recyclerView: RecyclerView) {
        // A new list starts again at its first card.
        topPosition = 0
        appearedPosition = -1
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0 || topPosition >= state.itemCount) return
        val last = minOf(topPosition + visibleCount, state.itemCount) - 1
        // Lower cards are added first so that the top card is drawn over them.
        for (position in last downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            val depth = position - topPosition
            val scale = 1f - depth * (1f - scaleInterval)
            view.scaleX = scale
            view.scaleY = scale
            view.translationX = 0f
            view.rotation = 0f
            view.translationY = if (stackFrom == StackFrom.None) 0f else depth * translationInterval * density *
                (if (stackFrom == StackFrom.Top) -1 else 1)
        }
        val top = findViewByPosition(topPosition)
        if (top != null && appearedPosition != topPosition) {
            appearedPosition = topPosition
            val position = topPosition
            top.post { listener.onCardAppeared(top, position) }
        }
    }

    internal fun canDrag() = !swiping && childCount > 0 && canScrollHorizontal &&
        (swipeableMethod == SwipeableMethod.AutomaticAndManual || swipeableMethod == SwipeableMethod.Manual)

    internal fun canSwipeAutomatically() = !swiping && topPosition < itemCount &&
        (swipeableMethod == SwipeableMethod.AutomaticAndManual || swipeableMethod == SwipeableMethod.Automatic)

    internal fun topView(): View? = findViewByPosition(topPosition)

    internal fun drag(dx: Float) {
        val view = topView() ?: return
        view.translationX = dx
        view.rotation = maxDegree * (dx / width.coerceAtLeast(1))
        listener.onCardDragging(if (dx < 0) Direction.Left else Direction.Right, minOf(1f, abs(dx) / (width * swipeThreshold)))
    }

    internal fun release(dx: Float) {
        val direction = if (dx < 0) Direction.Left else Direction.Right
        if (abs(dx) >= width * swipeThreshold && direction in directions) {
            swipe(direction, swipeAnimationSetting.duration / 2, swipeAnimationSetting.interpolator)
        } else {
            topView()?.animate()?.translationX(0f)?.rotation(0f)?.setDuration(Duration.Fast.duration.toLong())?.start()
            listener.onCardCanceled()
        }
    }

    internal fun swipe() {
        if (!canSwipeAutomatically()) return
        swipe(swipeAnimationSetting.direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator)
    }

    private fun swipe(direction: Direction, duration: Int, interpolator: Interpolator) {
        val view = topView() ?: return
        val position = topPosition
        swiping = true
        val sign = if (direction == Direction.Left || direction == Direction.Top) -1 else 1
        val horizontal = direction == Direction.Left || direction == Direction.Right
        val animator = view.animate().setDuration(duration.toLong()).setInterpolator(interpolator)
        if (horizontal) animator.translationX(sign * width * 1.5f).rotation(sign * maxDegree)
        else animator.translationY(sign * height * 1.5f)
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animator.setListener(null)
                swiping = false
                listener.onCardDisappeared(view, position)
                topPosition = position + 1
                listener.onCardSwiped(direction)
                requestLayout()
            }
        }).start()
    }
}

class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var downX = 0f
    private var dragging = false

    fun swipe() {
        (layoutManager as? CardStackLayoutManager)?.swipe()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val manager = layoutManager as? CardStackLayoutManager ?: return super.onInterceptTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = e.x; dragging = false }
            MotionEvent.ACTION_MOVE -> if (manager.canDrag() && abs(e.x - downX) > touchSlop()) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val manager = layoutManager as? CardStackLayoutManager ?: return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = e.x; return true }
            MotionEvent.ACTION_MOVE -> if (manager.canDrag()) { dragging = true; manager.drag(e.x - downX) }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                manager.release(e.x - downX)
            }
        }
        return true
    }

    private fun touchSlop() = android.view.ViewConfiguration.get(context).scaledTouchSlop
}
