/*
 * Shows a stacked bar chart of four level counts over either a day range or a month range, chosen
 * by a boolean fragment argument. Once the view is created, the chart is styled, the summary text
 * is set, and snapshots between the range start and now are queried on an IO thread and delivered
 * on the main thread. Days with no stored row are filled with zero-valued entities. drawChart then
 * plots one bar per day or collapses the days into one bar per month. The binding exists only
 * between createContentView and clearBindings, and the query subscription is added to a
 * CompositeDisposable.
 */
package com.pelreria.features.snapshot

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.congrats.BaseFragment
import app.binding.ChartBinding
import chart.DayAxisFormatter
import chart.MonthAxisFormatter
import com.pelreria.R
import com.pelreria.data.db.SnapshotDatabase
import com.pelreria.data.entity.SnapshotEntity
import com.pelreria.features.base.BaseActivity
import com.pelreria.util.DateHelper
import com.pelreria.util.ThemeUtils.resolveThemeColor
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.StackedValueFormatter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import logging.Logger

class SnapshotChartFragment : BaseFragment() {

    /**
     * Collects the database subscription made in loadSnapshotPoints.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set in createContentView and nulled in clearBindings; getBinding throws outside that window,
     * which is why drawChart checks this field directly.
     */
    private var binding: ChartBinding? = null

