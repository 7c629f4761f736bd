// Stands in for SegmentedButtonGroup of the SegmentedButton library (com.addisonelliott:SegmentedButton,
// not served): a row of SegmentedButtons of which one is selected; a tap selects a button, and the
// position listener hears each change of the selected position.
package com.addisonelliott.segmentedbutton

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class SegmentedButtonGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnPositionChangedListener {
        fun onPositionChanged(position: Int)
    }

    private var selected = 0
    private var selectedBackgroundColor = Color.TRANSPARENT
    private var listener: OnPositionChangedListener? = null

    val position: Int get() = selected

    init {
        orientation = HORIZONTAL
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setPosition(indexOfChild(child), true) }
        updateButtons()
    }

    fun setOnPositionChangedListener(listener: OnPositionChangedListener) {
        this.listener = listener
    }

    /**
     * The animate flag is ignored and the selection changes at once, where the library can animate
     * the move.
     */
    fun setPosition(position: Int, animate: Boolean) {
        val changed = position != selected
        selected = position
        updateButtons()
        if (changed) listener?.onPositionChanged(position)
    }

    fun setBorder(width: Int, color: Int, dashWidth: Int, dashGap: Int) {
        background = GradientDrawable().apply { setStroke(width, color, dashWidth.toFloat(), dashGap.toFloat()) }
    }

    fun setSelectedBackgroundColor(color: Int) {
        selectedBackgroundColor = color
        updateButtons()
    }

    private fun updateButtons() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? SegmentedButton)?.showSelected(i == selected, selectedBackgroundColor)
        }
    }
}
