/*
 * Reports plain taps and long presses on saved dialog rows; a long press also passes the row's
 * view.
 */
package app.dialogs

import android.view.View
import com.pelreria.data.entity.DialogEntity

/** Taps on a row of the saved dialogs list. */
interface DialogActionListener {
    fun onDialogClicked(dialog: DialogEntity)

    fun onDialogLongClicked(dialog: DialogEntity, view: View)
}
