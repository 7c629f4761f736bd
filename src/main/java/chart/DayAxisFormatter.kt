/*
 * Formats bar chart x values as short weekday names in the device locale.
 */
package chart

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Labels the day chart's bars, whose x is the day of the year (Calendar.DAY_OF_YEAR), with that
 * day's short weekday name.
 */
class DayAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // The year stays the current one; only the day of year is replaced.
        val calendar = Calendar.getInstance()
        // toInt truncates, e.g. 32.7f becomes day 32, February 1st.
        calendar.set(Calendar.DAY_OF_YEAR, value.toInt())
        return SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.time)
    }
}
