package com.pelreria.data.manager

import app.decks.Category
import app.decks.CategoryRequestImpl
import app.decks.CustomDeck
import app.decks.ExtendedDecks
import app.decks.LevelTwoCategory
import content.registry.CategoryRepository
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.entity.ScanningResponse
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersCategory
import com.pelreria.util.ReviewWords
import logging.Logger
import java.util.Stack

/**
 * Holds the selected category and the last scanning response in process memory, so both start over
 * on each process start.
 */
object CategoryManager {

    /**
     * Default categories are indexed by name once, when the object first loads; user categories
     * are read from the repository on each call because they can change.
     */
    private val categoriesByName = CategoryRepository.getDefaultCategories().associateBy { it.name }
    /**
     * These names are kept out of the per-card category list in getCategoriesForCardId.
     */
    private val topikLevelNames = setOf("TOPIK I", "TOPIK II")

    /**
     * lateinit, so read it only through getSelectedCategory, which checks isInitialized and
     * returns null before the first selectCategory call.
     */
    private lateinit var currentCategory: Category
    var scanningResponse: ScanningResponse = ScanningResponse(emptyList(), "", emptyList())

    /** Returns the current category, or null if none has been set yet. */
    fun getSelectedCategory(): Category? =
        if (::currentCategory.isInitialized) currentCategory else null

    fun selectCategory(cat: Category) {
        currentCategory = cat
    }

    // -----------------------------------------------------------------------
    // Simple in-memory lookups
    // -----------------------------------------------------------------------

    /** Returns the filter category as a custom deck when multiple categories are selected,
     *  or the single matching category when exactly one is selected, or null for none. */
    fun getCategory(filters: Filters): Category? {
        val str = filters.categories.listOfCategories
        if (str.isEmpty()) return null
        if (str.size == 1) {
            return findSingleCategory(filters)
        }
        // this is a filter
        val customDeck = CategoryRequestImpl()
        customDeck.setCategoryName(PelreriaApplication.appContext.getString(R.string.custom_filter))
        // A set, so a card in two or more selected categories is counted once in the combined
        // deck.
        val mutableListOfIds = HashSet<String>()
        for (category in CategoryRepository.getDefaultCategories()) {
            if (str.contains(category.name)) mutableListOfIds.addAll(category.ids)
        }
        for (cat in CategoryRepository.getUserCategories()) {
            if (str.contains(cat.name)) mutableListOfIds.addAll(cat.ids)
        }
        customDeck.replaceCardIds(mutableListOfIds)
        return customDeck
    }

    /** Returns the count of the given category, or 0 if it is null. */
    fun getCategoryCount(category: Category?): Int =
        category?.count ?: 0

    /** Returns the total card count over all user categories. */
    fun getUserCategoriesCount(): Int {
        var total = 0
        for (cat in CategoryRepository.getUserCategories()) {
            total += cat.count
        }
        return total
    }

    /** Returns the ID list for a category by name. Checks defaults first, then user categories. */
    fun getCategoryIdListWithName(category: String): Set<String> {
        // Default names win: a user category sharing a default name is never reached here.
        categoriesByName[category]?.let { return it.ids }
        return CategoryRepository.getUserCategories().find { it.name == category }?.ids ?: emptySet()
    }

    /** Returns true if a user-created category with this name exists. */
    fun hasCategoryWithName(name: String): Boolean =
        CategoryRepository.getUserCategories().any { it.name == name }

    /**
     * ExtendedDecks is checked first, so an id in both decks reports "TOPIK I"; an id in neither
     * gives an empty string.
     */
    fun getLevel(id : String): String{
        if ( ExtendedDecks.containsId(id) ) { return "TOPIK I"} else if ( LevelTwoCategory.containsId(id) ) { return "TOPIK II" } else { return "" }
    }

    /** Returns names of all categories (default + user) that contain the given card id, TOPIK levels excluded. */
    fun getCategoriesForCardId(id: String): List<String> =
        (CategoryRepository.getDefaultCategories() + CategoryRepository.getUserCategories())
            .asSequence()
            .filter { it.ids.contains(id) && !topikLevelNames.contains(it.name) }
            .map { it.name }
            .toList()

    /** Counts the category's ids whose level index is at least 2. */
    fun countHighLevelIds(cat: Category): Int {
        // Level index 2 counts as both high and low, so the high and low counts can add up to more
        // than the number of ids.
        return cat.ids.count { ReviewWords.levelIndexOf(it) >= 2 }
    }

    /** Returns the percentage (0–100) of category ids with a level index of at least 2, relative to the category count. */
    fun getHighLevelPercent(cat: Category): Double {
        // The divisor is cat.count, not ids.size, so the result goes past 100 if count is smaller
        // than the number of ids.
        val total = cat.count.toDouble()
        val high  = countHighLevelIds(cat)
        // A count of zero gives 0.0 instead of dividing by zero.
        return if (total > 0) (high / total) * 100 else 0.0
    }

    /** Counts the category's ids whose level index is in 0..2. */
    fun countLowLevelIds(cat: Category): Int {
        return cat.ids.count { ReviewWords.levelIndexOf(it) in 0..2 }
    }

    /** Counts the category's ids that are in the user's review levels. */
    fun countOf(cat: Category): Int = cat.ids.count { ReviewWords.levelIndexOf(it) >= 0 }

    // -----------------------------------------------------------------------
    // Filters and folders
    // -----------------------------------------------------------------------

    /**
     * Checks whether the given category name is selected in the filter.
     */
    fun isCategorySelected(filter: FiltersCategory, category: String): Boolean {
        return filter.listOfCategories.contains(category)
    }

