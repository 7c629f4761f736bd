// Stand-in for MPAndroidChart's pie data (the library is not served): entries, data set and data
// as the charts read them.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.MPPointF

open class Entry(var y: Float)

class PieEntry(value: Float, val label: String) : Entry(value) {
    val value: Float get() = y
}

/** A data set's entries with the settings the charts draw them with. */
open class DataSet<E : Entry>(val entries: List<E>, val label: String) {
    var drawValues = true; private set
    /**
     * Grey by default here; MPAndroidChart's default is light blue.
     */
    var colors: List<Int> = listOf(0xFF888888.toInt()); private set

    fun setDrawValues(enabled: Boolean) { drawValues = enabled }
    fun setColors(colors: List<Int>) { this.colors = colors }

    /** The colour at [index] (a slice, or a bar's stack): the colours repeat when there are fewer of them. */
    fun getColor(index: Int): Int = colors[index % colors.size]
}

class PieDataSet(entries: List<PieEntry>, label: String) : DataSet<PieEntry>(entries, label) {
    var sliceSpace = 0f; private set
    var iconsOffset = MPPointF(0f, 0f); private set
    /**
     * Zero by default here, so a highlighted slice stays in place; MPAndroidChart's default is 18
     * dp.
     */
    var selectionShift = 0f; private set

    fun setSliceSpace(space: Float) { sliceSpace = space }
    fun setIconsOffset(offset: MPPointF) { iconsOffset = offset }
    fun setSelectionShift(shift: Float) { selectionShift = shift }
}

/** The value texts' settings of a chart's data. */
open class ChartData {
    var valueFormatter: ValueFormatter? = null; private set
    var valueTextColor = 0xFF000000.toInt(); private set
    var valueTextSize = 10f; private set

    fun setValueFormatter(formatter: ValueFormatter) { valueFormatter = formatter }
    fun setValueTextColor(color: Int) { valueTextColor = color }
    fun setValueTextSize(size: Float) { valueTextSize = size }
}

class PieData(val dataSet: PieDataSet) : ChartData()
