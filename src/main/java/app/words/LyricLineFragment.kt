/*
 * Presenter for the word list and the card editor that talks to a remote service, the local word
 * and category databases and a WordListView. Remote calls go through launchSingle with a success
 * callback, and local database work runs on ioScope with Dispatchers.IO. The service, ioScope,
 * launchSingle and view lookups all come from BasePresenter. Adding a word to a category writes
 * the local link first; for synced users it then uploads the updated deck, and only after that
 * succeeds does it upsert the category in UserManager.
 */
package app.words

import app.congrats.BasePresenter
import app.decks.CommunityCategory
import app.decks.CustomDeck
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.entity.WordEntityWrapper
import com.pelreria.data.manager.UserManager
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.LanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class LyricLineFragment : BasePresenter() {


    fun fetchWords(query: String, userId: String){

        val lang = LanguageUtils.currentLanguage()

        Logger.debug("fetchWords")
        launchSingle(service.getCustomWords(lang, query, userId), {


            val list = ArrayList<WordEntity>()
            it.forEach {
                // Null entries and words whose id is in UserManager's blocked list are dropped, so
                // three results with one null and one blocked word reach the view as a list of
                // one.
                if (it!=null && !UserManager.getBlocked().contains(it.id)) list.add(it)
            }

            Logger.debug("fetchWords result: ${list.size}")

            view<WordListView>()?.showWords(list)


        })

    }

    fun addWordToCategory(cat: CategoriesEntity, wordId: String) {

        ioScope.launch(Dispatchers.IO) {

            // The category is searched by id among all stored categories, and the CustomDeck gets
            // its cards and name only when an id matches.
            val oldCategories = CategoryDatabase.getDatabase().categoryDao().getAllCategories()
            val category = CustomDeck()
            for (s in oldCategories) {
                if (s.id == cat.id) {
                    category.loadCards(s.id)
                    category.setCategoryName(s.name)
                }
            }
            // The link is written only when category.id is non-empty after the search loop;
            // otherwise the method does nothing.
            if (category.id.length > 0){

                CategoryDatabase.getDatabase().categoryDao().insertCategoryWord(
                    CategoriesWordsEntity(
                        wordId = wordId,
                        categoryId = cat.id
                    )
                )

                // For synced users, a copy of the deck's card ids with wordId appended replaces
                // the deck's cards, and the deck is sent to the service as a community category
                // with "shared".
                if (UserManager.isSyncedUser()){
                    try {
                        val newCards = ArrayList<String>(category.cardIds)
                        newCards.add(wordId)
                        category.replaceCards(newCards)
                        val communityDeck = CommunityCategory.toCommunityCat(category)
                        service.insertCategory(communityDeck,"shared")

                    }catch(err: Exception){
                        Logger.error(err)
                        // the category is only upserted after a successful upload
                        return@launch
                    }

                    try {
                        // A failed upsert is only logged; the local link and the uploaded deck are
                        // kept.
                        UserManager.upsertCategory(cat.id)
                    }catch (err: Exception){
                        Logger.error(err)
                    }

                }

            }
        }

    }

    fun insertWord(word : WordEntity){
        ioScope.launch(Dispatchers.IO) {

            val db = WordDatabase.getDatabase()
            // A closed database skips both the insert and the view update.
            if (db.isOpen){

                try { db.wordDao().insertWord(word)
                    view<WordListView>()?.showInsertedWord(word)
                }
                catch (err: Exception){
                    Logger.debug("could not insert because $err")
                    // The view is told about the word even when the insert throws, so the list
                    // updates whether or not the row was stored.
                    view<WordListView>()?.showInsertedWord(word)

                }

            }


        }
    }
    fun saveCustomCard(entity: WordEntity?, userId: String, edit:Boolean){

        // A null entity sends no request.
        if(entity==null) return

        val lang = LanguageUtils.currentLanguage()
        Logger.debug("createCard")

        // The edit flag chooses between the edit and insert endpoints; both wrap the entity in
        // WordEntityWrapper and send the current language and user id.
        if (edit){
            launchSingle(service.editCustomCard(WordEntityWrapper(entity), lang, userId), {
                Logger.debug("hello $it")
            })
        }else{
            launchSingle(service.insertCustomCard(WordEntityWrapper(entity), lang, userId), {
                Logger.debug("hello $it")

            })
        }

    }

    fun deleteCustomCard(wordId: String){

        val lang = LanguageUtils.currentLanguage()
        Logger.debug("createCard")
        // Deletion sends only the word id and the current language, with no user id.
        launchSingle(service.deleteCustomCard(wordId, lang), {
            Logger.debug("hello $it")

        })

    }

    fun reportWord(id: String){
        Logger.debug("report")
        // Reporting records only an analytics event; nothing is sent to the service or stored
        // locally.
        AnalyticsLogger.logCardReport()
    }
}
