/*
 * Sends a scan request to the service and, on success, tags the response with the caller's chosen
 * category and stores it in CategoryManager. It then writes the response's missing words to the
 * word database and tells the view on the main thread. Request failures are logged and reported to
 * the view. A separate path loads all categories from the database and shows only those not
 * flagged true in preferences.
 */
package app.scan

import app.congrats.BasePresenter
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.ScanningEntity
import com.pelreria.data.entity.ScanningResponse
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.PreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class DetectPresenter : BasePresenter() {
    private val wordsView: ScanView? get() = view()

    private fun insertMissing(missing: List<WordEntity>) {
        ioScope.launch {
            val db = WordDatabase.getDatabase()
            // If the database is closed, the insert is skipped and the view is never notified.
            if (!db.isOpen) {
                return@launch
            }

            try {
                db.wordDao().insertWords(missing)

                withContext(Dispatchers.Main) {
                    wordsView?.onMissingInserted()
                }
            } catch (e: Exception) {
                // Insert failures are only logged, so onMissingInserted is not called in that
                // case.
                Logger.debug("could not insert $e")
            }
        }
    }

    fun postDetect(request: ScanningEntity, selectedCat: String) {

        Logger.debug("----- POST DETECT $request")

        executeSingle(
            service.postDetectCards(request),
            onSuccess = { conflicts -> handleConflicts(selectedCat, this, conflicts) },
            onError = { onDetectError(this, it) },
        )
    }

    private fun handleConflicts(selectedCat: String, presenter: DetectPresenter, conflicts: ScanningResponse) {
        Logger.debug("----- CONFLICTS")
        Logger.debug(conflicts.toString())

        // The response's categoryId is overwritten with the caller's selection before it is
        // stored.
        conflicts.categoryId = selectedCat
        CategoryManager.scanningResponse = conflicts
        Logger.debug("----- MISSING ${conflicts.missing.size}")
        presenter.insertMissing(conflicts.missing)
    }

    fun populateSizeSelector() {
        mainScope.launch {
            val items = ArrayList<String>()
            val all = withContext(Dispatchers.IO) {
                CategoryDatabase.getDatabase().categoryDao().getAllCategories()
            }

            Logger.debug("populateSizeSelector $all ")
            val remainingCategories = ArrayList<CategoriesEntity>()

            for (item in all) {
                // A category is hidden when the preference under its id is true, e.g. ids a, b, c
                // with only b true leaves a and c.
                if (!PreferencesManager.getBoolean(item.id)) {
                    remainingCategories.add(item)
                }
            }

            for (item in remainingCategories) {
                items.add(item.name)
            }

            // Names and entities are built from the same list in the same order, so their indices
            // line up.
            wordsView?.showCategories(items, remainingCategories)
        }
    }

    private fun onDetectError(presenter: DetectPresenter, it: Throwable) {
        Logger.error(it)
        presenter.wordsView?.showError()
    }
}
