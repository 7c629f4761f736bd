// Stand-in for MPAndroidChart's BarChart (the library is not served): draws one stacked bar per
// entry of the data it is given, each stack in its data set's colour, over the left axis's range,
// with the x axis's labels from its formatter. It has no gestures.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import kotlin.math.ceil

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<BarData>(context, attrs) {
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val xAxis = XAxis()
    private var drawGridBackground = false
    private var drawBarShadow = false
    private var drawValueAboveBar = true

    fun setDrawGridBackground(enabled: Boolean) { drawGridBackground = enabled }
    fun setDrawBarShadow(enabled: Boolean) { drawBarShadow = enabled }
    fun setDrawValueAboveBar(enabled: Boolean) { drawValueAboveBar = enabled }
    // No gestures here (no highlight by touch, no drag, no zoom): these settings change nothing.
    fun setHighlightFullBarEnabled(enabled: Boolean) = Unit
    fun setHighlightPerTapEnabled(enabled: Boolean) = Unit
    fun setHighlightPerDragEnabled(enabled: Boolean) = Unit
    fun setDoubleTapToZoomEnabled(enabled: Boolean) = Unit
    fun setDragEnabled(enabled: Boolean) = Unit
    fun setPinchZoom(enabled: Boolean) = Unit
    fun setTouchEnabled(enabled: Boolean) = Unit

    /**
     * No legend is drawn, whatever its settings say; MPAndroidChart draws one by default.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = data ?: return
        val density = resources.displayMetrics.density
        val textSize = 10f * density
        paint.textSize = textSize
        val left = if (axisLeft.isEnabled) paint.measureText("0000") else 0f
        // The right axis only reserves room; its labels are never drawn, unlike MPAndroidChart.
        val right = width - if (axisRight.isEnabled) paint.measureText("0000") else 0f
        val top = textSize * 1.5f
        val bottom = height - if (xAxis.isEnabled) textSize * 2f else 0f
        if (right <= left || bottom <= top) return
        val yMin = if (axisLeft.axisMinimum.isNaN()) 0f else axisLeft.axisMinimum
        // Whole-number steps, four or fewer, up to the highest bar.
        val step = ceil((data.yMax - yMin) / 4f).coerceAtLeast(1f)
        val steps = ceil((data.yMax - yMin) / step).toInt().coerceAtLeast(1)
        val yMax = yMin + step * steps
        val xMin = data.xMin - 0.5f
        val xRange = data.xMax + 0.5f - xMin
        fun px(x: Float) = left + (x - xMin) / xRange * (right - left)
        fun py(y: Float) = bottom - (y - yMin) / (yMax - yMin) * (bottom - top)
        paint.style = Paint.Style.FILL
        if (drawGridBackground) {
            paint.color = 0xFFF0F0F0.toInt()
            canvas.drawRect(left, top, right, bottom, paint)
        }
        paint.textAlign = Paint.Align.RIGHT
        if (axisLeft.isEnabled) for (i in 0..steps) {
            val value = yMin + step * i
            if (axisLeft.drawGridLines) {
                paint.color = 0xFFDDDDDD.toInt()
                canvas.drawLine(left, py(value), right, py(value), paint)
            }
            paint.color = axisLeft.textColor
            val label = axisLeft.valueFormatter?.getFormattedValue(value) ?: value.toInt().toString()
            canvas.drawText(label, left - density * 4f, py(value) + textSize / 3f, paint)
        }
        paint.textAlign = Paint.Align.CENTER
        val halfBar = 0.85f / 2f
        // Highlighted bars are drawn no differently, unlike MPAndroidChart, which overlays them.
        for (set in data.dataSets) for (entry in set.entries) {
            val x0 = px(entry.x - halfBar)
            val x1 = px(entry.x + halfBar)
            if (drawBarShadow) {
                paint.color = 0xFFE0E0E0.toInt()
                canvas.drawRect(x0, top, x1, bottom, paint)
            }
            var base = 0f
            entry.yVals.forEachIndexed { i, value ->
                paint.color = set.getColor(i)
                canvas.drawRect(x0, py(base + value), x1, py(base), paint)
                base += value
            }
            if (set.drawValues) {
                paint.color = data.valueTextColor
                paint.textSize = data.valueTextSize * density
                val text = data.valueFormatter?.getFormattedValue(entry.y) ?: entry.y.toString()
                val y = if (drawValueAboveBar) py(entry.y) - density * 3f else py(entry.y) + paint.textSize
                canvas.drawText(text, (x0 + x1) / 2f, y, paint)
                paint.textSize = textSize
            }
            // Vertical grid lines are never drawn, whatever xAxis.drawGridLines says;
            // MPAndroidChart draws them by default.
            if (xAxis.isEnabled) {
                paint.color = xAxis.textColor
                val label = xAxis.valueFormatter?.getFormattedValue(entry.x) ?: entry.x.toInt().toString()
                val y = if (xAxis.position == XAxis.XAxisPosition.BOTTOM) height - textSize / 2f else top - textSize / 3f
                canvas.drawText(label, (x0 + x1) / 2f, y, paint)
            }
        }
    }
}
