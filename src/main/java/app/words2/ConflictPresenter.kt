/*
 * Walks the user through the conflicts of an imported ScanningResponse one at a time, recording
 * which word ids each conflict resolves to, then adds every chosen id to the category.
 * loadCategory stores categoryId and a copy of the conflicts and shows the first. Each
 * showNextConflict shows conflicts[conflictIndex] and then increments it, so afterwards
 * conflictIndex is one past the conflict on screen. That is why removeWord and
 * resolveConflictChange use conflictIndex - 1. Once the index reaches the list size,
 * submitResolutions gathers the resolutions and starts insertWords on ioScope.
 */
package app.words2

import app.congrats.BasePresenter
import app.decks.CommunityCategory
import app.decks.CustomDeck
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.entity.ConflictEntity
import com.pelreria.data.entity.ScanningResponse
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.util.AnalyticsLogger
import kotlinx.coroutines.launch
import logging.Logger

class ConflictPresenter :  BasePresenter() {
    /**
     * Stays empty until loadCategory sets it.
     */
    private var categoryId = ""
    private fun insertWords(categoryId: String, wordIds: List<String>) {
        Logger.instance.debug("insertWord $categoryId $wordIds")
        ioScope.launch {
            val targetDeck = CustomDeck()
            // Every category is scanned, and each whose id equals categoryId has its cards loaded
            // into targetDeck.
            for (cat in CategoryDatabase.getDatabase().categoryDao().getAllCategories()) {
                Logger.instance.debug("1------ " + cat.id + " " + categoryId)
                if (cat.id.equals(categoryId)) {
                    Logger.instance.debug("2------" + cat.name)
                    targetDeck.loadCards(cat.id)
                    targetDeck.setCategoryName(cat.name)
                }
            }
            // No rows are inserted unless targetDeck.id is non-empty after the scan.
            if (targetDeck.id.length > 0) {
                Logger.instance.debug("3------ $categoryId")
                for (wordId in wordIds) {
                    Logger.instance.debug("4------ $wordId")
                    CategoryDatabase.getDatabase().categoryDao()
                        .insertCategoryWord(CategoriesWordsEntity(
                            0,
                            categoryId,
                            wordId
                        ))
                }
                if (UserManager.isSyncedUser()) {
                    try {
                        // The new list is the deck's existing ids followed by the new ones, with
                        // no de-duplication: idList [a, b] plus wordIds [b, c] gives [a, b, b, c].
                        val oldCardIds = ArrayList<String>(targetDeck.idList)
                        for (cardId in wordIds) {
                            oldCardIds.add(cardId)
                        }
                        targetDeck.replaceCards(oldCardIds)
                        service.insertCategory(
                            CommunityCategory.toCommunityCat(targetDeck),
                            "shared"
                        )
                        // Has its own try, so a failure here is only logged and does not undo the
                        // insertCategory call. The outer catch covers replaceCards and
                        // insertCategory, and a failure there skips this call.
                        try {
                            UserManager.upsertCategory(categoryId)
                        } catch (interruptedException: java.lang.Exception) {
                            Logger.instance.error(interruptedException)
                        }
                    } catch (interruptedException: java.lang.Exception) {
                        Logger.instance.error(interruptedException)
                    }
                }
            }
        } }

    private fun showConflict(conflictEntity: ConflictEntity) {
        Logger.instance.debug("SHOW CONFLICT")
        Logger.instance.debug(conflictEntity.toString())
        launchSingle(
            WordDatabase.getDatabase().wordDao().getWordsByIdsExcludingIds(conflictEntity.ids, UserManager.getBlocked()),
            onSuccess = { words -> view<ConflictView>()?.displayConflict(conflictEntity.word, conflictIndex,
                conflicts.size,
                words
            ) })
    }

    private var conflicts : MutableList<ConflictEntity> = ArrayList()

    private var conflictIndex: Int = 0
    /**
     * Conflicts with a null resolution add nothing. The view is told of success as soon as
     * insertWords has launched its coroutine, before any rows are written.
     */
    private fun submitResolutions() {
        Logger.instance.debug("submitResolution $conflicts")
        val resolutions = ArrayList<String>()
        for (entry in conflicts) {
            entry.resolution?.let { resolutions.addAll(it) }
        }
        Logger.instance.debug("submitResolution $resolutions")
        insertWords(categoryId, resolutions)
        view<ConflictView>()?.onResolutionsSubmitted(true)
    }

    fun loadCategory(importedCategory: ScanningResponse) {
        this.categoryId = importedCategory.categoryId
        this.conflicts = ArrayList(importedCategory.conflicts)
        showNextConflict()
    }

    /**
     * The id is not used; only the analytics event is logged.
     */
    fun reportWord(id: String) {
        Logger.instance.debug("report")
        AnalyticsLogger.logCardReport()
    }

    /** Takes the word out of the conflict on screen, and out of its resolution, and shows the conflict again. */
    fun removeWord(id: String) {
        // conflictIndex - 1 is the conflict last shown. Before the first showNextConflict the
        // index is -1, and get throws.
        val conflict = conflicts.get(conflictIndex - 1)
        conflict.ids = conflict.ids - id
        conflict.resolution?.remove(id)
        showConflict(conflict)
    }

    fun resolveConflictChange(word: WordEntity, checked: Boolean) {
        Logger.instance.debug("resolveConflictChange")
        // The resolution list is created on the first checkbox change for a conflict; unchecking
        // removes the id again.
        if (conflicts.get(conflictIndex - 1).resolution == null) conflicts.get(conflictIndex - 1).resolution =
            ArrayList()
        if (checked) conflicts.get(conflictIndex - 1).resolution?.add(word.id)
        else conflicts.get(conflictIndex - 1).resolution?.remove(word.id)
    }

    fun showNextConflict() {
        Logger.instance.debug("SHOW NEXT CONFLICT")
        // With three conflicts, calls one to three show indexes 0, 1 and 2, and the fourth call
        // submits. loadCategory does not reset conflictIndex.
        if (conflicts.size > conflictIndex) {
            showConflict(conflicts.get(conflictIndex))
            ++conflictIndex
        } else submitResolutions()
    }
}
