/*
 * Provides date helpers based on the device's default calendar: daily counters kept in
 * PreferencesManager, labels for six-day and six-month ranges, a compact date key, and the current
 * season. Counters are stored as a "day;count" string that getCounter parses and addToCounter
 * writes, so a value saved on another day of the year reads as zero. Reading currentSeason also
 * writes preferences when the season differs from the stored one.
 */
package com.pelreria.util

import com.pelreria.PelreriaApplication
import com.pelreria.data.manager.PreferencesManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateHelper {

    /**
     * Cada 1 dia que pasa, se borra el contador.
     */
    private fun addToCounter(key: String, extraCount: Int) {
        val timeZone = TimeZone.getDefault()
        val calendar = getInstance(timeZone)
        val currentDay: Int = calendar.get(DAY_OF_YEAR)

        // Reuses getCounter, so a value from another day restarts at zero before the addition. For
        // example, stored "45;3" read on day 45 plus 1 writes "45;4", but read on day 46 it writes
        // "46;1".
        var counter = getCounter(key)
        counter += extraCount

        val newValue = "$currentDay;$counter"

        //store the value
        PreferencesManager.putString2(key, newValue)
    }

    /**
     * If counter is set to a different day then return 0
     */
    fun getCounter(key: String): Int {

        val timeZone = TimeZone.getDefault()
        val calendar = getInstance(timeZone)

        val currentDay: Int = calendar.get(DAY_OF_YEAR)

        val currentValue: String = PreferencesManager.getString(key, "")
        var counter = 0

        // An empty stored string means there is no counter yet and gives 0. A non-empty value must
        // hold an integer day, a semicolon and an integer count, or toInt or pieces[1] throws.
        if (currentValue.length > 0) {
            val pieces = currentValue.split(";")
            val storedDay: Int = pieces[0].toInt()
            if (storedDay == currentDay) {
                counter = pieces[1].toInt()
            }
        }
        return counter
    }

    fun getRangeStart(byDays: Boolean): Calendar {
        val calendar = getInstance()
        val date = Date()
        calendar.time = date

        if (byDays) {
            calendar.add(DAY_OF_YEAR, -6)
        } else {
            calendar.add(MONTH, -6)
        }

        return calendar
    }

    fun formatDateKey(from: Calendar): String {
        // Joins the year with the zero-padded MONTH and DAY_OF_MONTH fields, giving eight
        // characters for a four-digit year.
        return "" + from.get(YEAR) + twoDigitMonth(from) + twoDigitDay(from)
    }

    fun formatDayRange(days: Int = 6): String {
        val calendar = getInstance()
        val date = Date()
        calendar.time = date
        // calendar.time returns a new Date, so todate keeps the current instant after add moves
        // the calendar back.
        val todate = calendar.time

        calendar.add(DAY_OF_YEAR, -days)
        val initDate = calendar.time

        val firstFormatter = SimpleDateFormat("dd", Locale.US)
        val secondFormatter = SimpleDateFormat("dd MMM", Locale.US)

        val firstDate = firstFormatter.format(initDate)
        // Only the end label carries the month, in US English; with days = 6 and today the 15th,
        // the result starts "09 - 15" followed by the short month name.
        val secondDate = secondFormatter.format(todate)

        return "$firstDate - $secondDate"
    }

    fun formatMonthRange(months: Int = 6): String {
        val calendar = getInstance()
        val date = Date()
        calendar.time = date
        val todate = calendar.time

        calendar.add(MONTH, -months)
        val initDate = calendar.time

        val context = PelreriaApplication.initSlow()
        // Month names follow the locale of the context's current resource configuration, giving
        // the pattern "MMM - MMM yyyy".
        val locale = context.getResources().configuration.locale

        val firstFormatter = SimpleDateFormat("MMM", locale)
        val secondFormatter = SimpleDateFormat("MMM yyyy", locale)

        val firstDate = firstFormatter.format(initDate)
        val secondDate = secondFormatter.format(todate)

        return "$firstDate - $secondDate"
    }

    private fun twoDigitDay(calendar: Calendar): String {
        val month: Int = calendar.get(DAY_OF_MONTH)
        return if (month < 10)
            "0" + month
        else
            "" + month
    }

    private fun twoDigitMonth(calendar: Calendar): String {
        val month: Int = calendar.get(MONTH)
        return if (month < 10)
            "0" + month
        else
            "" + month
    }

    val currentSeason: Season
        get() {
            val date = Date()
            val calendar = getInstance()
            calendar.time = date
            val lessThan9 = arrayOf(
                Season.WINTER,
                Season.WINTER,
                Season.SPRING,
                Season.SPRING,
                Season.SPRING,
                Season.SUMMER,
                Season.SUMMER,
                Season.SUMMER,
                Season.FALL,
                Season.FALL,
                Season.FALL,
                Season.WINTER
            )
            // MONTH is zero-based, so index 0 maps to WINTER, 2 to SPRING, 5 to SUMMER, 8 to FALL
            // and 11 to WINTER.
            val month: Int = calendar.get(MONTH)


            val season: Season = lessThan9.get(month)

            val previousSeason: String? =
                PreferencesManager.getString("current_season_new", "")

            val currentSeason: String = when (season) {
                Season.FALL -> {
                    "fall"
                }

                Season.WINTER -> {
                    "winter"
                }

                Season.SPRING -> {
                    "spring"
                }

                Season.SUMMER -> {
                    "summer"
                }
            }

            // On the first read after the stored season name changes, including when none is
            // stored, time_offer is set to now plus 86,400,000 ms (one day). The new name is then
            // saved, so later reads in the same season write nothing.
            if (previousSeason != currentSeason) {
                // season changed: set a new offer time
                PreferencesManager.putString2("time_offer", "" + (calendar.getTimeInMillis() + (1000 * 60 * 60 * 24)))
                PreferencesManager.putString2("current_season_new", currentSeason)
            }


            return season
        }

    val nowCalendar: Calendar
        get() {
            val cal = getInstance()
            cal.time = Date()
            return cal
        }

    fun incrementCounter(key: String) {
        addToCounter(key, 1)
    }

    enum class Season {
        SPRING,
        SUMMER,
        FALL,
        WINTER
    }
}
