/*
 * Extends TextPaint with setters that translate Compose text styling (brush, colour, draw style,
 * shadow, decoration) into paint settings. The draw style, shadow and decoration setters remember
 * the last applied value and skip work when it is unchanged, and they ignore null rather than
 * resetting.
 */
package ui.text

import android.text.TextPaint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toComposePaint
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration

internal class DecoratedTextPaint(flags: Int, density: Float) : TextPaint(flags) {
    /**
     * A Compose Paint obtained from this TextPaint, through which blend mode, colour, shader,
     * style and stroke settings are written.
     */
    private val nativePaint: Paint
    private var brush: DrawStyle? = null
    private var shadow: Shadow
    private var textDecoration: TextDecoration

    var alphaValue: BlendMode
        get() = nativePaint.blendMode
        set(value) {
            nativePaint.blendMode = value
        }

    /**
     * brush starts null, so the first non-null draw style is never skipped as unchanged. A first
     * Shadow.None or TextDecoration.None equals the initial value and does nothing.
     */
    init {
        this.density = density
        nativePaint = this.toComposePaint()
        textDecoration = TextDecoration.None
        shadow = Shadow.None
    }

    fun applyBrush(b: Brush?, size: Size, alpha: Float) {
        // Because && binds tighter than ||, a brush is applied when it is a SolidColor with a
        // specified colour, or a ShaderBrush with a specified size. A NaN alpha keeps the paint's
        // current alpha; otherwise alpha is clamped, so 1.4 becomes 1.0.
        if (b is SolidColor && b.value != Color.Unspecified || b is ShaderBrush && size != Size.Unspecified) {
            b.applyTo(
                size,
                nativePaint,
                if (alpha.isNaN()) nativePaint.alpha else alpha.coerceIn(0f, 1f)
            )
        } else {
            // Only a null brush clears the shader. An unspecified SolidColor, or a ShaderBrush
            // without a size, leaves the paint as it was.
            if (b == null) {
                nativePaint.shader = null
            }
        }
    }

    fun applyColor(color: Color) {
        // A colour equal to Color.Unspecified changes nothing, neither colour nor shader.
        if (color != Color.Unspecified) {
            nativePaint.color = color
            // Clearing the shader stops a shader left by an earlier brush from drawing instead of
            // this colour.
            nativePaint.shader = null
        }
    }

    fun setBrush(textForegroundStyle: DrawStyle?) {
        if (textForegroundStyle == null) return

        if (textForegroundStyle != brush) {
            brush = textForegroundStyle
            if (textForegroundStyle == Fill) {
                nativePaint.style = PaintingStyle.Fill
            } else if (textForegroundStyle is Stroke) {
                nativePaint.style = PaintingStyle.Stroke
                nativePaint.strokeWidth = textForegroundStyle.width
                nativePaint.strokeMiterLimit = textForegroundStyle.miter
                nativePaint.strokeJoin = textForegroundStyle.join
                nativePaint.strokeCap = textForegroundStyle.cap
                nativePaint.pathEffect = textForegroundStyle.pathEffect
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        if (shadow == null) return

        if (shadow != this.shadow) {
            this.shadow = shadow
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                    correctBlurRadius(this.shadow.blurRadius),
                    this.shadow.offset.x,
                    this.shadow.offset.y,
                    this.shadow.color.toArgb()
                )
            }
        }
    }

    fun setTextDecoration(decoration: TextDecoration?) {
        if (decoration == null) return

        if (decoration != this.textDecoration) {
            this.textDecoration = decoration

            // Each flag comes from the combined decoration, so Underline plus LineThrough turns
            // both on and None turns both off.
            isUnderlineText = textDecoration.contains(TextDecoration.Underline)
            isStrikeThruText = textDecoration.contains(TextDecoration.LineThrough)
        }
    }
}
