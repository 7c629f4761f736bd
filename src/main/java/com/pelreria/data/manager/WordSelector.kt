/*
 * Builds a shuffled list of WordEntity items, sized by a limit, from three database queries: the
 * caller's urgent ids, words from the selected categories narrowed by kind and difficulty, and ids
 * from ReviewWords.getReviewWordIds. getRandomWords is the only public entry. It first builds the
 * category id pool synchronously, then creates the three Singles and zips them in combineWords.
 * pickWords merges the three lists into one set in a fixed order of priority. Blocked ids from
 * UserManager go into the urgent and review queries, and into the kind and difficulty query only
 * when categories are selected.
 */
package com.pelreria.data.manager

import content.registry.CategoryRepository

import app.decks.Category

import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersCategory
import com.pelreria.util.FilterUtils
import com.pelreria.util.ReviewWords

import io.reactivex.Single

import kotlin.math.min

import logging.Logger

/**
 * This class is for selecting WordEntity from database
 */
object WordSelector {

    /**
     * Combines the urgent, kind/difficulty and review word sources into one list
     */
    private fun combineWords(
        listOfIdsFromFilteredCategories: Single<List<WordEntity>>,
        kindAndDifficultyWords: Single<List<WordEntity>>,
        newWordsFromDB: Single<List<WordEntity>>,
        filtersManager: Filters,
        limitForCategoryList: Int
    ): Single<List<WordEntity>> {
        // Combine the results into one list in a random way
        return Single.zip(
            listOfIdsFromFilteredCategories, kindAndDifficultyWords, newWordsFromDB
        ) { urgentReviewListSorted: List<WordEntity>,
            newListSorted: List<WordEntity>,
            reviewListSorted: List<WordEntity> ->

            pickWords(
                limitForCategoryList,
                filtersManager,
                urgentReviewListSorted,
                newListSorted,
                reviewListSorted
            )
        }
    }

    /**
     * In combineWords' zip, urgentReviewListSorted receives the urgent query, newListSorted the
     * kind and difficulty query, and reviewListSorted the getNewWords query, whatever the
     * parameter names there suggest. Each step takes only the gap left to the limit. For example,
     * with a limit of 10 and 4 urgent words, the set holds 4; if 3 new words are found it reaches
     * 7; 3 seen words bring it to 10, and the final fill is skipped.
     */
    private fun pickWords(
        limitForCategoryList: Int,
        filtersManager: Filters,
        urgentReviewListSorted: List<WordEntity>,
        newListSorted: List<WordEntity>,
        reviewListSorted: List<WordEntity>
    ): List<WordEntity> {
        Logger.debug(
            "FLOW --- " +
                    urgentReviewListSorted.size.toString() + " " +
                    newListSorted.size.toString() + " " +
                    reviewListSorted.size.toString() + " "
        )

        // Shuffling first makes each take below pick random members rather than the query's order.
        val newListTemp = newListSorted.shuffled()
        val urgentReviewListTemp = urgentReviewListSorted.shuffled()
        val reviewListTemp: List<WordEntity> = reviewListSorted.shuffled()

        Logger.debug("FLOW1111 " + newListTemp.getOrNull(0)?.word + " " + newListTemp.getOrNull(1)?.word)
        // All urgent words go in with no cap, so 30 urgent words and a limit of 10 give a result
        // of 30. Because this is a set, repeats collapse by WordEntity equality.
        val resultingList: MutableSet<WordEntity> = HashSet(urgentReviewListTemp)

        if (resultingList.size < limitForCategoryList) {
            // Under strategy.all both branches run with new words first, so new words take
            // priority over seen ones from the same list.
            if (filtersManager.strategy.new || filtersManager.strategy.all) {

                val filteredList = ArrayList<WordEntity>()

                for (item in newListTemp) {
                    // The two branches split the kind and difficulty list by isNewId, so they
                    // never both take the same item.
                    if (ReviewWords.isNewId(item.id)) {
                        filteredList.add(item)
                    }
                }

                // Get limited of new unseen words only
                resultingList.addAll(
                    filteredList.take(
                        limitForCategoryList - resultingList.size
                    )
                )
            }


            if (filtersManager.strategy.review || filtersManager.strategy.all) {

                val filteredList = ArrayList<WordEntity>()

                // This uses the same list as above, keeping only the items that isNewId rejects.
                for (item in newListTemp) {
                    if (!ReviewWords.isNewId(item.id)) {
                        filteredList.add(item)
                    }
                }

                // Get limited of old words to review besides new
                resultingList.addAll(
                    filteredList.take(
                        limitForCategoryList - resultingList.size
                    )
                )
            }
        }


        // Fill up from the review list in case we don't have enough
        if (resultingList.size < limitForCategoryList) {
            // The count is recomputed from the current size, so this only fills what the earlier
            // steps left.
            resultingList.addAll(
                reviewListTemp.take(
                    limitForCategoryList - resultingList.size
                )
            )
        }

        // A set's iteration order follows hashing, so a final shuffle gives a random order.
        return resultingList.toList().shuffled()
    }

