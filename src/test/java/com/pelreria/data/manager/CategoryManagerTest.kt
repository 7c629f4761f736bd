/*
 * Checks CategoryManager against the built-in decks and against user categories stored in
 * category.db and synced into CategoryRepository. Name and card lookups, filter merging, level
 * lookups and slash-separated folders are each covered. Every test starts from empty databases.
 */
package com.pelreria.data.manager

import android.app.Application
import app.decks.AdvancedDeckSet
import app.decks.Category
import app.decks.ExtendedDecks
import app.decks.LevelTwoCategory
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersCategory
import content.registry.CategoryRepository
import content.registry.UserCategoryRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Stack

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryManagerTest {

    @Before
    fun setUp() = resetDatabases()

    /** Stores the user's categories in category.db and reads them back, as the splash does. */
    private fun userCategories(vararg categories: Pair<String, List<String>>): List<Category> {
        io {
            // Each pair becomes category c0, c1 and so on by position, with one join row per word
            // id.
            categories.forEachIndexed { i, (name, ids) ->
                CategoryDatabase.getDatabase().categoryDao().insertCategoryWithWords(CategoriesEntity("c$i", name),
                    ids.map { CategoriesWordsEntity(categoryId = "c$i", wordId = it) })
            }
        }
        // The sync runs after the rows are stored, so the list returned next reflects them.
        runBlocking { UserCategoryRepository.syncUserCategories() }
        return CategoryRepository.getUserCategories()
    }

    @Test
    fun categoriesAreFoundByNameAndByCard() {
        userCategories("Travel" to listOf("x1", "x2"), "Food" to listOf("x2", "x3"))
        val advanced = AdvancedDeckSet.name
        // The built-in deck object itself is returned for its name.
        assertSame(AdvancedDeckSet, CategoryManager.findCategoryByName(advanced))
        assertEquals(AdvancedDeckSet.ids, CategoryManager.getCategoryIdListWithName(advanced))
        assertEquals(setOf("x1", "x2"), CategoryManager.getCategoryIdListWithName("Travel"))
        assertTrue(CategoryManager.hasCategoryWithName("Food"))
        // True for a stored user category's name, but false for the built-in deck's name.
        assertFalse(CategoryManager.hasCategoryWithName(advanced))
        assertEquals(setOf("Travel", "Food"), CategoryManager.getCategoriesForCardId("x2").toSet())
        assertTrue(advanced in CategoryManager.getCategoriesForCardId(AdvancedDeckSet.ids.first()))
        // The expected 4 is more than the two categories stored here, so the count also takes in
        // other entries.
        assertEquals(4, CategoryManager.getUserCategoriesCount())
    }

    @Test
    fun filtersGiveOneCategoryOrAMergedDeck() {
        userCategories("Travel" to listOf("x1", "x2"), "Food" to listOf("x2", "x3"))
        assertNull(CategoryManager.getCategory(Filters()))
        assertEquals("Travel", CategoryManager.getCategory(Filters(categories = FiltersCategory(arrayListOf("Travel"))))!!.name)
        val merged = CategoryManager.getCategory(Filters(categories = FiltersCategory(arrayListOf("Travel", "Food"))))!!
        // Two names merge into one "Custom filter" deck whose ids are the union, with x2 counted
        // once.
        assertEquals("Custom filter" to setOf("x1", "x2", "x3"), merged.name to merged.ids)
    }

    @Test
    fun topikLevelsComeFromTheirDecks() {
        assertEquals("TOPIK I", CategoryManager.getLevel(ExtendedDecks.ids.first()))
        // The id is kept out of ExtendedDecks, whose ids the line above expects as TOPIK I.
        assertEquals("TOPIK II", CategoryManager.getLevel(LevelTwoCategory.ids.first { !ExtendedDecks.containsId(it) }))
        assertEquals("", CategoryManager.getLevel("no-such-card"))
    }

    @Test
    fun namesWithSlashesMakeFolders() {
        val cats = userCategories("Korea/Seoul/Food" to listOf("1"), "Korea/Busan" to listOf("2"), "Travel" to listOf("3"))
        assertEquals(listOf("Travel"), CategoryManager.filterByMaxDepth(cats, 0).map { it.name })

        // At the root, both names under Korea fold into one entry; single fails unless exactly one
        // entry comes back.
        val top = CategoryManager.buildFolderEntries(cats, Stack()).single()
        assertEquals("Korea" to "000-folder-Korea", top.name to top.id)
        assertTrue(top.isFolder() && CategoryManager.isFolderId(top.id, Stack()))
        // A folder's ids are the ids of the categories inside it, c0 and c1, not word ids.
        assertEquals(setOf("c0", "c1"), top.ids)

        val path = Stack<String>().apply { push("Korea") }
        assertEquals("Korea", CategoryManager.joinPrefixes(path))
        // Below Korea only Seoul is listed, the one name that goes a level deeper; Korea/Busan has
        // nothing under it.
        assertEquals(listOf("Seoul"), CategoryManager.buildFolderEntries(cats, path).map { it.name })
        // Runs off the main thread inside io, with runBlocking to call the suspend function there.
        assertEquals(setOf("c0", "c1"), io { runBlocking { CategoryManager.loadSubcategories(top, "Korea/") } }.ids)
    }
}
