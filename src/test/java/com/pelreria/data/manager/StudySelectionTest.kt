/*
 * Checks how study sessions pick words and how the review schedule spaces them. prepare() seeds
 * six words in one user category and sets a global user whose four level lists mark one word due,
 * one not yet due and one blocked. session() asks WordSelector for words of that category under a
 * strategy and keeps only the ids. The last two tests skip the databases and drive ReviewWords on
 * a bare user, reading reviewNumber and the gap between nextReviewTime and time.
 */
package com.pelreria.data.manager

import android.app.Application
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.word
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersCategory
import com.pelreria.data.model.FiltersStrategy
import com.pelreria.data.model.WordLevel
import com.pelreria.util.ReviewWords
import content.registry.UserCategoryRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * 24 × 60 × 60 × 1000 milliseconds; the due dates and review gaps below are whole multiples of it.
 */
private const val DAY = 86400000L

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudySelectionTest {
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        resetDatabases()
        PreferencesManager.putBoolean("dirty_lvl", false)
    }

    /**
     * There are always four level lists, the i-th taking the i-th argument or staying empty:
     * user(emptyList(), a, b) fills levels 1 and 2 only.
     */
    private fun user(vararg levels: List<WordLevel>, blocked: List<String> = emptyList()) = UserEntity(
        "u1", "Min", "min@guest.example", ArrayList((0..3).map { ArrayList(levels.getOrElse(it) { emptyList() }) }),
        blocked = ArrayList(blocked))

    /** Words 1-6 in the user category "Travel"; 1 is due, 2 is known and not due, 3 is blocked, 4-6 are new. */
    private fun prepare() {
        io {
            WordDatabase.getDatabase().wordDao().insertWords((1..6).map { word("$it") })
            CategoryDatabase.getDatabase().categoryDao().insertCategoryWithWords(CategoriesEntity("c1", "Travel"),
                (1..6).map { CategoriesWordsEntity(categoryId = "c1", wordId = "$it") })
        }
        runBlocking { UserCategoryRepository.syncUserCategories() }
        // Word 1 sits at level 1 due a day ago, word 2 at level 2 due a day ahead, and word 3 is
        // on the blocked list.
        UserManager.setGlobalUser(user(emptyList(), listOf(WordLevel("1", "w1", grade = "A", nextReviewTime = now - DAY)),
            listOf(WordLevel("2", "w2", grade = "A", nextReviewTime = now + DAY)), blocked = listOf("3")))
    }

    private fun session(strategy: FiltersStrategy, limit: Int): Set<String> {
        val filters = Filters(strategy = strategy, categories = FiltersCategory(arrayListOf("Travel")))
        return io { WordSelector.getRandomWords(listOf("1", "3"), limit, filters).blockingGet() }.map { it.id }.toSet()
    }

    @Test
    fun aStudySessionTakesUrgentWordsFirstThenNewOnes() {
        prepare()
        // With three places, the due word takes one and the rest must be new words, so not-yet-due
        // word 2 and blocked word 3 stay out.
        val words = session(FiltersStrategy(), 3)
        assertEquals(3, words.size)
        assertTrue("1" in words)
        assertTrue(words.minus("1").all { it in setOf("4", "5", "6") })
    }

    @Test
    fun strategiesChooseBetweenReviewAndNewWordsAndBlockedWordsStayOut() {
        prepare()
        // Review-only yields both studied words whatever their due time, and new-only still brings
        // due word 1 along.
        assertEquals(setOf("1", "2"), session(FiltersStrategy(review = true, all = false), 10))
        assertEquals(setOf("1", "4", "5", "6"), session(FiltersStrategy(new = true, all = false), 10))
        assertEquals(setOf("1", "2", "4", "5", "6"), session(FiltersStrategy(), 10))
    }

    @Test
    fun aReviewOfChosenWordsTakesOnlyThoseTheUserHasStudied() {
        // Word 2 is studied but not among the chosen ids and 7 was never studied, so only 1 comes
        // back.
        UserManager.setGlobalUser(user(listOf(WordLevel("1", "w1", grade = "A")), listOf(WordLevel("2", "w2", grade = "A"))))
        assertEquals(listOf("1"), ReviewWords.getReviewWordIdsFor(10, setOf("1", "7")))
        // none of the chosen words was studied: nothing to review
        assertEquals(emptyList<String>(), ReviewWords.getReviewWordIdsFor(10, setOf("7", "8")))
    }

    @Test
    fun eachReviewMovesTheNextReviewFurtherOut() {
        UserManager.user = user()
        // Cleared so that isNewId starts from no studied words at all.
        UserManager.getIdToLevelMap().clear()
        val w = WordLevel("7", "w7", grade = "A")
        assertTrue(ReviewWords.isNewId("7"))

        ReviewWords.insertWordLevel(w, 0)
        assertEquals(0, ReviewWords.levelIndexOf("7"))
        // The gap nextReviewTime − time does not depend on the clock: a first insertion at level 0
        // gives review 1 and one DAY.
        assertEquals(1 to DAY, w.reviewNumber to w.nextReviewTime - w.time!!)

        assertEquals(w, ReviewWords.removeWordLevel("7"))
        // Removal returned the same object, so level 0 is empty again; inserting at level 1 then
        // gives review 2 and two days.
        ReviewWords.insertWordLevel(w, 1)
        assertEquals(listOf(emptyList(), listOf(w)), UserManager.user.lvl.take(2))
        assertEquals(2 to 2 * DAY, w.reviewNumber to w.nextReviewTime - w.time!!)

        // from the sixth review on, or on reaching level 3, a word comes back after 30 days
        w.reviewNumber = 6
        ReviewWords.insertWordLevel(w, 2)
        assertEquals(7 to 30 * DAY, w.reviewNumber to w.nextReviewTime - w.time!!)
        val known = WordLevel("8", "w8", grade = "A")
        ReviewWords.insertWordLevel(known, 3)
        assertEquals(3 to 30 * DAY, known.reviewNumber to known.nextReviewTime - known.time!!)
    }

    @Test
    fun aLevelOutsideZeroToThreeLeavesTheWordAlone() {
        UserManager.user = user()
        UserManager.getIdToLevelMap().clear()
        val w = WordLevel("9", "w9", grade = "A")
        // Level 4 is past the four lists, so nothing is stored and the word still counts as new.
        ReviewWords.insertWordLevel(w, 4)
        assertEquals(-1L, w.nextReviewTime)
        assertTrue(ReviewWords.isNewId("9"))
        assertNull(ReviewWords.removeWordLevel("9"))
        assertFalse(UserManager.user.lvl.any { it.isNotEmpty() })
    }
}
