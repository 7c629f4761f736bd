/*
 * Supplies word lists to a WordsView and links words to user categories. Non-empty queries go to
 * the remote service, whose results lose blocked words; empty queries search the local word
 * database, which gets the blocked list. Adding a word saves the link locally and then, for synced
 * users only, uploads the category.
 */
package app.category3

import app.category2.WordsView
import app.congrats.BasePresenter
import app.decks.CustomDeck
import app.decks.CommunityCategory
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.util.LanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class WordsPresenter : BasePresenter() {
    private fun onWordsLoaded(words: List<WordEntity>) {
        val allowed = mutableListOf<WordEntity>()
        for (item in words) if(item != null) if(!UserManager.getBlocked().contains(item.id))
            allowed.add(item)
        (view as WordsView?)?.showWords(allowed)
    }

    private fun onSearchLoaded(wordsReceived: List<WordEntity>) {
        (view as WordsView?)?.showWords(wordsReceived)
    }

    private fun onSearchError(throwable: Throwable) {
        // On failure the view gets an empty list, so earlier results are not left on screen.
        Logger.error(throwable)
        (view as WordsView?)?.showWords(emptyList())
    }

    fun fetchWords(query: String) {
        // An empty query skips the service and runs the local search with an empty prefix.
        if (query == "") {
            searchWords("")
        } else {
            val lang = LanguageUtils.currentLanguage()
            Logger.debug("fetchWords")
            val single = service.getWords(lang, query)
            executeSingle(single, onSuccess = { onWordsLoaded(it) })
        }
    }

    fun searchWords(search: String) {
        // Text containing Hangul is matched against words, other text against translations; "%" is
        // appended, so "ab" is sent as "ab%".
        val single = when (LanguageUtils.containsHangul(search)) {
            true -> WordDatabase.getDatabase().wordDao().searchByWordLike("$search%", UserManager.getBlocked())
            false -> WordDatabase.getDatabase().wordDao().searchByTranslation("$search%", UserManager.getBlocked())
        }
        executeSingle(single, onSuccess = { onSearchLoaded(it) }, onError = { onSearchError(it) })
    }

    fun addWordToCategory(cat: CategoriesEntity, wordId: String) {
        ioScope.launch(Dispatchers.IO) {
            val allCopy: List<CategoriesEntity> = CategoryDatabase.getDatabase().categoryDao().getAllCategories()
            val deck = CustomDeck()
            // Only the stored category whose id matches cat.id is loaded into the deck.
            for (entity in allCopy) {
                if (entity.id == cat.id) {
                    deck.loadCards(entity.id)
                    deck.setCategoryName(entity.name)
                }
            }
            // An empty deck id after the scan means nothing is written locally or remotely.
            if (deck.id.isEmpty()) {
                return@launch
            }
            val relation = CategoriesWordsEntity(0, cat.id, wordId)
            CategoryDatabase.getDatabase().categoryDao().insertCategoryWord(relation)
            // The local link stays for every user; only synced users reach the remote steps.
            if (!UserManager.isSyncedUser()) {
                return@launch
            }
            try {
                // The uploaded deck holds its stored card ids plus the new word id.
                val ids = ArrayList(deck.cardIds)
                ids.add(wordId)
                deck.replaceCards(ids)
                val customModel = CommunityCategory.toCommunityCat(deck)
                service.insertCategory(customModel, "shared")
            } catch (e: Exception) {
                Logger.error(e)
                return@launch
            }
            // Reached only when the upload did not throw.
            try {
                UserManager.upsertCategory(cat.id)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
