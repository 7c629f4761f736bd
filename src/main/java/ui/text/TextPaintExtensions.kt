/*
 * Paint helpers: alpha from a fraction, and a blur radius kept above zero.
 */
package ui.text

import android.text.TextPaint
import kotlin.math.roundToInt

/** Sets the paint's alpha from a fraction in [0, 1]; NaN leaves it as it is. */
fun TextPaint.applyWidth(alpha: Float) {
    // For example, 0.5 gives 127.5, which rounds to 128, and 1.3 is clamped to 1, giving 255.
    if (!alpha.isNaN()) this.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
}

/** A zero blur radius would remove the shadow layer, so it becomes the smallest radius there is. */
internal fun correctBlurRadius(blurRadius: Float): Float = if (blurRadius == 0f) Float.MIN_VALUE else blurRadius
