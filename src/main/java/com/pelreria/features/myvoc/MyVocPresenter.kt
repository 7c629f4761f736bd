/*
 * Presenter that turns Filters into count strings for display and counts words across user levels.
 * It also adds a word to a custom category on ioScope: it writes the local link row first and
 * then, for synced users, uploads the updated deck and marks the category through UserManager.
 */
package com.pelreria.features.myvoc

import app.congrats.BasePresenter
import app.decks.CommunityCategory
import app.decks.CustomDeck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import logging.Logger

class MyVocPresenter : BasePresenter() {

    fun countCategories(filters: Filters): String {
        return filters.categories.listOfCategories.size.toString()
    }

    /**
     * When the all flag is set, returns "3" whatever the other flags are. Otherwise it counts the
     * true flags: beginner and advanced alone give "2".
     */
    fun difficultyLabel(filters: Filters): String {
        if (filters.difficulty.all) return "3"
        val count = listOf(filters.difficulty.beginner, filters.difficulty.intermediate, filters.difficulty.advanced).count { it }
        return count.toString()
    }

    fun kindLabel(filters: Filters): String {
        // "All" returns 7, matching the seven kind flags counted below.
        if (filters.kind.all) return "7"
        val kinds = listOf(filters.kind.adverb, filters.kind.verb, filters.kind.adjective, filters.kind.noun, filters.kind.pronoun, filters.kind.sentence, filters.kind.grammar)
        val count = kinds.count { it }
        return count.toString()
    }

    /**
     * Works like difficultyLabel, with four step flags: step1 and step3 alone give "2", and all
     * gives "4".
     */
    fun stepLabel(filters: Filters): String {
        if (filters.steps.all) return "4"
        val count = listOf(filters.steps.step1, filters.steps.step2, filters.steps.step3, filters.steps.step4).count { it }
        return count.toString()
    }

    fun countWordsByLevel(): Int {
        val user = UserManager.user
        // Adds up the first four level lists, so any non-empty lvl must hold at least four
        // entries. An empty lvl gives 0.
        return if (user.lvl.isNotEmpty()) user.lvl[0].size + user.lvl[1].size + user.lvl[2].size + user.lvl[3].size else 0
    }

    fun addWordToCategory(cat: CategoriesEntity, wordId: String) {
        // Runs on the IO dispatcher because it reads the database and makes a network call.
        ioScope.launch(Dispatchers.IO) {
            val catDao = CategoryDatabase.getDatabase().categoryDao()
            val cats = catDao.getAllCategories()
            val customDeck = CustomDeck()
            // Loads the deck only for the category whose id matches. If none matches, customDeck
            // is left unloaded.
            for (catX in cats) {
                if (catX.id == cat.id) {
                    customDeck.loadCards(catX.id)
                    customDeck.setCategoryName(catX.name)
                }
            }

            // Goes on only when customDeck.id is non-empty after the loop, and the matching-id
            // branch is the only place the deck was loaded.
            if (customDeck.id.length > 0) {

                CategoryDatabase.getDatabase().categoryDao().insertCategoryWord(
                    CategoriesWordsEntity(
                        0, cat.id, wordId
                    )
                )

                if (UserManager.isSyncedUser()) {

                    try {
                        // A HashSet makes adding a word that is already in the deck a no-op, and
                        // it does not keep the original card order.
                        val words = HashSet(customDeck.cardIds)
                        words.add(wordId)
                        customDeck.replaceCardIds(words)
                        service.insertCategory(
                            CommunityCategory.toCommunityCat(customDeck),
                            "shared"
                        )
                        UserManager.upsertCategory(cat.id)
                    } catch (e: Exception) {
                        Logger.logger.error(e)
                    }
                }

            }
        }
    }
}
