/*
 * Builds a Dialog that floats one content view at a chosen gravity and offset, full width, on a
 * transparent window with optional dimming behind it. Callers start with create(context), chain
 * the Builder setters, then call build(). build assembles the Dialog from the settings held at
 * that moment, and show and dismiss simply forward to it.
 */
package app.popover

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.home.WordSource

/** The view a popover shows. */
class ViewContent(val view: View)

/**
 * A popup that shows one view over the screen, placed by gravity and offsets, on a dimmed overlay.
 */
class Popover private constructor(private val dialog: Dialog) {

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    class Builder(private val context: Context) {
        private var content: ViewContent? = null
        private var overlay: WordSource? = null
        // 0 sets no gravity bits; pass Gravity constants to anchor the window to an edge.
        private var gravity = 0
        private var dismissOnTouch = false
        private var xOffset = 0
        private var yOffset = 0
        private var backgroundRes = 0
        // Left, top, right, bottom; applied to the wrapping frame, not to the content view.
        private val padding = IntArray(4)
        private var cancelable = true

        fun setContent(content: ViewContent) = apply { this.content = content }
        fun setOverlay(overlay: WordSource) = apply { this.overlay = overlay }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setDismissOnTouch(dismiss: Boolean) = apply { dismissOnTouch = dismiss }
        fun setXOffset(x: Int) = apply { xOffset = x }
        fun setYOffset(y: Int) = apply { yOffset = y }
        fun setBackgroundRes(res: Int) = apply { backgroundRes = res }
        fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = apply {
            padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom
        }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun build(): Popover {
            val dialog = Dialog(context)
            val frame = FrameLayout(context)
            frame.setPadding(padding[0], padding[1], padding[2], padding[3])
            content?.view?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                // 0 means unset, leaving the view's own background.
                if (backgroundRes != 0) view.setBackgroundResource(backgroundRes)
                frame.addView(view)
            }
            dialog.setContentView(frame)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(dismissOnTouch)
            // With no window, placement, width and dimming are all skipped.
            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(0))
                val params = window.attributes
                params.gravity = gravity
                params.x = xOffset
                params.y = yOffset
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = params
                // Dimming is set only with an overlay; WordSource() with its default dims the
                // screen behind by 0.4.
                overlay?.let {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    window.setDimAmount(it.dimAmount)
                }
            }
            return Popover(dialog)
        }
    }

    companion object {
        fun create(context: Context) = Builder(context)
    }
}
