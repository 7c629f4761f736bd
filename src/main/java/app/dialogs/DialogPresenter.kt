/*
 * Drives a single-dialog screen: it fetches a dialog from the remote service for a word list,
 * saves or deletes it in the local database, and logs reports to analytics. Each operation runs
 * through the base presenter's launch helpers, and its success or error callback touches the view
 * only when one is attached.
 */
package app.dialogs

import app.congrats.BasePresenter
import com.pelreria.data.db.DialogDatabase
import com.pelreria.data.entity.DialogEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.DialogRequest
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.DateHelper
import com.pelreria.util.LanguageUtils
import logging.Logger

class DialogPresenter : BasePresenter() {
    fun fetchDialog(words: List<String>) {
        val body = DialogRequest(id = UserManager.getUserId(), words = words)
        val lang = LanguageUtils.currentLanguage()
        Logger.instance.info("fetchDialog")
        launchSingle(service.postDialog(body, lang),
            { dialog ->
                Logger.instance.info("fetchDialog $dialog")
                // The counter rises only after a dialog arrives, so a failed request leaves it
                // unchanged.
                DateHelper.incrementCounter("dialog_current")
                (view as DialogView?)?.showDialog(dialog)
            },
            onError = { e ->
                (view as DialogView?)?.run {
                    showGrammarError("Error")
                }
                Logger.instance.error(e)
            }
        )
    }

    fun saveDialog(dialog: DialogEntity) {
        Logger.instance.info("saveDialog $dialog")
        // showSaveResult gets true on success and false on any error from the insert.
        launchCompletable(DialogDatabase.getDatabase().dialogDao()
            .insertDialog(dialog), {
                Logger.instance.info("Dialog saved with id ${dialog.id}")
                (view as DialogView?)?.showSaveResult(true)
            }, onError = {
                Logger.instance.info("HELLO $it")
                (view as DialogView?)?.showSaveResult(false)
            })
    }

    fun removeDialog(dialog : DialogEntity) {
        Logger.instance.info("removeDialog $dialog")
        launchCompletable(DialogDatabase.getDatabase().dialogDao()
            .deleteDialogById(dialog.id), {
                Logger.instance.info("Dialog saved with id ${dialog.id}")
                (view as DialogView?)?.setLoading(false)
            }, onError = {
                Logger.instance.error(it)
            })
    }

    fun reportDialog(dialog : DialogEntity) {
        Logger.instance.info("report")
        // Only the id is sent, as a string, and no database or network call is made.
        AnalyticsLogger.instance.logDialogReport(dialog.id.toString())
    }
}