    /**
     * Collects the word ids of every default and user category that CategoryManager reports as
     * selected. Nothing removes duplicates, so an id that sits in two selected categories appears
     * twice.
     */
    private fun getCategoryIds(category: FiltersCategory): List<String> {
        return (CategoryRepository.getDefaultCategories().asSequence()
                + CategoryRepository.getUserCategories().asSequence())

            // Filter out the ones not included
            .filter { matchesCategory(category, it) }

            // Expand the category into a list of (word) ids
            .flatMap { wordsOf(it) }

            // Turn it back to a list
            .toList()
    }

    private fun matchesCategory(filter: FiltersCategory, cat: Category): Boolean {
        return CategoryManager.isCategorySelected(filter, cat.name)
    }

    private fun wordsOf(it: Category) = it.wordIds().asSequence()

    /**
     * Chooses one of four DAO queries. A selected category decides whether the id list and blocked
     * ids are passed, and kind.all decides whether kind labels are dropped. Difficulty labels
     * apply in every branch. The branch follows listOfCategories, not the id list, so selected
     * categories that yield no ids still run the id-based query with an empty list.
     */
    private fun getKindAndDifficultyWords(
        filtersManager: Filters,
        listOfIdsFromFilteredCategories: List<String>
    ): Single<List<WordEntity>> {
        Logger.debug("getKindAndDifficultyWords")

        return if (filtersManager.categories.listOfCategories.isNotEmpty()) {
            if (filtersManager.kind.all) {
                Logger.debug("getNewWordsFromDB NEW STYLE 1")

                WordDatabase.getDatabase().wordDao().getWordsByIdsAndGrades(
                    listOfIdsFromFilteredCategories, UserManager
                        .getBlocked(), FilterUtils.difficultyLabels(filtersManager.difficulty)
                )
            } else {
                Logger.debug("getNewWordsFromDB NEW STYLE 2")

                WordDatabase.getDatabase().wordDao().getWordsByFilters(
                    listOfIdsFromFilteredCategories,
                    UserManager.getBlocked(),
                    FilterUtils.difficultyLabels(filtersManager.difficulty),
                    FilterUtils.kindLabels(filtersManager.kind)
                )
            }

            // No categories chosen: filter by difficulty and kind only
        } else {
            // This branch passes neither the id list nor UserManager.getBlocked().
            Logger.debug("getKindAndDifficultyWords1")

            if (filtersManager.kind.all) {
                WordDatabase.getDatabase().wordDao().getWordsByGrades(
                    FilterUtils.difficultyLabels(filtersManager.difficulty)
                )
            } else {
                Logger.debug("getKindAndDifficultyWords2")

                WordDatabase.getDatabase().wordDao().getWordsByKindAndGrade(
                    FilterUtils.difficultyLabels(filtersManager.difficulty),
                    FilterUtils.kindLabels(filtersManager.kind)
                )
            }
        }
    }

