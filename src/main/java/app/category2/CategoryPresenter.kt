/*
 * Turns a category's word ids into word entities and shows them through WordsView, and also saves,
 * shares and votes on categories. loadMissingIds reads local words off the main thread and asks
 * ReviewWords which ids are absent. It hands those ids to postMissingWords, which fetches them
 * from the service, stores the returned words and matchings, unlinks local "@" ids the server did
 * not return, and shows the merged list. getWordsWithIds uses only local words, ordered by the
 * category's ids. updateWords is the only caller of showWords, so wordIds always matches what was
 * last shown.
 */
package app.category2

import app.congrats.BasePresenter
import content.registry.UserCategoryRepository
import app.decks.Category
import app.decks.CommunityCategory
import app.decks.CustomDeck
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.MatchingDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.entity.MatchingEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.CommunityVote
import com.pelreria.util.LanguageUtils
import com.pelreria.util.ReviewWords
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class CategoryPresenter(

) : BasePresenter() {

    /**
     * Ids of the words last passed to showWords; updateWords clears and rebuilds it on every
     * display.
     */
    private val wordIds = ArrayList<String>()

    /**
     * Fills the caller's wordsToInsert and fullWords lists in place; loadMissingIds passes an
     * empty wordsToInsert and its locally loaded words as fullWords.
     */
    private fun postMissingWords(
        missing: List<String>,
        wordsToInsert: ArrayList<WordEntity>,
        fullWords: ArrayList<WordEntity>,
        catId: String
    ) {
        val lang = LanguageUtils.currentLanguage()
        Logger.log("MISSING HERE 1 " + missing)
        executeSingle(service.postAllMissing(lang, missing), onSuccess = { allMissing ->
            for (one in allMissing.words) {
                // Entries with an empty id are dropped, so they are neither stored nor shown.
                if (one.id.isNotEmpty()) {
                    wordsToInsert.add(one)
                }
            }

            val idsToInsert = wordsToInsert.map { wordEntity -> wordEntity.id }.toSet()
            Logger.log("MISSING HERE 2 " + allMissing.words.size)

            val wordsToRemove = ArrayList(missing)
            Logger.log("MISSING HERE wordsToRemove " + wordsToRemove)

            // Keep only local ("@") ids that the server did not return
            wordsToRemove.removeAll { id -> idsToInsert.contains(id) || !isLocalId(id) }

            mainScope.launch(Dispatchers.Main) {

                // This block runs on Main, so fullWords and the view are touched on the main
                // thread; only the inserts and the link deletion switch to IO.
                val database = WordDatabase.getDatabase()

                val categoryDatabase = CategoryDatabase.getDatabase()

                Logger.log("MISSING HERE 3 " + wordsToRemove)

                // A closed database skips both writes, but the fetched words are still appended
                // and shown below.
                if (database.isOpen) {
                    try {
                        withContext(Dispatchers.IO) {
                            database.wordDao().insertWords(wordsToInsert)

                            // Example: missing ["a", "x@1", "y@2"] and the server returns "x@1",
                            // so only "y@2" is unlinked from catId. "a" is not a local id, and
                            // "x@1" came back.
                            categoryDatabase.categoryDao().deleteCategoryWordsByWords(
                                wordsToRemove,
                                catId
                            )
                        }
                    } catch (e: Exception) {
                        // An insert or delete failure is only logged; the words are still shown
                        // afterwards.
                        Logger.log("could not insert-----here")
                        Logger.log("MISSING HERE 4")
                    }
                }

                // Server words go after the locally loaded ones, so they appear at the end of the
                // list.
                fullWords.addAll(wordsToInsert)

                Logger.log("MISSING HERE 5")

                // showEmpty is reached only when neither local nor server words exist.
                if (fullWords.isEmpty()) {
                    view<WordsView>()?.showEmpty()
                } else {
                    updateWords(fullWords)
                }

                Logger.log("MISSING HERE 6")
            }

            val matchings = ArrayList<MatchingEntity>()

            for (match in allMissing.matchings) {
                // Uses the same empty-id filter as the words above.
                if (match.id.isNotEmpty()) {
                    matchings.add(match)
                }
            }

            mainScope.launch(Dispatchers.IO) {
                val matchingDatabase = MatchingDatabase.getDatabase()

                if (matchingDatabase.isOpen) {
                    try {
                        matchingDatabase.matchingDao().insert(matchings)
                    } catch (e: Exception) {
                        Logger.log("could not insert")
                    }
                }
            }
        })
    }

    /**
     * Only ids containing "@" count as local, and only those are unlinked when the server omits
     * them.
     */
    private fun isLocalId(id: String): Boolean {
        return id.contains("@")
    }

    private fun updateWords(words: List<WordEntity>) {
        wordIds.clear()
        for (word in words) {
            wordIds.add(word.id)
        }
        view<WordsView>()?.showWords(words)
    }

    /**
     * Does nothing for null; onCategorySaved fires right after the launch, before the database
     * write finishes.
     */
    fun saveCategory(category: Category?) {

        if (category == null) return

        val name = category.name

        mainScope.launch(Dispatchers.IO) {
            val catEntity = CategoriesEntity(category.id, name)
            val wordLinks = category.wordIds().map {
                CategoriesWordsEntity(
                    categoryId = category.id,
                    wordId = it
                )
            }
            CategoryDatabase.getDatabase().categoryDao().insertCategoryWithWords(
                catEntity,
                wordLinks
            )

            // Runs only after insertCategoryWithWords returns, in order: sync, a vote for
            // community categories, then the user's category record.
            withContext(Dispatchers.IO) {
                UserCategoryRepository.syncUserCategories()
                if (category is CommunityCategory)
                    // learnCategory sends nothing when the category's up flag is already set.
                    learnCategory(category)
                UserManager.upsertCategory(category.id)
            }
        }
        view<WordsView>()?.onCategorySaved()
    }

    /**
     * The outer try only guards setup and launching; errors inside the coroutine are caught and
     * logged by the inner try.
     */
    fun loadMissingIds(category: Category?) {

        if (category == null) return

        try {
            val wordsToInsert = ArrayList<WordEntity>()
            val set = category.wordIds()
            val allWords = ArrayList<WordEntity>()
            mainScope.launch {
                try {
                    Logger.log("Starting to load all IDs")
                    val loadedWords = withContext(Dispatchers.IO) {
                        WordDatabase.getDatabase().wordDao().getWordsByIdsExcluding(set.toList(), UserManager.getBlocked())
                    }
                    Logger.log("LOADED ALL IDS")
                    // allWords is passed on as fullWords, so any words fetched from the server are
                    // appended after these locally loaded ones.
                    allWords.addAll(loadedWords)

                    // If none are missing, the local words are shown directly and the server is
                    // never called.
                    val missing = ReviewWords.instance.findMissingIds(set, loadedWords)

                    if (missing.isNotEmpty()) {
                        postMissingWords(
                            missing = missing,
                            wordsToInsert = wordsToInsert,
                            fullWords = allWords,
                            catId = category.id
                        )
                    } else {
                        Logger.log("NO MISSING WORDS")
                        if (allWords.isEmpty()) {
                            view<WordsView>()?.showEmpty()
                        } else {
                            updateWords(allWords)
                        }
                    }
                } catch (e: Exception) {
                    Logger.log("Error processing words: $e")
                }
            }
        } catch (e: Exception) {
            Logger.log(("Can't get missing IDs for KPOP: $e"))
        }
    }

    /**
     * Requests the category for the current user's id and passes the result straight to
     * showCategory.
     */
    fun fetchSingleCategory(id: String) {
        Logger.log("fetchSingleCategory " + id)
        val userId = UserManager.user.id
        executeSingle(service.getCategory(id, userId), onSuccess = { category ->
            view<WordsView>()?.showCategory(category)
        })
    }

    /**
     * Local-only lookup: ids missing from the database are skipped, not fetched from the server.
     */
    fun getWordsWithIds(category: Category?) {
        Logger.log("getWordsWithIds0 " + category?.name)
        if (category == null) return
        // Shadows the wordIds field; this copy only drives ordering here.
        val wordIds = ArrayList(category.wordIds())

        if (wordIds.isEmpty()) {
            view<WordsView>()?.showEmpty()
            return
        }

        executeSingle(
            WordDatabase.getDatabase().wordDao().getWordsByIdsExcludingIds(
                wordIds, UserManager.getBlocked()
            )
        , onSuccess = { words ->
            val wordsList = ArrayList<WordEntity>()
            for (id in wordIds) {
                // Rebuilds the category's order from the query result. Example: ids [b, a] with
                // rows [a, b] gives [b, a]; an id with no row is left out.
                val wordEntity = words.find { it.id == id }
                if (wordEntity != null) {
                    wordsList.add(wordEntity)
                }
            }
            if (wordsList.isEmpty()) {
                view<WordsView>()?.showEmpty()
            } else {
                updateWords(wordsList)
            }
        })
    }

    fun uploadCategory(category: CustomDeck?) {

        if (category == null) return

        ioScope.launch(Dispatchers.IO) {
            // Quietly returns when there is no id or the user is not synced, so nothing is
            // uploaded.
            if (category.id.isEmpty() || !UserManager.isSyncedUser()) return@launch
            try {
                val community = CommunityCategory.toCommunityCat(category)
                // Sends the converted category with the "shared" label; the user record is updated
                // only if this call does not throw.
                service.insertCategory(community, "shared")
                UserManager.upsertCategory(category.id)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    fun learnCategory(cat: CommunityCategory) {
        Logger.log("learn " + cat.id)
        // When the up flag is already set, no vote request is made.
        if (cat.up) return
        val user = UserManager.user
        // The vote is always positive and carries the current user's id.
        val vote = CommunityVote(true, user.id)
        executeSingle(service.learnCategory(vote, cat.id), onSuccess = { })
    }
}
