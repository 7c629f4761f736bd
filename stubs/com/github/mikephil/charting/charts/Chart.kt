// Stand-in for MPAndroidChart's chart base (the library is not served): what the pie and bar charts
// share: description, legend, data, the text shown while there is no data, and the highlight with
// its selection listener.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

abstract class Chart<T : Any>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Never drawn here; MPAndroidChart draws the description text in a corner by default.
     */
    val description = Description()
    val legend = Legend()
    var data: T? = null
    private var noDataText = "No chart data available."
    protected var listener: OnChartValueSelectedListener? = null
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The highlighted values; none when empty. */
    var highlighted: List<Highlight> = emptyList(); private set

    fun setNoDataText(text: String) { noDataText = text }
    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener) { listener = l }

    /** Highlights the value at [x] of data set [dataSetIndex]; the selection listener is not told. */
    fun highlightValue(x: Float, dataSetIndex: Int) = highlightValues(arrayOf(Highlight(x, dataSetIndex)))

    /** Replaces the highlighted values; null clears them. */
    fun highlightValues(highs: Array<Highlight>?) {
        highlighted = highs?.toList() ?: emptyList()
        invalidate()
    }

    /** The data changed: draw it again. */
    fun notifyDataSetChanged() = invalidate()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data != null) return
        // Grey here; MPAndroidChart draws the no-data text in orange by default.
        paint.color = 0xFF888888.toInt()
        paint.textSize = 12f * resources.displayMetrics.density
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(noDataText, width / 2f, height / 2f, paint)
    }
}
