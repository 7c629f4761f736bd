/*
 * Builds a level card: it inflates the card_level layout, fills three counters from
 * ReviewWords.countGrades() and draws a two-slice ring chart of progress inside the current level.
 * setup inflates the layout, configures the chart, then fills the content, and configureChart also
 * calls updateContent, so the data is built twice on creation. The level index comes from
 * ProgressStats.computeLevel(), while the band limits are computed here from the category counts.
 * setType only switches the value text color and then rebuilds everything.
 */
package com.pelreria.features.home.top

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes

import app.category.LetterCategoryA
import app.category.LetterCategoryB
import app.category.LetterCategoryC

import com.pelreria.R
import com.pelreria.util.ProgressStats
import com.pelreria.util.ReviewWords
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF

class LevelView : LinearLayout {

    /**
     * Picks the value text color in updateContent: 0 uses textColorPrimary, and any other value
     * uses textColorSecondary.
     */
    private var type = 0

    /**
     * Each constructor force-unwraps context, so a null context throws before setup runs.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        setup()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        setup()
    }

    constructor(context: Context?) : super(context!!) {
        setup()
    }

    /**
     * Resolves the color of the given attribute provided in [attrColor].
     *
     * Pass `true` for [resolveRefs] if the resolved color
     * should be resolved even further if it is a reference to another resource.
     * For more info, see [Resources.Theme.resolveAttribute].
     */
    private fun resolveColor(
        context: Context,
        @AttrRes attrColor: Int,
        typedValue: TypedValue,
        resolveRefs: Boolean
    ): Int {
        // The Boolean result is ignored, so the caller gets whatever data the TypedValue holds
        // after the lookup; for a color attribute that is the packed color int.
        context.theme.resolveAttribute(attrColor, typedValue, resolveRefs)
        return typedValue.data
    }

    private fun configureChart(chart: PieChart) {

        chart.apply {

            // Slice sizes are relative anyway; this only affects how values would be formatted if
            // drawn.
            setUsePercentValues(true)
            description.isEnabled = false

            setExtraOffsets(0F, 0F, 0F, 0F)

            dragDecelerationFrictionCoef = 0.95f

            // A hole radius of 68 percent of the chart radius turns the pie into a thin ring.
            holeRadius = 68f
            setDrawCenterText(false)
            // The hole takes the theme background color, so the centre blends into the card.
            setHoleColor(resolveColor(this@LevelView.context, R.attr.viewBackground, TypedValue(), true))

            setDrawSlicesUnderHole(false)
            setDrawRoundedSlices(false)

            isRotationEnabled = false
            isHighlightPerTapEnabled = false


            legend.apply {
                isEnabled = true
            }

            setEntryLabelColor(Color.WHITE)
            setCenterTextColor(Color.WHITE)

            val l = legend
            l.textColor = Color.WHITE
            l.textSize = 12f

            // Slice labels are hidden; the legend shows the partLabel and points4 strings instead.
            setDrawEntryLabels(false)


            // Inside apply this resolves to LevelView.updateContent, because PieChart has no such
            // method, so the chart gets data during configuration.
            updateContent()
        }
    }

    private fun setup() {
        // The layout is inflated without a root and then added, so every findViewById below
        // depends on its ids.
        addView(inflate(context, R.layout.card_level, null))

        val chart = findViewById<PieChart>(R.id.card)

        configureChart(chart)
        updateContent()
    }

