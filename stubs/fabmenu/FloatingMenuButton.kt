// Stands in for the name the code gives CircularFloatingActionMenu's SubActionButton
// (com.oguzdev:CircularFloatingActionMenu, served): its Builder, with the code's names for the
// library builder's setContentView / setBackgroundDrawable, builds the library's buttons.
package fabmenu

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton

object FloatingMenuButton {

    class Builder(context: Context) {
        private val builder = SubActionButton.Builder(context as Activity)

        fun setIcon(icon: View?) = apply { builder.setContentView(icon) }

        fun setBackground(background: Drawable?) = apply { builder.setBackgroundDrawable(background) }

        fun build(): SubActionButton = builder.build()
    }
}