    private fun getListOfIdsFromCategories(
        filtersManager: Filters,
        limitForCategoryList: Int,
        remove: Boolean,
        listOfIds: List<String>
    ): List<String> {
        Logger.debug("getListOfIdsCategories $remove remove")
        var categoryIdsTemp: List<String> = getCategoryIds(filtersManager.categories)

        Logger.debug("categoryIdsTemp " + categoryIdsTemp.size.toString())

        // Only the new-only strategy with remove set narrows the pool here. Under strategy.all
        // remove has no effect, because the pool is rebuilt below.
        if (remove && !filtersManager.strategy.all && filtersManager.strategy.new) {
            Logger.debug("getListOfIdsCategories1")
            // Keep only the ids of words that are still new
            categoryIdsTemp = ReviewWords.filterUnknownIds(categoryIdsTemp)
        } else {
            Logger.debug("getListOfIdsCategories2")
        }

        // The pool becomes the result of getReviewWordIds plus the category ids that
        // filterUnknownIds keeps, so every other category id drops out. The addAll call needs the
        // returned list to be mutable.
        if (filtersManager.strategy.all) {
            Logger.debug("getListOfIdsCategories3")

            // Filter out seen words from new words
            val newWords = ReviewWords.filterUnknownIds(categoryIdsTemp)

            Logger.debug(
                "getListOfIdsCategories3 newWords " +
                        newWords.size.toString() + " " + "urgentListIds " +
                        listOfIds.size.toString()
            )

            // Get review ids
            val catTemp1 = ReviewWords.getReviewWordIds(
                limitForCategoryList,
                filtersManager,
                true,
                listOfIds
            )

            Logger.debug("catTemp1 " + catTemp1.size.toString())

            catTemp1.addAll(newWords)

            Logger.debug("catTemp2 " + catTemp1.size.toString())

            // Filter by both new and needs review
            categoryIdsTemp = catTemp1
        }

        // Caps the pool at ten times the limit. With a limit of 10 and 250 ids, 100 random ids
        // remain; with 40 ids, all 40 come back shuffled. A negative limit makes take throw.
        return categoryIdsTemp.shuffled().take(
            min(
                limitForCategoryList * 10,
                categoryIdsTemp.size
            )
        )
    }

    /**
     * Queries at most three times the limit of the shuffled urgent ids, minus blocked ids. With a
     * limit of 10 and 50 ids, 30 random ones are queried. No category, kind or difficulty filter
     * is passed.
     */
    private fun getUrgentWords(
        listOfIds: List<String>,
        limitForCategoryList: Int
    ): Single<List<WordEntity>> {

        // If some words have to be reviewed (urgent) then add them to result list at first
        return WordDatabase.getDatabase().wordDao().getWordsByIdsExcludingIds(
            listOfIds.shuffled().take(
                min(limitForCategoryList * 3, listOfIds.size)
            ),
            UserManager.getBlocked()
        )
    }

    /**
     * The ids come from ReviewWords.getReviewWordIds, and the words fetched here are pickWords'
     * last fill source. The cap of three times the limit matches getUrgentWords.
     */
    private fun getNewWords(
        limitForCategoryList: Int,
        filtersManager: Filters
    ): Single<List<WordEntity>> {

        val listOfNewIds = ReviewWords.getReviewWordIds(
            limitForCategoryList, filtersManager
        )

        return WordDatabase.getDatabase().wordDao().getWordsByIdsExcludingIds(
            listOfNewIds.shuffled().take(
                min(limitForCategoryList * 3, listOfNewIds.size)
            ),
            UserManager.getBlocked()
        )
    }

    /**
     * The category pool and ReviewWords calls run on the calling thread before any Single exists.
     * Because zip combines the three sources, the result emits only once all three succeed and
     * fails if any one fails. The remove flag matters only for the new-only strategy.
     */
    fun getRandomWords(
        urgentListIds: List<String>,
        limitForCategoryList: Int,
        filters: Filters,
        remove: Boolean = true
    ): Single<List<WordEntity>> {

        Logger.debug(
            "Fetching random list of words with filters. Filters: " +
                    filters + ". Limit: " + limitForCategoryList + "."
        )

        // Get lists of ids according to the category filters
        val listOfIdsFromFilteredCategories = getListOfIdsFromCategories(
            filters,
            limitForCategoryList, remove, urgentListIds
        )

        Logger.debug("listOfIdsFromFilteredCategories " + listOfIdsFromFilteredCategories.size.toString())

        // Get urgentListIds that will be shown first and will fit the filters
        val listOfUrgentWordsFiltered =
            getUrgentWords(urgentListIds, limitForCategoryList)

        // Get list of words from the review ids that fit the filters
        val listOfNewWordsFiltered = getNewWords(
            limitForCategoryList, filters
        )

        // Get kind and difficulty words
        val listOfKindAndDifficultyWords: Single<List<WordEntity>> = getKindAndDifficultyWords(
            filters, listOfIdsFromFilteredCategories
        )

        // Combine the results from three sources to get a good mix
        return combineWords(
            listOfUrgentWordsFiltered,
            listOfKindAndDifficultyWords,
            listOfNewWordsFiltered,
            filters,
            limitForCategoryList
        )
    }

}
