/*
 * Adds a graphics layer that blurs by width and height radii in dp and clips to a shape. A layer
 * is added only when both radii are positive or a shape is given. A null shape uses Decal edges, a
 * rectangle and no clipping. A given shape uses Clamp edges and clips. For example, width 4,
 * height 0 and a null shape return the receiver unchanged.
 */
package ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.TileMode

fun Modifier.clipToSizedShape(width: Float, height: Float, shape: Shape?): Modifier {
    val mode = if (shape != null) {
        TileMode.Clamp
    } else {
        TileMode.Decal
    }
    val clip: Boolean = shape != null

    return if ((width.dp > 0.dp && height.dp > 0.dp) || clip) {
        this.graphicsLayer {
            val w = width.dp.toPx()
            val h = height.dp.toPx()
            // With a shape but a zero radius, the layer still clips but applies no blur.
            renderEffect = if (w > 0f && h > 0f) {
                BlurEffect(w, h, mode)
            } else {
                null
            }
            this.shape = shape ?: RectangleShape
            this.clip = clip
        }
    } else {
        this
    }
}

/**
 * Uses the same blur radius on both axes.
 */
fun Modifier.clipToShape(size: Float, shape: Shape?): Modifier =
    this.clipToSizedShape(size, size, shape)
