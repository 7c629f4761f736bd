/*
 * Wraps a TouchableTabLayout that fills the frame. Whenever a tab is selected, it repaints the
 * frame's background with the colour resource at that tab's index in the array from setColors.
 */
package com.pelreria.util.playtablayout.core

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

/**
 * A tab bar whose background takes the colour of the selected tab: [setColors] gives one colour resource
 * per tab, in tab order.
 */
class PlayTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val tabLayout = TouchableTabLayout(context)

    private var colors = IntArray(0)

    init {
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Material's tab layout paints its style's surface colour: this bar's own colour shows through instead.
        tabLayout.background = null
        tabLayout.onSelected = { position -> showColor(position) }
    }

    fun setColors(colors: IntArray) {
        this.colors = colors
        // selectedTabPosition is -1 before any tab exists, so the first colour is shown then.
        showColor(tabLayout.selectedTabPosition.coerceAtLeast(0))
    }

    private fun showColor(position: Int) {
        // Positions past the array are ignored and keep the last colour: with three colours, a
        // fourth tab (position 3) changes nothing.
        if (position < colors.size) setBackgroundColor(ContextCompat.getColor(context, colors[position]))
    }
}
