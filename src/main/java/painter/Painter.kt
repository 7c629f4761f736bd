package painter

import androidx.compose.ui.unit.LayoutDirection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Base class for content drawn into a [DrawScope]. Alpha and color filter values that
 * the implementation does not apply itself are applied by drawing into a layer.
 */
abstract class Painter {

    /**
     * Paint used to configure alpha and color filter values when alpha or colorFilter
     * are not applied by the implementation itself
     */
    private var layerPaint: Paint? = null

    /**
     * Boolean to determine if drawing into a graphics layer is necessary
     * based on provided alpha and/or colorFilter
     */
    private var useLayer: Boolean = false

    /**
     * These hold the last applied values, so the apply functions only call the subclass when a
     * value actually changes.
     */
    private var alpha: Float = DefaultAlpha
    private var colorFilter: ColorFilter? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /** Draw callback for this painter */
    private val drawLambda: DrawScope.() -> Unit = { onDraw() }

    /**
     * Gets the intrinsic [Size] of this [Painter].
     */
    abstract val intrinsicSize: Size

    /**
     * Draws the content of this [Painter]
     */
    protected abstract fun DrawScope.onDraw()

    /**
     * Callback used to indicate whether or not the current painter
     * uses the opacity value provided as part of [DrawScope.draw]
     */
    protected abstract fun setAlpha(alpha: Float): Boolean

    /**
     * Callback used to indicate whether or not the current painter
     * uses the color filter value provided as part of [DrawScope.draw]
     */
    protected abstract fun setColorFilter(colorFilter: ColorFilter?): Boolean

    /**
     * Callback called when the layout direction of the [Painter] changes.
     *
     * @param layoutDirection the current layout direction (RTL or LTR)
     *
     * @return true if [Painter] changed based on layout direction, false otherwise
     */
    protected open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection): Boolean {
        return false
    }

    /**
     * If the subclass does not take the alpha, the layer paint carries it. Going back to fully
     * opaque turns the layer off and keeps any existing paint, without allocating a new one.
     */
    private fun applyAlpha(alpha: Float) {
        if (this.alpha != alpha) {
            if (!setAlpha(alpha)) {
                if (alpha == DefaultAlpha) {
                    layerPaint?.alpha = alpha
                    useLayer = false
                } else {
                    getOrCreateLayerPaint().alpha = alpha
                    useLayer = true
                }
            }
            this.alpha = alpha
        }
    }

    /**
     * This follows the same rule as applyAlpha. A null filter means none, so the layer is turned
     * off; a non-null filter the subclass rejects turns it on.
     */
    private fun applyColorFilter(colorFilter: ColorFilter?) {
        if (this.colorFilter != colorFilter) {
            if (!setColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    layerPaint?.colorFilter = null
                    useLayer = false
                } else {
                    getOrCreateLayerPaint().colorFilter = colorFilter
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
    }

    private fun applyLayoutDirection(layoutDirection: LayoutDirection) {
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
    }

    /**
     * Creates the paint on first use, then reuses it for every later layer.
     */
    private fun getOrCreateLayerPaint(): Paint = layerPaint ?: Paint().also { layerPaint = it }

    /**
     * Invoker to draw this [Painter]
     *
     * @param size The bounds to draw the content in
     * @param alpha The alpha value to apply to the content
     * @param colorFilter The color filter to apply to the content
     */
    fun DrawScope.draw(
        size: Size,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        // These must run before the drawing below, because they decide useLayer for this call.
        applyAlpha(alpha)
        applyColorFilter(colorFilter)
        applyLayoutDirection(layoutDirection)

        // Inset the drawing area so the content is drawn within the bounds
        // given by the size parameter
        val computedTranslateX = this.size.width - size.width
        // The inset shrinks the drawing area to the requested size, anchored top-left. For
        // example, a 200x100 scope drawn at 150x80 is inset 50 on the right and 20 on the bottom.
        val computedTranslateY = this.size.height - size.height

        drawContext.transform.inset(
            left = 0f,
            top = 0f,
            right = computedTranslateX,
            bottom = computedTranslateY
        )

        // Nothing is drawn when fully transparent or when the area is empty. The inset is still
        // undone below in every case.
        if (alpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
            if (useLayer) {
                // The layer covers the inset area, starting at the origin.
                val rect = Rect(Offset.Zero, Size(size.width, size.height))
                val internalCanvas = drawContext.canvas
                val layerPaint = getOrCreateLayerPaint()

                // The finally block pairs every saveLayer with a restore, even if onDraw throws.
                try {
                    internalCanvas.saveLayer(rect, layerPaint)

                    // Draw with the contents of the layer to apply the alpha and/or color filter
                    onDraw()
                } finally {
                    internalCanvas.restore()
                }
            } else {
                onDraw()
            }
        }

        // Undo the inset applied above
        drawContext.transform.inset(
            left = -0f,
            top = -0f,
            right = -computedTranslateX,
            bottom = -computedTranslateY
        )
    }

    companion object {
        /**
         * Fully opaque; at this value no layer is needed.
         */
        private const val DefaultAlpha = 1.0f
    }
}