    private fun updateContent() {
        val chart = findViewById<PieChart>(R.id.card)

        val tvPoints = findViewById<TextView>(R.id.tv_points)
        val tvCorrect = findViewById<TextView>(R.id.tv_correct)
        val tvWrong = findViewById<TextView>(R.id.tv_wrong)

        val tvLevel = findViewById<TextView>(R.id.tv_level)

        // a, b and c drive both the text counters and the weighted points below.
        val interval = ReviewWords.countGrades()

        tvPoints.text = context.getString(R.string.points2, interval.a)
        tvCorrect.text = context.getString(R.string.correct2, interval.b)
        tvWrong.text = context.getString(R.string.wrong2, interval.c)

        tvPoints.setTextColor(Color.WHITE)
        tvCorrect.setTextColor(Color.WHITE)
        tvWrong.setTextColor(Color.WHITE)

        // Weights 1, 2 and 3 per grade; for example a=10, b=5, c=2 gives 10+10+6 = 26 points.
        val points = 1f * interval.a + 2f * interval.b + 3f * interval.c
        val partLabel = context.getString(R.string.level)

        val pieEntries = ArrayList<PieEntry>()

        // The maximum weighted score, with every word in each category counted at that category's
        // weight.
        val pointsSum = (1 * LetterCategoryA.count + 2 * LetterCategoryB.count + 3 * LetterCategoryC.count).toFloat()

        // sum of the per-level weights used for the thresholds below
        val total = 1 + 2 + 4 + 6 + 8 + 10 + 12 + 14 + 16 + 18 + 20 + 22 + 24 + 26 + 28

        // The weights sum to 211, so one unit is pointsSum/211; for example pointsSum 422 gives
        // pointsLevel 2.
        val pointsLevel = pointsSum / total

        // cumulative point thresholds of the levels
        val lvl1 = pointsLevel
        // With pointsLevel 2 the limits run 2, 6, 14, 26 and so on, and lvl15 equals 211 ×
        // pointsLevel, which is exactly pointsSum.
        val lvl2 = 2 * pointsLevel + lvl1
        val lvl3 = 4 * pointsLevel + lvl2
        val lvl4 = 6 * pointsLevel + lvl3
        val lvl5 = 8 * pointsLevel + lvl4
        val lvl6 = 10 * pointsLevel + lvl5
        val lvl7 = 12 * pointsLevel + lvl6
        val lvl8 = 14 * pointsLevel + lvl7
        val lvl9 = 16 * pointsLevel + lvl8
        val lvl10 = 18 * pointsLevel + lvl9
        val lvl11 = 20 * pointsLevel + lvl10
        val lvl12 = 22 * pointsLevel + lvl11
        val lvl13 = 24 * pointsLevel + lvl12
        val lvl14 = 26 * pointsLevel + lvl13
        val lvl15 = 28 * pointsLevel + lvl14

        // The shown level is not derived from the thresholds above; the branches below use this
        // index to pick the band.
        val level = ProgressStats.INSTANCE.computeLevel()

        // The index is zero-based, so index 0 is displayed as level 1.
        tvLevel.text = context.getString(R.string.level_n, level + 1)


        // Each branch splits a band into points already earned above its lower limit and the rest
        // up to its upper limit. With pointsLevel 2, level 2 and points 10: 10-6 = 4 earned, and
        // 14-6-4 = 4 remaining.
        when (level) {
            0     -> {
                // Level 0 starts at zero, so the earned slice is the whole score.
                pieEntries.add(PieEntry(points.toFloat(), partLabel))
                pieEntries.add(PieEntry(lvl1 - points, context.getString(R.string.points4)))


            }

            1     -> {
                pieEntries.add(PieEntry(points - lvl1, partLabel))
                pieEntries.add(PieEntry(lvl2 - lvl1 - (points - lvl1), context.getString(R.string.points4)))
            }
            2     -> {
                pieEntries.add(PieEntry(points - lvl2, partLabel))
                pieEntries.add(PieEntry(lvl3 - lvl2 - (points - lvl2), context.getString(R.string.points4)))
            }
            3     -> {
                pieEntries.add(PieEntry(points - lvl3, partLabel))
                pieEntries.add(PieEntry(lvl4 - lvl3 - (points - lvl3), context.getString(R.string.points4)))
            }
            4     -> {
                pieEntries.add(PieEntry(points - lvl4, partLabel))
                pieEntries.add(PieEntry(lvl5 - lvl4 - (points - lvl4), context.getString(R.string.points4)))
            }
            5     -> {
                pieEntries.add(PieEntry(points - lvl5, partLabel))
                pieEntries.add(PieEntry(lvl6 - lvl5 - (points - lvl5), context.getString(R.string.points4)))
            }
            6     -> {
                pieEntries.add(PieEntry(points - lvl6, partLabel))
                pieEntries.add(PieEntry(lvl7 - lvl6 - (points - lvl6), context.getString(R.string.points4)))
            }
            7     -> {
                pieEntries.add(PieEntry(points - lvl7, partLabel))
                pieEntries.add(PieEntry(lvl8 - lvl7 - (points - lvl7), context.getString(R.string.points4)))
            }
            8     -> {
                pieEntries.add(PieEntry(points - lvl8, partLabel))
                pieEntries.add(PieEntry(lvl9 - lvl8 - (points - lvl8), context.getString(R.string.points4)))
            }
            9     -> {
                pieEntries.add(PieEntry(points - lvl9, partLabel))
                pieEntries.add(PieEntry(lvl10 - lvl9 - (points - lvl9), context.getString(R.string.points4)))
            }
            10    -> {
                pieEntries.add(PieEntry(points - lvl10, partLabel))
                pieEntries.add(PieEntry(lvl11 - lvl10 - (points - lvl10), context.getString(R.string.points4)))
            }
            11    -> {
                pieEntries.add(PieEntry(points - lvl11, partLabel))
                pieEntries.add(PieEntry(lvl12 - lvl11 - (points - lvl11), context.getString(R.string.points4)))
            }
            12    -> {
                pieEntries.add(PieEntry(points - lvl12, partLabel))
                pieEntries.add(PieEntry(lvl13 - lvl12 - (points - lvl12), context.getString(R.string.points4)))
            }
            13    -> {
                pieEntries.add(PieEntry(points - lvl13, partLabel))
                pieEntries.add(PieEntry(lvl14 - lvl13 - (points - lvl13), context.getString(R.string.points4)))
            }
            else  -> {
                // Every index from 14 upward uses the final band from lvl14 to lvl15.
                pieEntries.add(PieEntry(points - lvl14, partLabel))
                pieEntries.add(PieEntry(lvl15 - lvl14 - (points - lvl14), context.getString(R.string.points4)))
            }
        }


        // The empty label keeps a data set title out of the legend; the legend entries come from
        // the slice labels.
        val dataSet = PieDataSet(pieEntries, "")
        dataSet.setDrawValues(false)

        dataSet.setSliceSpace(3f)
        dataSet.setIconsOffset(MPPointF(0f,  40f))
        dataSet.setSelectionShift(5F)

        // Colors map to slices in entry order: the accent color for earned points, grey for the
        // remainder.
        val colors = ArrayList<Int>()
        colors.add(context.getColor(R.color.category_0))
        colors.add(context.getColor(R.color.md_grey_300))
        dataSet.setColors(colors)

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(chart))
        data.setValueTextSize(10f)

        if (type == 0) {
            data.setValueTextColor(resolveColor(context, R.attr.textColorPrimary, TypedValue(), true))
        } else {
            data.setValueTextColor(resolveColor(context, R.attr.textColorSecondary, TypedValue(), true))
        }

        // pointsLevel is zero when all category counts are zero, and the value text is then shrunk
        // to nothing.
        if (pointsLevel <= 0) {
            data.setValueTextSize(0F)
        }
        // Assigning new data does not redraw by itself; invalidate forces the chart to repaint.
        chart.data = data
        chart.invalidate()
    }

    fun setTitle(title: String) {
        val txtTitle = findViewById<TextView>(R.id.tv_title)
        txtTitle.text = title
    }

    /**
     * Re-reads all statistics and rebuilds the chart, not just the text colors.
     */
    fun setType(type: Int) {
        this.type = type
        updateContent()
    }
}
