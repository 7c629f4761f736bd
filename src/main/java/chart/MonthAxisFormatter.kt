/*
 * Formats bar chart x values as short month names in the device locale.
 */
package chart

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * Labels the month chart's bars, whose x is the 0-based Calendar.MONTH, counted on past December
 * (12 is January again), with the month's short name.
 */
class MonthAxisFormatter : ValueFormatter() {
    /**
     * mod keeps the index in 0..11 even for negatives: 12 gives 0 (January), 13 gives 1, -1 gives
     * 11; fractions are truncated first.
     */
    override fun getFormattedValue(value: Float): String =
        DateFormatSymbols.getInstance(Locale.getDefault()).shortMonths[value.toInt().mod(12)]
}
