/*
 * Checks the FilterView panel on its own, outside any activity. It is built on the application
 * context with the app theme, and a listener records what the panel hands over on submit. setUp
 * seeds two user categories, "Travel" holding x1 and "Food" holding x2. The user has only x1 under
 * review, on level index 2. The tests tap chips by id and submit. They then check the Filters
 * object together with the four flags that mark which sections came back as all or nothing.
 */
package com.pelreria.features.myvoc

import android.app.Application
import android.view.View
import android.widget.Button
import androidx.core.view.children
import app.study.CardsListener
import com.pelreria.R
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersDifficulty
import com.pelreria.data.model.WordLevel
import content.registry.UserCategoryRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterViewTest {

    /**
     * Holds one onApply call: the filters, and the flags in the order noCategory, noDifficulty,
     * noSteps, noKind.
     */
    private class Applied(val filters: Filters, val flags: List<Boolean>)

    /**
     * JUnit makes a new instance for each test, so this starts null. The !! in the assertions
     * fails if submit never reached the listener.
     */
    private var applied: Applied? = null

    /** The user reviews card x1, which only the category "Travel" holds; "Food" has no card under review. */
    @Before
    fun setUp() {
        resetDatabases()
        io {
            val dao = CategoryDatabase.getDatabase().categoryDao()
            dao.insertCategoryWithWords(CategoriesEntity("c1", "Travel"), listOf(CategoriesWordsEntity(categoryId = "c1", wordId = "x1")))
            dao.insertCategoryWithWords(CategoriesEntity("c2", "Food"), listOf(CategoriesWordsEntity(categoryId = "c2", wordId = "x2")))
        }
        // The sync runs after the categories are inserted, so the repository sees both of them
        // before any panel is built.
        runBlocking { UserCategoryRepository.syncUserCategories() }
        // Only x1 is on a level (index 2), so only the category holding x1 counts as having cards
        // under review.
        UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example",
            arrayListOf(arrayListOf(), arrayListOf(), arrayListOf(WordLevel("x1", "w1", grade = "A")), arrayListOf())))
    }

    private fun panel(filters: Filters): FilterView {
        // The panel is inflated from the application context, so the theme must be set on it
        // first.
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }
        return FilterView(context, null).apply {
            setWidth(1080)
            setDialog(true)
            setSectionVisibility(true, true, true, true, true)
            setFilters(filters)
            setOnApplyListener(object : CardsListener {
                override fun onCancel() {}
                override fun onApply(filters: Filters, noCategory: Boolean, noDifficulty: Boolean, noSteps: Boolean, noKind: Boolean) {
                    applied = Applied(filters, listOf(noCategory, noDifficulty, noSteps, noKind))
                }
            })
            // refreshView runs last, after the width, sections, filters and listener are all set.
            refreshView()
        }
    }

    private fun FilterView.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Matches the label whose text begins with the name and a space, so "Travel" cannot match a
     * longer name such as "Travelling". first() throws if no label matches.
     */
    private fun FilterView.categoryLabel(name: String) =
        findViewById<View>(R.id.group_category).let { it as android.view.ViewGroup }.children
            .map { it as LabelToggleAvo }.first { it.text.startsWith("$name ") }

    @Test
    fun thePanelHandsTheChosenFiltersToItsListener() {
        val panel = panel(Filters())
        // only categories with cards under review are offered
        assertEquals(View.VISIBLE, panel.categoryLabel("Travel").visibility)
        assertEquals(View.GONE, panel.categoryLabel("Food").visibility)

        panel.tap(R.id.strategy_review)
        panel.tap(R.id.chipStepII)
        panel.tap(R.id.chipBeginner)
        panel.tap(R.id.chip_verb)
        panel.tap(R.id.category_row)
        panel.categoryLabel("Travel").performClick()
        panel.findViewById<Button>(R.id.submit).performClick()

        val filters = applied!!.filters
        assertTrue(filters.strategy.review && !filters.strategy.all)
        assertTrue(filters.steps.step2 && !filters.steps.all)
        assertTrue(filters.difficulty.beginner && !filters.difficulty.all)
        assertTrue(filters.kind.verb && !filters.kind.all)
        assertEquals(listOf("Travel"), filters.categories.listOfCategories)
        // Every section has an explicit pick here, so none of the four flags is set.
        assertEquals(listOf(false, false, false, false), applied!!.flags)
    }

    @Test
    fun aSectionWithAllOrNothingCheckedMeansAllAndNothingIsReported() {
        // The panel starts with all three difficulties ticked but the all flag off.
        val panel = panel(Filters(difficulty = FiltersDifficulty(all = false, beginner = true, intermediate = true, advanced = true)))
        // new cards have no steps
        panel.tap(R.id.strategy_new)
        assertEquals(View.GONE, panel.findViewById<View>(R.id.steps_row).visibility)
        panel.findViewById<Button>(R.id.submit).performClick()

        val filters = applied!!.filters
        assertTrue(filters.strategy.new)
        // Three ticked difficulties come back folded into all, with each single level cleared.
        assertTrue(filters.difficulty.all && !filters.difficulty.beginner && !filters.difficulty.advanced)
        assertTrue(filters.kind.all && !filters.kind.verb)
        assertTrue(filters.steps.all)
        // categories, difficulty, steps, kind: only the sections left empty are reported
        assertEquals(listOf(true, false, true, true), applied!!.flags)
    }

    @Test
    fun grammarAloneIsKeptAsTheKindChosen() {
        val panel = panel(Filters())
        panel.tap(R.id.chip_grammar)
        panel.findViewById<Button>(R.id.submit).performClick()

        val filters = applied!!.filters
        // A single grammar chip is kept as the chosen kind and not widened to all, so the kind
        // flag stays false.
        assertTrue(filters.kind.grammar && !filters.kind.all)
        assertFalse(applied!!.flags[3])
    }
}
