/*
 * The presenter calls the dialogs list with either the loaded dialogs or a generic error.
 */
package app.dialogs

import app.congrats.BaseWordListener
import com.pelreria.data.entity.DialogEntity

/** The saved dialogs list as DialogListPresenter sees it. */
interface DialogItemActionListener : BaseWordListener {
    fun showDialogs(dialogs: List<DialogEntity>)

    fun showErrorMessage()
}
