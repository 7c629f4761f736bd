/*
 * Text span that paints characters with a brush's shader, sized by the Size stored in color, and
 * applies the given width to the paint before each draw.
 */
package app.text.style

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import ui.text.applyWidth

class ShaderSpan(
    val source: ShaderBrush,
    private val width: Float
) : CharacterStyle(), UpdateAppearance {
    private val colorState = mutableStateOf(Size.Unspecified)

    // No shader until a specified, non-empty size has been set.
    private val shader = derivedStateOf {
        colorState.value.let { color ->
            if (color == Size.Unspecified || color.isEmpty()) null else source.createShader(color)
        }
    }

    var color: Size
        get() = colorState.value
        set(value) {
            colorState.value = value
        }

    override fun updateDrawState(paint: TextPaint) {
        paint.applyWidth(width)
        // Reading shader re-creates it only after color changes; a null value removes any shader
        // from the paint.
        paint.shader = shader.value
    }
}
