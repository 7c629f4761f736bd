/*
 * Text span that switches text painting between fill and outline according to a Compose DrawStyle.
 * It converts Compose stroke caps, joins and path effects to their android.graphics equivalents on
 * each draw.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class StrokeSpan(
    private val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {
    /**
     * Any cap or join outside the three listed values falls back to BUTT or MITER.
     */
    private fun StrokeCap.toStrokeCap(): Paint.Cap =
        when {
            this == StrokeCap.Butt -> Paint.Cap.BUTT
            this == StrokeCap.Round -> Paint.Cap.ROUND
            this == StrokeCap.Square -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }

    private fun StrokeJoin.toStrokeJoin(): Paint.Join =
        when {
            this == StrokeJoin.Miter -> Paint.Join.MITER
            this == StrokeJoin.Round -> Paint.Join.ROUND
            this == StrokeJoin.Bevel -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves nothing to update.
        if (paint == null) return
        // Binding the property to a local lets the is Stroke branch read width, miter and the rest
        // without a cast.
        when (val style = style) {
            // Fill sets only the paint style; stroke width, miter, join and cap stay as the paint
            // already had them.
            Fill -> {
                paint.style = Paint.Style.FILL
            }

            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                paint.strokeJoin = style.join.toStrokeJoin()
                paint.strokeCap = style.cap.toStrokeCap()
                // The stroke's path effect is applied to the text paint.
                // With no path effect, any effect already set on the paint is cleared.
                paint.pathEffect = style.pathEffect?.asAndroidPathEffect()
            }
        }
    }
}
