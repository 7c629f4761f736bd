/*
 * Shared shape constants: defaultShape is RectangleShape and noShape is null, both produced by the
 * identity function shapeOf.
 */
package ui.modifier

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

open class ShapeDefaults {
    companion object Companion {
        fun shapeOf(shape: Shape?)= shape

        val defaultShape = shapeOf(RectangleShape)
        val noShape = shapeOf(null)
    }

}
