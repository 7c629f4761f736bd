// Stands in for SegmentedButton of the SegmentedButton library (com.addisonelliott:SegmentedButton,
// not served): one labelled button of a SegmentedButtonGroup, drawn in its selected colours while
// it is the group's selected one.
package com.addisonelliott.segmentedbutton

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

open class SegmentedButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    private val textColor = currentTextColor
    private var selectedTextColor = textColor
    private var isSelectedButton = false

    init {
        gravity = Gravity.CENTER
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
        setTextColor(if (isSelectedButton) selectedTextColor else textColor)
    }

    internal fun showSelected(selected: Boolean, backgroundColor: Int) {
        isSelectedButton = selected
        setTextColor(if (selected) selectedTextColor else textColor)
        setBackgroundColor(if (selected) backgroundColor else Color.TRANSPARENT)
    }
}
