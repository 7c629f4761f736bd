// Stand-in for MPAndroidChart's PieChart (the library is not served): draws one slice per entry of
// the data it is given, each in its data set's colour, with the hole, the values and the legend as
// they are set; a tap on a slice highlights it and tells the selection listener.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<PieData>(context, attrs) {
    var holeRadius = 50f
    var dragDecelerationFrictionCoef = 0.9f
    /**
     * Read nowhere: a drag never turns the pie, unlike MPAndroidChart.
     */
    var isRotationEnabled = true
    var isHighlightPerTapEnabled = true
    private var usePercentValues = false
    private var drawHole = true
    private var holeColor = 0xFFFFFFFF.toInt()
    /**
     * Entry labels and rounded slice ends are never drawn, whatever these settings say;
     * MPAndroidChart draws each when enabled.
     */
    private var drawEntryLabels = true
    private var entryLabelColor = 0xFFFFFFFF.toInt()
    private var centerTextColor = 0xFF000000.toInt()
    private var drawCenterText = true
    private var drawSlicesUnderHole = false
    private var drawRoundedSlices = false
    private val offsets = FloatArray(4)

    fun setUsePercentValues(enabled: Boolean) { usePercentValues = enabled }
    fun setExtraOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        // Taken as pixels here; MPAndroidChart converts these from dp.
        offsets[0] = left; offsets[1] = top; offsets[2] = right; offsets[3] = bottom
    }
    fun setDrawCenterText(enabled: Boolean) { drawCenterText = enabled }
    fun setHoleColor(color: Int) { holeColor = color }
    fun setDrawSlicesUnderHole(enabled: Boolean) { drawSlicesUnderHole = enabled }
    fun setDrawRoundedSlices(enabled: Boolean) { drawRoundedSlices = enabled }
    fun setEntryLabelColor(color: Int) { entryLabelColor = color }
    fun setCenterTextColor(color: Int) { centerTextColor = color }
    fun setDrawEntryLabels(enabled: Boolean) { drawEntryLabels = enabled }

    /** The share of each slice in the whole, in percent, in the order of the entries. */
    private fun slicePercents(): List<Float> {
        val entries = data?.dataSet?.entries ?: return emptyList()
        val total = entries.sumOf { it.value.toDouble() }.toFloat()
        return entries.map { if (total > 0f) it.value * 100f / total else 0f }
    }

    /** The pie's centre x, centre y and radius, inside the offsets and above the legend. */
    private fun pieGeometry(): FloatArray {
        val legendHeight = if (legend.isEnabled) legend.textSize * resources.displayMetrics.density * 1.5f else 0f
        val w = width - offsets[0] - offsets[2]
        val h = height - offsets[1] - offsets[3] - legendHeight
        return floatArrayOf(offsets[0] + w / 2f, offsets[1] + h / 2f, min(w, h) / 2f)
    }

    /** A tap inside the pie highlights the slice under it and tells the listener; outside, nothing is selected. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val set = data?.dataSet
        if (!isHighlightPerTapEnabled || set == null) return super.onTouchEvent(event)
        if (event.action != MotionEvent.ACTION_UP) return true
        val (cx, cy, radius) = pieGeometry()
        var angle = Math.toDegrees(atan2((event.y - cy).toDouble(), (event.x - cx).toDouble())).toFloat() + 90f
        if (angle < 0f) angle += 360f
        var end = 0f
        val index = slicePercents().indexOfFirst { end += it * 3.6f; angle < end }
        // A second tap on the selected slice selects it again; in MPAndroidChart it clears the
        // highlight and calls onNothingSelected.
        if (hypot(event.x - cx, event.y - cy) > radius || index < 0) {
            highlightValues(null)
            listener?.onNothingSelected()
        } else {
            val high = Highlight(index.toFloat(), 0)
            highlightValues(arrayOf(high))
            listener?.onValueSelected(set.entries[index], high)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = data ?: return
        val set = data.dataSet
        val (cx, cy, radius) = pieGeometry()
        if (radius <= 0f) return
        val box = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        val shift = set.selectionShift * resources.displayMetrics.density
        val percents = slicePercents()
        var angle = -90f
        paint.style = Paint.Style.FILL
        percents.forEachIndexed { i, percent ->
            val sweep = percent * 3.6f
            paint.color = set.getColor(i)
            val shifted = highlighted.any { it.x.toInt() == i }
            val slice = if (shifted) RectF(box.left - shift, box.top - shift, box.right + shift, box.bottom + shift) else box
            // The slice space is taken as degrees of arc; MPAndroidChart takes it as a gap in dp.
            canvas.drawArc(slice, angle + set.sliceSpace / 2f, (sweep - set.sliceSpace).coerceAtLeast(0f), true, paint)
            angle += sweep
        }
        // No translucent circle is drawn around the hole; MPAndroidChart draws one at 55% of the
        // radius by default.
        if (drawHole && holeRadius > 0f) {
            paint.color = holeColor
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint)
        }
        if (set.drawValues) {
            paint.color = data.valueTextColor
            paint.textSize = data.valueTextSize * resources.displayMetrics.density
            paint.textAlign = Paint.Align.CENTER
            var start = -90f
            set.entries.forEachIndexed { i, entry ->
                val mid = Math.toRadians((start + percents[i] * 1.8f).toDouble())
                val r = radius * (1f + holeRadius / 100f) / 2f
                val value = if (usePercentValues) percents[i] else entry.value
                val text = data.valueFormatter?.getFormattedValue(value) ?: value.toString()
                canvas.drawText(text, cx + (r * cos(mid)).toFloat(), cy + (r * sin(mid)).toFloat(), paint)
                start += percents[i] * 3.6f
            }
        }
        if (legend.isEnabled) {
            paint.textSize = legend.textSize * resources.displayMetrics.density
            paint.textAlign = Paint.Align.LEFT
            var x = offsets[0]
            val y = height - offsets[3] - paint.textSize / 3f
            set.entries.forEachIndexed { i, entry ->
                paint.color = set.getColor(i)
                canvas.drawRect(x, y - paint.textSize * 0.8f, x + paint.textSize * 0.8f, y, paint)
                x += paint.textSize
                paint.color = legend.textColor
                canvas.drawText(entry.label, x, y, paint)
                x += paint.measureText(entry.label) + paint.textSize
            }
        }
    }
}
