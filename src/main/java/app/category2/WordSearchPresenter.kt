/*
 * Drives a word search screen and lets the user add a chosen word to a stored custom category.
 * Empty queries search the local word database, and non-empty queries go to the remote service.
 * Both paths leave out blocked words: the local path passes the blocked set into the DAO query,
 * and the remote path filters it in onWordsFetched. Results reach the view only while a
 * WordSearchView is attached. Adding a word runs on the IO dispatcher, writes the local link first
 * and then, for synced users, uploads the rebuilt category.
 */
package app.category2

import app.congrats.BasePresenter
import app.decks.CommunityCategory
import app.decks.CustomDeck
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.util.LanguageUtils
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class WordSearchPresenter : BasePresenter() {

    fun fetchWords(query: String) {
        Logger.instance.debug("FETCH WORDS $query")
        // An empty query becomes the local pattern "%", which matches every word that is not
        // blocked.
        if (query == "") {
            searchWords(query)
        } else {
            val lang = LanguageUtils.currentLanguage()
            Logger.instance.debug("fetchWords")
            launchSingle(
                service.getWords(
                    lang, query
                ),
                { onWordsFetched(it) }
            )
        }
    }

    fun searchWords(search: String) {
        val single: Single<List<WordEntity>> =
            if (LanguageUtils.containsHangul(search)) {
                WordDatabase.getDatabase().wordDao()
                    .searchHangulPrefix("$search%", UserManager.blocked)
            } else {
                WordDatabase.getDatabase().wordDao()
                    .searchPrefix("$search%", UserManager.blocked)
            }
        // On a failure the list is cleared through onSearchError rather than left with stale
        // results.
        launchSingle(single, { onWordsSearched(it) }, onError = { onSearchError(it) })
    }

    private fun onWordsSearched(wordsReceived: List<WordEntity>) {
        (view as WordSearchView?)?.showWords(wordsReceived)
    }

    /**
     * Remote results can contain null entries, so nulls are dropped together with blocked ids.
     */
    private fun onWordsFetched(words: List<WordEntity?>) {
        val wordsNotBlocked: MutableList<WordEntity> = mutableListOf()
        for (word in words) {
            word?.let {
                if (!UserManager.blocked.contains(word.id)) {
                    wordsNotBlocked.add(it)
                }
            }
        }
        (view as WordSearchView?)?.showWords(wordsNotBlocked)
    }

    // Adds the word to the stored category; synced users also get the category pushed to the server.
    fun addWordToCategory(cat: CategoriesEntity, wordId: String) {
        // Runs on the IO dispatcher because the DAO reads and inserts here are called directly,
        // not through Single.
        uiScope.launch(Dispatchers.IO) {
            val list = CategoryDatabase.getDatabase().categoryDao().all
            val customDeck = CustomDeck()
            // Only the category whose id matches loads its cards and name. The isNotEmpty check
            // below decides whether any insert happens at all.
            list.forEach {
                if (it.id == cat.id) {
                    customDeck.loadCards(it.id)
                    customDeck.setCategoryName(it.name)
                }
            }
            if (customDeck.id.isNotEmpty()) {
                val categoryWords = CategoryDatabase.getDatabase().categoryDao()
                // The local link is written before any upload, so a failed server call still
                // leaves the word stored on the device.
                categoryWords.insert(
                    CategoriesWordsEntity(
                        category = cat.id, word = wordId, upper = 1
                    )
                )
                if (UserManager.isSyncedUser()) {
                    try {
                        // The cards were loaded before this insert, so the new word is appended to
                        // a copy, and the uploaded category includes it.
                        val cards = ArrayList(customDeck.cards)
                        cards.add(wordId)
                        customDeck.replaceCards(cards)
                        service.insertCategory(
                            CommunityCategory.factory
                                .create(customDeck), "shared"
                        )
                        UserManager.upsertCategory(cat.id)
                    } catch (exception: Exception) {
                        Logger.instance.error(exception)
                    }
                }
            }
        }
    }

    /**
     * Logs the error and shows an empty list.
     */
    private fun onSearchError(throwable: Throwable) {
        Logger.instance.error(throwable)
        (view as WordSearchView?)?.showWords(emptyList<WordEntity>())
    }

}
