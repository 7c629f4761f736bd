// Stand-in for MPAndroidChart's bar data (the library is not served): stacked bar entries, their
// data set and the data a bar chart draws.
package com.github.mikephil.charting.data

/** A bar at [x] whose stacks are [yVals], bottom first; its y is their sum. */
class BarEntry(val x: Float, val yVals: FloatArray) : Entry(yVals.sum())

class BarDataSet(entries: List<BarEntry>, label: String) : DataSet<BarEntry>(entries, label)

class BarData(val dataSets: List<BarDataSet>) : ChartData() {
    var xMin = 0f; private set
    var xMax = 0f; private set
    var yMax = 0f; private set

    init { notifyDataChanged() }

    /** Works out the x range and the highest bar again from the entries. */
    fun notifyDataChanged() {
        val entries = dataSets.flatMap { it.entries }
        xMin = entries.minOfOrNull { it.x } ?: 0f
        xMax = entries.maxOfOrNull { it.x } ?: 0f
        yMax = entries.maxOfOrNull { it.y } ?: 0f
    }
}
