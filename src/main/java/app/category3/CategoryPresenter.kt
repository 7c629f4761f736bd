/*
 * Loads a category and its words for a WordsView, and writes category changes to the local
 * databases and the remote service. Word lists come from the local word database with blocked
 * words excluded. Both loaders end either in showEmpty or in showWordList, which records the shown
 * ids in wordIds before handing the list to the view. Saving a category stores its row and
 * replaces its word links locally. It then syncs user categories, sends a learn vote for a
 * community category that is not yet up, and upserts the category for the user. View calls go
 * through categoryView, so they are skipped when no view is attached.
 */
package app.category3

import app.congrats.BasePresenter
import app.decks.Category
import app.decks.CommunityCategory
import app.decks.CustomDeck
import logging.Logger
import content.registry.UserCategoryRepository
import app.category2.WordsView
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.CommunityVote
import com.pelreria.util.LanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryPresenter : BasePresenter() {

    /**
     * Ids of the words last passed to the view, in display order; showWordList replaces them as a
     * whole.
     */
    private val wordIds = arrayListOf<String>()

    private val categoryView get() = view<WordsView>()

    /**
     * Asks the service for the category with this id for the current user and passes the result to
     * the view's showCategory.
     */
    fun fetchCategory(id: String) {
        Logger.instance.debug("fetchSingleCategory $id")
        launchSingle(
            service.getCategory(id, UserManager.user.id),
            { category ->
                categoryView?.showCategory(category)
            }
        )
    }

    fun syncCategory(deckVote: CustomDeck?) {
        deckVote ?: return
        ioScope.launch(Dispatchers.IO) {
            // Decks without an id, and users who are not synced, are left untouched.
            if (deckVote.id.isNotEmpty() && UserManager.isSyncedUser()) {
                try {
                    var communityCategory = CommunityCategory.toCommunityCat(deckVote)
                    service.insertCategory(communityCategory, "shared")
                } catch (se: Exception) {
                    Logger.instance.error(se)
                    // Stops the coroutine, so the user's category is not upserted when the shared
                    // copy was not stored; a failing upsert below is only logged.
                    return@launch
                }
                try {
                    UserManager.upsertCategory(deckVote.id)
                } catch (se: Exception) {
                    Logger.instance.error(se)
                }
            }
        }
    }

    fun loadMissingWords(cat: Category?) {
        try {
            Logger.instance.debug("getWordsWithIds11 ${cat?.name}")
            cat ?: return
            LanguageUtils.currentLanguage()
            val words = arrayListOf<WordEntity>()
            val wordIds = cat.ids.toList()
            val missingWordIds = arrayListOf<String>()
            val missingWords = arrayListOf<WordEntity>()
            mainScope.launch(Dispatchers.Main) {
                val localWords = async(Dispatchers.IO) {
                    WordDatabase.getDatabase().wordDao().getWordsByIdsExcluding(
                        wordIds,
                        UserManager.getBlocked()
                    )
                }.await()
                words.addAll(localWords)
                val foundWordIds = words.map { it.id }
                missingWordIds.addAll(wordIds)
                // Ids the local query did not return stay here. For ids [a, b, c] with local words
                // a and b, this leaves [c], so nothing is shown.
                missingWordIds.removeAll(foundWordIds.toSet())
                // the list is only shown once every id was found locally
                if (missingWordIds.isEmpty()) {
                    // An empty cat.ids also reaches this point with no words, which shows the
                    // empty state.
                    if (words.isEmpty()) {
                        categoryView?.showEmpty()
                    } else {
                        showWordList(words)
                    }
                }
            }
        } catch (err: Exception) {
            Logger.instance.debug("Can't get missing IDs for KPOP: $err")
        }
    }

    /**
     * Replaces the stored ids with those of the given words, keeping their order, then shows the
     * list.
     */
    private fun showWordList(words: List<WordEntity>) {
        this.wordIds.clear()
        words.forEach {
            this.wordIds.add(it.id)
        }
        categoryView?.showWords(words)
    }

    fun loadWordsByIds(cat: Category?) {
        Logger.instance.debug("getWordsWithIds0 ${cat?.name}")
        cat ?: return
        // Copied so the query and the ordering step below work on one fixed list.
        val ids = ArrayList(cat.wordIds())
        // An empty id list shows the empty state without querying the database.
        if (ids.isEmpty()) {
            categoryView?.showEmpty()
            return
        }
        launchSingle(
            WordDatabase.getDatabase().wordDao().getWordsByIdsExcludingIds(
                ids,
                UserManager.getBlocked()
            ),
            { words ->
                val matchedWords = arrayListOf<WordEntity>()
                // Rebuilds the result in the order of ids rather than the query's order. For ids
                // [b, a, x] and returned words [a, b], matchedWords is [b, a] and x is dropped. A
                // repeated id adds the same word twice.
                ids.forEach {
                    val match = words.firstOrNull { w ->
                        w.id == it
                    }
                    if (match != null) matchedWords.add(match)
                }
                if (matchedWords.isEmpty()) {
                    categoryView?.showEmpty()
                } else {
                    showWordList(matchedWords)
                }
            }
        )
    }

    /**
     * Returns right away; the database writes, sync, vote and upsert run in the launched
     * coroutine.
     */
    fun saveCategory(category: Category?) {
        category ?: return
        val name = category.name
        mainScope.launch(Dispatchers.Main)
        {
            // A blank name skips the category row, but the word links below are still replaced.
            if (name.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    CategoryDatabase.getDatabase()
                        .categoryDao()
                        .insertCategory(
                            CategoriesEntity(
                                category.id,
                                name
                            )
                        )
                }
            }
            // All links of the category are deleted before the current word ids are inserted, so
            // ids removed from the category do not linger.
            CategoryDatabase.getDatabase().categoryDao()
                .deleteCategoryWordsByCategory(category.id)
            val categoryWords = category.wordIds().map {
                CategoriesWordsEntity(0, category.id, it)
            }
            categoryWords.forEach {
                CategoryDatabase.getDatabase().categoryDao()
                    .insertCategoryWord(
                        it
                    )
            }
            UserCategoryRepository.syncUserCategories()
            // learnCategory sends nothing when the category is already up.
            if (category is CommunityCategory) learnCategory(
                category
            )
            UserManager.upsertCategory(category.id)
        }
        // Called as soon as the coroutine is launched, not after its writes finish.
        categoryView?.onCategorySaved()
    }

    /**
     * Sends a positive vote from the current user for the category. A category already marked up
     * is skipped, and the response is ignored.
     */
    fun learnCategory(cat: CommunityCategory) {
        Logger.instance.debug("learn ${cat.id}")
        if (cat.up) return
        launchSingle(
            service.learnCategory(
                CommunityVote(
                    true,
                    UserManager.user.id
                ), cat.id
            ), {

            }
        )
    }

}
