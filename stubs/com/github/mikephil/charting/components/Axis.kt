// Stand-in for MPAndroidChart's axes (the library is not served): the settings a bar chart reads
// when it draws its x axis and its left and right value axes.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

open class AxisBase : ComponentBase() {
    /** The lowest value the axis shows; NaN lets the data decide. */
    var axisMinimum = Float.NaN
    var valueFormatter: ValueFormatter? = null
    var drawGridLines = true; private set

    fun setDrawGridLines(enabled: Boolean) { drawGridLines = enabled }
}

class XAxis : AxisBase() {
    /**
     * MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase()