    /** Returns the Category whose name matches the first selected filter category; null if absent. */
    private fun findSingleCategory(filters: Filters): Category? {
        val str = filters.categories.listOfCategories
        if (str.isEmpty()) return null
        val name = str.first()
        return categoriesByName[name]
            ?: CategoryRepository.getUserCategories().firstOrNull { it.name == name }
    }

    // Categories are either predefined categories or user categories.

    /** Returns the Category object whose exact name equals category, or null if absent. */
    fun findCategoryByName(category: String): Category? {
        return categoriesByName[category]
            ?: CategoryRepository.getUserCategories().firstOrNull { it.name == category }
    }

    /**
     * Filter [categories] to those whose depth (number of '/' separators in the name) is at most [maxDepth].
     */
    fun filterByMaxDepth(categories: List<Category>, maxDepth: Int): List<Category> {
        val result = mutableListOf<Category>()
        for (category in categories) {
            // Depth is the number of '/' characters: "a/b/c" splits into 3 parts, giving depth 2.
            val depth = category.name.split("/").size - 1
            if (depth <= maxDepth) {
                result.add(category)
            }
        }
        return result
    }

    /**
     * Keep only categories whose depth is strictly greater than [level].
     * When [level] is 0, keep any category that has at least one sub-level.
     */
    private fun filterFolders(categories: List<Category>, level: Int): List<Category> {
        Logger.log("filterOutNonFolders $level")
        val result = mutableListOf<Category>()
        // At level 0, any category with a '/' is kept; for level ≥ 1 the depth must be strictly
        // greater than the level.
        if (level == 0) {
            // Any category that contains a sub-level is a physical folder
            for (category in categories) {
                if (category.name.contains("/")) {
                    result.add(category)
                }
            }
        } else {
            // Keep only categories that go deeper than the current level
            for (category in categories) {
                Logger.log("filter----- " + category.name)
                Logger.log("filter----- " + (category.name.split("/").size - 1 > level))
                if (category.name.split("/").size - 1 > level) {
                    result.add(category)
                }
            }
        }
        return result
    }

    /** Builds the "/" separated path string from the folder navigation stack. */
    fun joinPrefixes(prefixes: Stack<String>): String =
        prefixes.joinToString("/")

    /** Returns true when categoryId is a synthetic folder entry. */
    fun isFolderId(categoryId: String, prefixes: Stack<String>): Boolean =
        categoryId.startsWith("000-folder-")

    /** Builds the list of synthetic folder CustomDeck entries for the current navigation level. */
    fun buildFolderEntries(
        userCategories: List<Category>,
        prefixes: Stack<String>
    ): Collection<Category> {
        val result = ArrayList<Category>()

        val levelName = joinPrefixes(prefixes)
        // With prefixes ["a"], only names of depth 2 or more are kept, such as "a/b/c", because a
        // folder needs a deeper entry below it.
        val userCategories2 = filterFolders(userCategories, prefixes.size)
        val subCategories = mutableListOf<Category>()
        for (category in userCategories2) {
            // Below the top level the prefix test includes the trailing '/', so level "a" does not
            // match "ab/x".
            if (category.name.startsWith(if (levelName == "") levelName else "$levelName/")) {
                subCategories.add(category)
            }
        }
        for (category in subCategories) {
            val name = if (prefixes.size == 0) {
                // replace removes every occurrence of the prefix, not only the leading one.
                category.name.replace(levelName, "")
            } else {
                category.name.replace("$levelName/", "")
            }
            // With levelName "a" and name "a/b/c", the remainder is "b/c" and the folder is "b".
            val folderName = name.split("/")[0]
            // Each folder name is added once, however many categories share it.
            val alreadyIn = result.any { it.name == folderName }
            if (!alreadyIn) {
                val customDeck = CustomDeck()
                customDeck.setCategoryId("000-folder-$folderName")
                customDeck.setCategoryName(folderName)
                // The trailing '/' keeps "a/b" from matching "a/bc/..." when the folder's contents
                // are gathered.
                val subCategories2 = if (levelName == "") {
                    "$folderName/"
                } else {
                    "$levelName/$folderName/"
                }
                val cardsIds = mutableListOf<String>()
                // Scans the full userCategories list, not the depth-filtered one. The deck holds
                // category ids, not card ids.
                for (category2 in userCategories) {
                    if (category2.name.startsWith(subCategories2)) {
                        cardsIds.add(category2.id)
                    }
                }
                customDeck.replaceCards(cardsIds)
                result.add(customDeck)
            }
        }

        return result
    }

    /**
     * Builds a deck for [category] whose content is the ids of all stored categories
     * whose name starts with [path].
     */
    suspend fun loadSubcategories(
        category: Category,
        path: String
    ): CustomDeck {
        val deck = CustomDeck()
        deck.setCategoryId(category.id)
        deck.setCategoryName(category.name)

        // Collect the ids of all sub-categories that live inside this folder
        val ids = mutableListOf<String>()
        val categories = mutableListOf<CustomDeck>()
        // Reads all stored categories from the database on each call, so this must run in a
        // coroutine.
        val categoryEntities = CategoryDatabase.getDatabase().categoryDao().getAllCategories()
        for (entity in categoryEntities) {
            val categoryCustomDeck = CustomDeck()
            categoryCustomDeck.loadCards(entity.id)
            categoryCustomDeck.setCategoryName(entity.name)
            categories.add(categoryCustomDeck)
        }
        for (category2 in categories) {
            // A plain prefix test: path "a" also matches "ab", and the category with name equal to
            // path is itself included.
            if (category2.name.startsWith(path)) {
                Logger.log("HELLO ${category2.name}")
                ids.add(category2.id)
            }
        }
        deck.replaceCards(ids)
        return deck
    }

}
