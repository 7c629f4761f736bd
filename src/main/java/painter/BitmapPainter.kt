package painter

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

import kotlin.math.roundToInt

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ColorFilter

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * An implementation of [Painter] used to draw a [ImageBitmap] in to the provided
 * drawing destination.
 *
 * @param image The [ImageBitmap] to draw
 * @param srcOffset The offset within the [image] of the region to draw
 * @param srcSize The size of the region of the [image] to draw
 */
class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {

    /**
     * The painter applies alpha and color filter itself in onDraw, so Painter never needs a layer
     * for them.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null

    /** Validated source size, reported as the intrinsic size of this painter */
    private val intrinsicSizePacked = validateSize(srcOffset, srcSize)

    /**
     * Verify that [srcOffset] and [srcSize] are in bounds.
     */
    private fun validateSize(offset: IntOffset, size: IntSize): IntSize {
        // Throws IllegalArgumentException if either offset coordinate or size dimension is
        // negative, or the size is wider or taller than the image.
        require(
            offset.x >= 0 &&
                offset.y >= 0 &&
                size.width >= 0 &&
                size.height >= 0 &&
                size.width <= image.width &&
                size.height <= image.height
        )
        return size
    }

    /**
     * Returning true tells Painter the value is used in onDraw, so it keeps useLayer off for
     * alpha.
     */
    override fun setAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun setColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Controls the filter quality to use when rendering the image
     */
    var filterQuality: FilterQuality = FilterQuality.Low

    /**
     * Alpha and color filter are not compared, because Painter sets them again on every draw. Keep
     * equals and hashCode over the same four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    /**
     * Hashes the same fields as equals, combined with the usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override val intrinsicSize get() = intrinsicSizePacked.toSize()

    /**
     * The source region is scaled to fill the whole draw scope, whose size is converted to whole
     * pixels with MathUtil.roundToInt.
     */
    override fun DrawScope.onDraw() {
        drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(this@onDraw.size.width.roundToInt(), this@onDraw.size.height.roundToInt()),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    override fun toString(): String {
        return "BitmapPainter(" +
            "image=$image, " +
            "srcOffset=$srcOffset, " +
            "srcSize=$srcSize, " +
            "filterQuality=$filterQuality)"
    }
}
