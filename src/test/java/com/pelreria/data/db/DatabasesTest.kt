/*
 * Checks that each Room database of the app stores and returns rows. It also holds helpers that
 * the other tests import. resetDatabases clears every database singleton, word builds a WordEntity
 * with filler values, storeMatchingWords stores words that match each other, and io runs a block
 * on a worker thread and waits for its result. Each test calls resetDatabases before it touches a
 * database, then runs its queries inside io. A failure inside the block reaches the caller through
 * get.
 */
package com.pelreria.data.db

import android.app.Application
import com.pelreria.PelreriaApplication
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.entity.ConjugationEntity
import com.pelreria.data.entity.DialogEntity
import com.pelreria.data.entity.MatchingEntity
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.model.WordLevel
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** Runs a block off the main thread, where Room allows queries. */
fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/**
 * Only the id and the few named fields vary; the other text fields are empty and the trailing ones
 * null. For example, word("2") has the word "w2" and the translation "t2", which the first test
 * reads back.
 */
fun word(id: String, word: String = "w$id", translated: String = "t$id", grade: String = "A", kind: String = "n", frequency: Int = 3) =
    WordEntity(id, frequency, word, translated, "", "", grade, "", kind, "", null, null, null, null, null, null, null, null, null, null, null)

/** Stores words [ids], each with the others as its matchings. */
fun storeMatchingWords(ids: List<String>) = io {
    WordDatabase.getDatabase().wordDao().insertWords(ids.map { word(it) })
    // For ids 1, 2 and 3, word 1 gets the JSON array of 2 and 3 as its matchings. The list minus
    // drops only the first occurrence of the id, so a repeated id would stay among its own
    // matchings.
    MatchingDatabase.getDatabase().matchingDao().insert(ids.map { MatchingEntity(it, JSONArray(ids - it).toString()) })
}

/** Each test gets a fresh files folder, so the database singletons are dropped before it. */
fun resetDatabases() {
    // The tests run under a plain Application (see the Config below), so the app's own startup
    // does not set this context; it is set here by hand.
    PelreriaApplication.appContext = RuntimeEnvironment.getApplication()
    listOf(WordDatabase::class.java, MatchingDatabase::class.java, UserDatabase::class.java, SnapshotDatabase::class.java,
        CategoryDatabase::class.java, ConjugationDatabase::class.java, DialogDatabase::class.java).forEach {
        // Each listed class must declare a static field named INSTANCE, or getDeclaredField
        // throws; writing null into it drops the kept singleton.
        it.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}

/**
 * Robolectric builds android.app.Application here instead of the app's own application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabasesTest {
    @Before
    fun setUp() = resetDatabases()

    @Test
    fun wordAndMatchingDatabasesKeepRows() = io {
        WordDatabase.getDatabase().wordDao().insertWords(listOf(word("1"), word("2")))
        // word("2") stored the text "w2", so the lookup by id returns that row.
        assertEquals("w2", WordDatabase.getDatabase().wordDao().getWordById("2")!!.word)
        assertEquals(2, WordDatabase.getDatabase().wordDao().getCount())

        MatchingDatabase.getDatabase().matchingDao().insert(listOf(MatchingEntity("1", "a"), MatchingEntity("2", "b")))
        // The unknown id 9 matches no row, so only the row for 2 comes back; blockingGet waits for
        // the Rx result.
        assertEquals(listOf(MatchingEntity("2", "b")), MatchingDatabase.getDatabase().matchingDao().findByIds(listOf("2", "9")).blockingGet())
    }

    @Test
    fun userAndSnapshotDatabasesKeepRows() = io {
        val level = WordLevel("1", "w1", grade = "A", nextReviewTime = 100)
        // The user has four level lists, and the single word level sits in the first one.
        val user = UserEntity("u1", "Min", "min@guest.example", arrayListOf(arrayListOf(level), arrayListOf(), arrayListOf(), arrayListOf()),
            categories = arrayListOf("c1"), streak = 4)
        UserDatabase.getDatabase().userDao().insert(user)
        // Comparing whole entities checks that the nested level lists and the named fields survive
        // storage.
        assertEquals(user, UserDatabase.getDatabase().userDao().findById("u1"))

        val snapshot = SnapshotDatabase.createSnapshot(user, 5, 3, 2024)
        SnapshotDatabase.getDatabase().snapshotDao().insert(snapshot)
        // The string bounds given to findBetween must bracket the key that createSnapshot derives
        // from its numbers, so the one stored snapshot comes back.
        assertEquals(listOf(snapshot), SnapshotDatabase.getDatabase().snapshotDao().findBetween("20240301", "20240331").blockingFirst().toList())
    }

    @Test
    fun categoryConjugationAndDialogDatabasesKeepRows() = io {
        val categories = CategoryDatabase.getDatabase().categoryDao()
        categories.insertCategoryWithWords(CategoriesEntity("c1", "Food"), listOf(CategoriesWordsEntity(0, "c1", "1"), CategoriesWordsEntity(0, "c1", "2")))
        // The ids are sorted before the comparison, so the test does not depend on the order the
        // query returns.
        assertEquals(listOf("1", "2"), categories.getWordIdsByCategory("c1").sorted())
        categories.deleteAll()
        assertEquals(emptyList<CategoriesEntity>(), categories.getAllCategories())

        val conjugation = ConjugationEntity("v", "가다", "present", "가요", "polite", "informal", "Present", "가요", "")
        ConjugationDatabase.getDatabase().conjugationDao().insertConjugations(listOf(conjugation)).blockingAwait()
        assertEquals(listOf(conjugation), ConjugationDatabase.getDatabase().conjugationDao().getConjugations("가다"))

        val dialogs = DialogDatabase.getDatabase().dialogDao()
        dialogs.insertDialog(DialogEntity(0, "안녕", type = 0, highlights = arrayListOf("안녕"))).blockingAwait()
        val saved = dialogs.getDialogs().blockingGet() as List<*>
        // The dialog goes in with id 0 and comes back with id 1, so the database assigns the ids
        // and starts at 1 on a fresh database. That is why deleteDialogById(1) removes this row.
        assertEquals(listOf(DialogEntity(1, "안녕", type = 0, highlights = arrayListOf("안녕"))), saved)
        dialogs.deleteDialogById(1).blockingAwait()
        assertEquals(0, (dialogs.getDialogs().blockingGet() as List<*>).size)
    }
}
