// Stand-in for MPAndroidChart's value formatters (the library is not served).
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.charts.PieChart
import java.util.Locale

abstract class ValueFormatter {
    abstract fun getFormattedValue(value: Float): String
}

/** Writes a value as a percent with one decimal, "12.5 %". */
class PercentFormatter(private val chart: PieChart?) : ValueFormatter() {
    /**
     * Ungrouped, with a dot; MPAndroidChart's format groups thousands and follows the default
     * locale.
     */
    override fun getFormattedValue(value: Float): String = String.format(Locale.US, "%.1f %%", value)
}

/** Writes a bar's value with [decimals] decimals and [suffix]; the bar chart draws each bar's total only, whatever [drawWholeStack] says. */
class StackedValueFormatter(drawWholeStack: Boolean, private val suffix: String, private val decimals: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = String.format(Locale.US, "%.${decimals}f", value) + suffix
}
