// Stand-in for MPAndroidChart's value formatters (the library is not served).
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.charts.PieChart
import java.util.Locale

abstract class ValueFormatter {
    abstract fun getFormattedValue(value: Float): String
}

/** Writes a value as a percent with one decimal, "12.5 %". */
class PercentFormatter(private val chart: PieChart?) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = String.format(Locale.US, "%.1f %%", value)
}