    companion object {
        /**
         * Stores the range choice under the "isDay" key; updateTitleAndLoad reads it with false as
         * the default, so a fragment created without arguments shows the month view.
         */
        fun newInstance(isDay: Boolean): SnapshotChartFragment {
            val fragment = SnapshotChartFragment()
            val bundle = Bundle()
            bundle.putBoolean("isDay", isDay)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun clearBindings() {
        binding = null
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ChartBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Scans the whole array; buildDayEntries calls this and then findEntry again, so each day
     * costs two passes over the query result.
     */
    private fun hasEntryFor(receive: Array<SnapshotEntity>, currentId: String): Boolean {
        return findEntry(receive, currentId) != null
    }

    private fun getBinding(): ChartBinding {
        return binding!!
    }

    /**
     * Returns the first snapshot whose id equals the date key; with duplicate ids the later ones
     * are ignored.
     */
    private fun findEntry(receive: Array<SnapshotEntity>, currentId: String): SnapshotEntity? {
        for (snapshot in receive) {
            if (snapshot.id == currentId) {
                return snapshot
            }
        }
        return null
    }

    /**
     * Turns off the description, legend, grid lines, right axis and every touch gesture, so the
     * chart is display-only. Axis text colour follows the activity's dark-mode flag, and the cast
     * requires the host to be a BaseActivity.
     */
    private fun configureChart() {
        getBinding().chart.apply {
            description.isEnabled = false
            setDrawGridBackground(false)
            setDrawBarShadow(false)
            setDrawValueAboveBar(false)
            setHighlightFullBarEnabled(false)

            val leftAxis = axisLeft
            // Bars are stacked counts, so the left axis starts at zero.
            leftAxis.axisMinimum = 0f
            leftAxis.setDrawGridLines(false)

            val base = requireActivity() as BaseActivity
            if (base.isDarkMode) {
                leftAxis.textColor = Color.WHITE
            } else {
                leftAxis.textColor = Color.BLACK
            }

            axisRight.isEnabled = false
            axisRight.setDrawGridLines(false)

            val xAxis = xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            if (base.isDarkMode) {
                xAxis.textColor = Color.WHITE
            } else {
                xAxis.textColor = Color.BLACK
            }

            // Placeholder formatter; drawChart sets a DayAxisFormatter or MonthAxisFormatter once
            // data arrives.
            xAxis.valueFormatter = DayAxisFormatter()

            val legend = legend
            legend.isEnabled = false


            setHighlightPerTapEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setHighlightFullBarEnabled(false)
            setHighlightPerDragEnabled(false)

            setDragEnabled(false)
            highlightValues(null)
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            setTouchEnabled(false)

            // Empty, so nothing is shown while the query is pending.
            setNoDataText("")
        }
    }

    /**
     * Styling must be done before the load, because drawChart only sets data and relies on the
     * chart already being configured.
     */
    private fun setupViews() {
        configureChart()
        updateTitleAndLoad()
    }


    /**
     * Both range ends are turned into date keys with formatDateKey for the query. The `from`
     * Calendar is later advanced in place by buildDayEntries.
     */
    private fun loadSnapshotPoints(isDay: Boolean) {
        val from = DateHelper.getRangeStart(isDay)
        val to = DateHelper.nowCalendar
        val currentIdFrom = DateHelper.formatDateKey(from)
        val currentIdTo = DateHelper.formatDateKey(to)
        Logger.writer.debug("loadSnapshotPointsFromDBB $currentIdFrom to $currentIdTo")
        SnapshotDatabase.getDatabase().snapshotDao()
            .findBetween(currentIdFrom, currentIdTo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread because of observeOn, so drawChart can touch views.
                buildDayEntries(from, to, isDay, it)
            }, {
                logError(it)
            }).addTo(disposables)
    }

    /**
     * Steps one day at a time while `from` is not after `to`, mutating `from`, and adds one entity
     * per step: the stored row for that date key or a zero-filled placeholder. For example, three
     * days with a stored row only for the middle day give [zero, stored, zero].
     */
    private fun buildDayEntries(
        from: Calendar,
        to: Calendar,
        isDay: Boolean,
        today: Array<SnapshotEntity>
    ) {
        val result = ArrayList<SnapshotEntity>()
        while (!from.after(to)) {
            val currentId = DateHelper.formatDateKey(from)
            val currentYear = from.get(Calendar.YEAR) // year
            val currentMonth = from.get(Calendar.MONTH)
            // Uses day-of-year rather than day-of-month, so day-mode x values rise through a year
            // and restart at 1 after 31 December.
            val currentDay = from.get(Calendar.DAY_OF_YEAR)
            if (hasEntryFor(today, currentId)) {
                Logger.writer.debug("if currentId $currentId day $currentDay")
                val entry = findEntry(today, currentId)
                // Overwrites the stored row's day so stored rows and placeholders share the same x
                // scale.
                entry?.day = currentDay
                result.add(entry!!)
            } else {
                Logger.writer.debug("else currentId $currentId day $currentDay")
                result.add(
                    SnapshotEntity(
                        currentId,
                        0, 0, 0, 0,
                        currentDay,
                        currentMonth,
                        currentYear
                    )
                )
            }
            // Mutates the Calendar the caller passed in.
            from.add(Calendar.DAY_OF_YEAR, +1)
        }
        drawChart(result, isDay)
    }

    private fun logError(it: Throwable) {
        Logger.writer.error(it)
    }

    private fun drawChart(values: ArrayList<SnapshotEntity>, isDay: Boolean) {
        // The database callback can arrive after the view is gone, when binding has been cleared.
        if (binding == null || values.isEmpty()) return
        val yVals1 = ArrayList<BarEntry>()
        if (isDay) {
            Logger.writer.info("isDay true")
            val dayAxisFormatter = DayAxisFormatter()
            getBinding().chart.xAxis.valueFormatter = dayAxisFormatter
            // Each day becomes one stacked bar at x = day-of-year, with segments lvl1 through
            // lvl4.
            for (i in values.indices) {
                val value = values[i]
                Logger.writer.debug("Draw current ${value.id} ${value.day}")
                val vals = floatArrayOf(
                    value.lvl1.toFloat(),
                    value.lvl2.toFloat(),
                    value.lvl3.toFloat(),
                    value.lvl4.toFloat()
                )
                yVals1.add(
                    BarEntry(
                        value.day.toFloat(),
                        vals
                    )
                )
            }
        } else {
            if (!isDay) {
                Logger.writer.info("isDay false")
                val monthAxisFormatter = MonthAxisFormatter()
                getBinding().chart.xAxis.valueFormatter = monthAxisFormatter
                // Month mode does not sum the days. Within a month, each row overwrites the four
                // counters, so a month's bar shows its last row. A bar is emitted only when the
                // month changes, and once more after the loop.
                var currentMonth = values[0].month
                var currentMonthX = currentMonth
                var currentLvl1 = 0
                var currentLvl2 = 0
                var currentLvl3 = 0
                var currentLvl4 = 0
                for (i in values.indices) {
                    val value = values[i]
                    if (value.month == currentMonth) {
                        currentLvl1 = value.lvl1
                        currentLvl2 = value.lvl2
                        currentLvl3 = value.lvl3
                        currentLvl4 = value.lvl4
                    } else {
                        Logger.writer.debug("Draw currentMonth $currentMonth")
                        Logger.writer.debug("Draw currentMonthX $currentMonthX")
                        val vals = floatArrayOf(
                            currentLvl1.toFloat(),
                            currentLvl2.toFloat(),
                            currentLvl3.toFloat(),
                            currentLvl4.toFloat()
                        )
                        yVals1.add(
                            BarEntry(
                                currentMonthX.toFloat(),
                                vals
                            )
                        )
                        currentMonth = value.month

                        // Move the x position forward to the new month, continuing past December
                        while (currentMonth > currentMonthX) currentMonthX++

                        if (currentMonth < currentMonthX) {
                            // Calendar.MONTH is zero-based. Going from December (11) to January
                            // (0), the first loop does nothing; then 0 + 12 > 11 lifts
                            // currentMonthX to 12. January therefore plots at 12 instead of
                            // jumping back to 0.
                            while (currentMonth + 12 > currentMonthX) currentMonthX++
                        }

                        // If the new month's first row is all zeros, such as a placeholder, the
                        // previous month's levels carry over. Any later row in the same month
                        // still overwrites them.
                        if ((value.lvl1 + value.lvl2 + value.lvl3 + value.lvl4) > 0) {
                            currentLvl1 = value.lvl1
                            currentLvl2 = value.lvl2
                            currentLvl3 = value.lvl3
                            currentLvl4 = value.lvl4
                        }
                    }
                }
                // Closes the final month, which the loop never emits because it only emits on a
                // month change.
                val vals = floatArrayOf(
                    currentLvl1.toFloat(),
                    currentLvl2.toFloat(),
                    currentLvl3.toFloat(),
                    currentLvl4.toFloat()
                )
                yVals1.add(
                    BarEntry(
                        currentMonthX.toFloat(),
                        vals
                    )
                )
            }
        }
        val set1: BarDataSet
        // A single data set with four colours, so stack segments lvl1 to lvl4 are drawn green,
        // blue, red and orange, in that order.
        set1 = BarDataSet(yVals1, "")
        set1.setDrawValues(false)
        val colorsList = ArrayList<Int>()
        colorsList.add(resolveThemeColor(requireContext(), R.attr.customGreenColor))
        colorsList.add(resolveThemeColor(requireContext(), R.attr.customBlueColor))
        colorsList.add(resolveThemeColor(requireContext(), R.attr.customRedColor))
        colorsList.add(resolveThemeColor(requireContext(), R.attr.customOrangeColor))
        set1.setColors(colorsList)
        var dataSets = ArrayList<BarDataSet>()
        dataSets.add(set1)
        if (dataSets.isNotEmpty())
            // Exceptions thrown while building or applying the data are discarded, so the chart
            // keeps whatever it showed before.
            try {
                val data: BarData = BarData(dataSets)
                data.setValueFormatter(StackedValueFormatter(false, "", 0))
                data.setValueTextColor(Color.WHITE)
                getBinding().chart.data = data
                getBinding().chart.highlightValues(null)
                // Notifies the data and the chart before invalidating, so axis bounds are
                // recomputed from the new entries before the redraw.
                data.notifyDataChanged()
                getBinding().chart.notifyDataSetChanged()
                getBinding().chart.invalidate()
            } catch (_: Exception) {

            }
    }

    /**
     * Needs the binding to exist, since it writes the summary text from DateHelper before starting
     * the load with the same range flag.
     */
    private fun updateTitleAndLoad() {
        val isDay = arguments?.getBoolean("isDay", false) ?: false

        if (isDay) {
            getBinding().summaryText.text = DateHelper.formatDayRange()
        } else if (!isDay) {
            getBinding().summaryText.text = DateHelper.formatMonthRange()
        }
        loadSnapshotPoints(isDay)
    }
}
