// Stands in for the name the code gives CircularFloatingActionMenu's FloatingActionButton
// (com.oguzdev:CircularFloatingActionMenu, served): the menu's main button, which the library
// attaches to the activity's content view. Builder takes the code's names for the library's
// setContentView / setBackgroundDrawable.
package fabmenu

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton
import com.oguzdev.circularfloatingactionmenu.library.R

class AnchorView private constructor(
    activity: Activity,
    params: FloatingActionButton.LayoutParams,
    background: Drawable?,
    content: View?
) : FloatingActionButton(activity, params, THEME_LIGHT, background, POSITION_BOTTOM_RIGHT, content, null) {

    class Builder(context: Context) {
        private val activity = context as Activity
        private var content: View? = null
        private var background: Drawable? = null

        fun setContent(view: View) = apply { content = view }

        fun setBackgroundRes(res: Int) = apply { background = ContextCompat.getDrawable(activity, res) }

        /** The library builder's defaults: its button size, bottom right, its margin. */
        fun build(): AnchorView {
            val size = activity.resources.getDimensionPixelSize(R.dimen.action_button_size)
            val margin = activity.resources.getDimensionPixelSize(R.dimen.action_button_margin)
            val params = FloatingActionButton.LayoutParams(size, size, Gravity.BOTTOM or Gravity.RIGHT)
            params.setMargins(margin, margin, margin, margin)
            return AnchorView(activity, params, background, content)
        }
    }
}
