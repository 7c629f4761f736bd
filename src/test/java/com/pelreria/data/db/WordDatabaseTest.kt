/*
 * Seeds five known words before each test and checks the word dao's queries against them. It then
 * runs importAvoArchive on a real archive built from two Room databases and on a file that is not
 * a zip. Ids are sorted before comparing, so row order never matters.
 */
package com.pelreria.data.db

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelreria.data.entity.MatchingEntity
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordDatabaseTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val dao get() = WordDatabase.getDatabase().wordDao()

    @Before
    fun setUp() {
        resetDatabases()
        io {
            // The seed: 1 is grade A kind n, 2 is A v, 3 is B adv, 4-1 is A v with frequency 1,
            // and 5 is C n.
            dao.insertWords(listOf(
                word("1", "사과", "apple", "A", "n"), word("2", "가다", "to go", "A", "v"),
                word("3", "빨리", "quickly", "B", "adv"), word("4-1", "사과하다", "to apologize", "A", "v", frequency = 1),
                word("5", "사람", "person", "C", "n")))
        }
    }

    private fun ids(words: List<com.pelreria.data.entity.WordEntity>) = words.map { it.id }.sorted()

    @Test
    fun wordsByGradeAndKind() = io {
        assertEquals(listOf("1", "2", "4-1"), ids(dao.getWordsByGrades(listOf("A")).blockingGet()))
        // The single-word query leaves out 4-1, the one grade A row with a suffixed id and
        // frequency 1.
        assertEquals(listOf("1", "2"), ids(dao.getSingleWordsByGrades(listOf("A")).blockingGet()))
        assertEquals(listOf("2", "4-1"), ids(dao.getWordsByKindAndGrade(listOf("A", "B"), listOf("v")).blockingGet()))
        assertEquals(listOf("1", "2", "3", "4-1", "5"), ids(dao.getAll()))
    }

    @Test
    fun filtersLeaveOutExcludedIds() = io {
        val all = listOf("1", "2", "3", "4-1", "5")
        // The grade A rows of kind v are 2 and 4-1; 2 is excluded, leaving 4-1.
        assertEquals(listOf("4-1"), ids(dao.getWordsByFilters(all, arrayListOf("2"), listOf("A"), listOf("v")).blockingGet()))
        assertEquals(emptyList<String>(), ids(dao.getWordsByFiltersNoCompound(all, arrayListOf("2"), listOf("A"), listOf("v")).blockingGet()))
        assertEquals(listOf("1", "5"), ids(dao.getWordsByIdsExcluding(all, listOf("2", "3", "4-1"))))
        assertEquals(listOf("1", "4-1"), ids(dao.getWordsByIdsAndGrades(all, arrayListOf("2"), listOf("A")).blockingGet()))
    }

    @Test
    fun searchByWordAndByTranslation() = io {
        // the word search keeps to frequency 3
        assertEquals(listOf("1"), ids(dao.searchByWord("사과%", arrayListOf())))
        // Unlike searchByWord, this query also returns 4-1, whose word starts with the same prefix
        // but has frequency 1.
        assertEquals(listOf("1", "4-1"), ids(dao.searchByWordLike("사과%", arrayListOf()).blockingGet()))
        // "to %" matches both verbs' translations; 4-1 is excluded, leaving 2.
        assertEquals(listOf("2"), ids(dao.searchByTranslation("to %", arrayListOf("4-1")).blockingGet()))
        assertEquals(listOf("1"), ids(dao.findByWordExcluding("사과", arrayListOf("2")).blockingGet()))
    }

    @Test
    fun missingIdsAreTheOnesWithNoRow() = io {
        // 77 and 4-2 have no row; 4-2 shares its base with 4-1 but is a different id.
        val asked = listOf("1", "5", "77", "4-2")
        assertEquals(listOf("1", "5"), dao.findExistingIds(asked).blockingGet().sorted())
        assertNull(dao.getWordById("77"))
    }

    /** An .avo archive as the CDN serves it: a password zip of temp/words.db and temp/matching.db, built by Room. */
    private fun archive(): File = io {
        // TRUNCATE journaling keeps every row in the main file once the database is closed, so
        // zipping only the .db file carries all the data.
        val source = Room.databaseBuilder(context, WordDatabase::class.java, "source-words.db")
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
        source.wordDao().insertWords(listOf(word("100", "나무", "tree"), word("101", "물", "water")))
        source.close()
        val matching = Room.databaseBuilder(context, MatchingDatabase::class.java, "source-matching.db")
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
        matching.matchingDao().insert(listOf(MatchingEntity("100", "101")))
        matching.close()
        val file = File(context.cacheDir, "words.avo")
        val zip = ZipFile(file, "YOUR_ARCHIVE_PASSWORD".toCharArray())
        listOf("words.db", "matching.db").forEach {
            // Each file is read from the databases folder under its source- name and stored
            // AES-encrypted as temp/words.db or temp/matching.db.
            zip.addFile(context.getDatabasePath("source-$it"), ZipParameters().apply {
                isEncryptFiles = true
                encryptionMethod = EncryptionMethod.AES
                fileNameInZip = "temp/$it"
            })
        }
        file
    }

    @Test
    fun importReplacesTheWords() {
        val avo = archive()
        io { WordDatabase.importAvoArchive(context, avo.absolutePath, "en") }
        io {
            // Only the archive's two rows remain, so the import replaces the seeded words rather
            // than adding to them.
            assertEquals(listOf("100", "101"), ids(dao.getAll()))
            // The matching database is replaced as well: 100 now pairs with 101.
            assertEquals("101", MatchingDatabase.getDatabase().matchingDao().findByIds(listOf("100")).blockingGet()[0].matching)
        }
    }

    @Test
    fun corruptArchiveLeavesTheOldWords() {
        val avo = File(context.cacheDir, "broken.avo").apply { writeText("not a zip") }
        io { WordDatabase.importAvoArchive(context, avo.absolutePath, "en") }
        // The seeded row survives. The import must also not throw, since io would pass the failure
        // on and fail the test.
        io { assertEquals("사과", dao.getWordById("1")!!.word) }
    }
}
