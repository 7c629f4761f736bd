/*
 * Loads dialogs for a list screen, either from the local database or from a remote service given a
 * word list, and deletes stored dialogs. Results reach the attached view only when one is present,
 * cast to DialogItemActionListener.
 */
package app.dialogs

import app.congrats.BasePresenter
import com.pelreria.data.db.DialogDatabase
import com.pelreria.data.entity.DialogEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.DialogRequest
import com.pelreria.util.LanguageUtils
import logging.Logger

class DialogListPresenter  : BasePresenter() {

    fun loadDialogsFromDb() {
        launchSingle(DialogDatabase.getDatabase().dialogDao().dialogs,
            {
                (view as DialogItemActionListener?)?.showDialogs(it)
            }
        )
    }

    fun deleteDialog(dialog : DialogEntity) {
        // On success only the view's loading flag is cleared, and the list is not reloaded here.
        launchCompletable(DialogDatabase.getDatabase().dialogDao()
            .deleteDialogById(dialog.id), {
                (view as DialogItemActionListener?)?.setLoading(false)
            })
    }

    fun fetchDialogs(words : List<String>) {
        // The request pairs the current user id with the words, and the current language is sent
        // with it.
        val body = DialogRequest(id = UserManager.getUserId(), words = words)
        val lang = LanguageUtils.currentLanguage()
        Logger.instance.info("fetchDialogList")
        launchSingle(service.postDialogList(body, lang), {
            Logger.instance.info("fetchDialogs $it")
            (view as DialogItemActionListener?)?.showDialogs(it)
        })
    }
}
