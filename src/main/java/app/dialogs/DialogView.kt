/*
 * The presenter calls back with the loaded dialog, whether a save worked, a grammar error text, or
 * a general failure.
 */
package app.dialogs

import app.congrats.BaseWordListener
import com.pelreria.data.entity.DialogEntity

/** The dialog detail screen as DialogPresenter sees it. */
interface DialogView : BaseWordListener {
    fun showDialog(dialog: DialogEntity)

    fun showSaveResult(success: Boolean)

    fun showGrammarError(error: String)

    fun showErrorMessage()
}
