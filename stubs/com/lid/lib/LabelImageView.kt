// Stand-in for LabelView's LabelImageView (com.github.linger1216:labelview, not served): an image
// with a text label drawn across its top corner.
package com.lid.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LabelImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var labelText: String = ""

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12f * context.resources.displayMetrics.density
    }

    fun setLabelText(text: String) {
        labelText = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The label is plain white text at the top-left padding, with no triangle or rotation as
        // in the library's corner label.
        canvas.drawText(labelText, paddingLeft.toFloat(), paddingTop - paint.ascent(), paint)
    }
}
