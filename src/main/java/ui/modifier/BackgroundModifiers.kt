/*
 * Adds one graphics layer with shadow elevation, shape, clipping and shadow colors, but only when
 * elevation is positive or clip is requested. Otherwise it returns the receiver unchanged.
 * Elevation is taken as dp and converted to pixels inside the layer. With elevation 0 and the
 * default clip, no layer is added.
 */
package ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.unit.dp

fun Modifier.backgroundModifier(
    elevation: Float,
    shape: Shape =  RectangleShape,
    clip: Boolean = elevation.dp > 0.dp,
    ambientColor: Color = DefaultShadowColor,
    spotColor: Color = DefaultShadowColor,
): Modifier {

    return if (elevation.dp > 0.dp || clip) {
        // The inspector info block is empty, so inspection tools show no parameters for this
        // modifier.
        this.inspectable(debugInspectorInfo { }) {
            Modifier.graphicsLayer {
                shadowElevation = elevation.dp.toPx()
                this.shape = shape
                this.clip = clip
                ambientShadowColor = ambientColor
                spotShadowColor = spotColor
            }
        }
    } else {
        this
    }
}
