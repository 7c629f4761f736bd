// Stands in for the name the code gives CircularFloatingActionMenu's FloatingActionMenu
// (com.oguzdev:CircularFloatingActionMenu, served): the items that open in a circle around the
// anchor button. Its members carry the code's names and call the library menu's own.
package fabmenu

import android.app.Activity
import android.content.Context
import android.view.View
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu

class CardStepGroup private constructor(private val menu: FloatingActionMenu) {

    /** The menu's items in the order they were added; each item's view is the button. */
    val steps: List<FloatingActionMenu.Item> get() = menu.subActionItems

    fun setOnMenuListener(listener: OnMenuListener) {
        menu.setStateChangeListener(object : FloatingActionMenu.MenuStateChangeListener {
            override fun onMenuOpened(menu: FloatingActionMenu) = listener.onMenuOpened(this@CardStepGroup)
            override fun onMenuClosed(menu: FloatingActionMenu) = listener.onMenuClosed(this@CardStepGroup)
        })
    }

    fun setOpened(opened: Boolean) {
        if (opened == menu.isOpen) return
        if (opened) menu.open(true) else menu.close(true)
    }

    fun close() = setOpened(false)

    /** Shows or hides the item buttons. */
    fun setVisible(visible: Boolean) {
        for (step in steps) step.view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    interface OnMenuListener {
        fun onMenuOpened(menu: CardStepGroup)
        fun onMenuClosed(menu: CardStepGroup)
    }

    class Builder(context: Context) {
        private val builder = FloatingActionMenu.Builder(context as Activity)

        fun addItem(item: View) = apply { builder.addSubActionView(item) }

        fun setAnchor(anchor: View?) = apply { builder.attachTo(anchor) }

        fun build() = CardStepGroup(builder.build())
    }
}
