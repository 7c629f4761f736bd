// Part of the stand-in for the app's backend (see Backend.kt): the CDN's word archive `words.avo`, built
// from the server's words as WordDatabase.importAvoArchive reads it: a password zip holding temp/words.db
// (Room's `words` table, schema version 3, identity row) and temp/matching.db (`matched`, version 9).
// The SQLite files are written with Android's SQLite, so the server runs in the app's (Robolectric) process.
package backend

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.google.gson.JsonObject
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File
import java.nio.file.Files

object WordArchive {
    /** The password WordDatabase.importAvoArchive opens the archive with. */
    private const val PASSWORD = "YOUR_ARCHIVE_PASSWORD"
    private const val WORDS_VERSION = 3
    private const val WORDS_IDENTITY = "f74a0fe0dd5821f2062dd8f5aa420914"
    private const val MATCHING_VERSION = 9

    private val columns = listOf(
        "id", "word", "wordTranslated", "definition", "definitionTranslated", "grade", "link", "kind", "type",
        "example0", "example1", "example2", "example3", "example4", "originWord",
        "exampleTranslated0", "exampleTranslated1", "exampleTranslated2", "exampleTranslated3", "exampleTranslated4"
    )

    fun build(store: BackendStore): ByteArray {
        val dir = Files.createTempDirectory("avo").toFile()
        try {
            val temp = File(dir, "temp").apply { mkdirs() }
            val words = store.allWords()
            writeWords(File(temp, "words.db"), words)
            writeMatchings(File(temp, "matching.db"), store, words.map { it.get("id").asString })
            val archive = File(dir, "words.avo")
            ZipFile(archive, PASSWORD.toCharArray()).use { zip ->
                for (name in listOf("words.db", "matching.db")) {
                    zip.addFile(File(temp, name), ZipParameters().apply {
                        isEncryptFiles = true
                        encryptionMethod = EncryptionMethod.AES
                        aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
                        fileNameInZip = "temp/$name"
                    })
                }
            }
            return archive.readBytes()
        } finally {
            dir.deleteRecursively()
        }
    }

    private fun open(file: File, version: Int, body: (SQLiteDatabase) -> Unit) {
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        try {
            db.beginTransaction()
            body(db)
            db.version = version
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            db.close()
        }
    }

    private fun writeWords(file: File, words: List<JsonObject>) = open(file, WORDS_VERSION) { db ->
        // The table as WordDatabase_Impl creates it
        db.execSQL("CREATE TABLE IF NOT EXISTS `words` (`id` TEXT NOT NULL, `frequency` INTEGER NOT NULL, `word` TEXT NOT NULL, `wordTranslated` TEXT NOT NULL, `definition` TEXT NOT NULL, `definitionTranslated` TEXT NOT NULL, `grade` TEXT NOT NULL, `link` TEXT NOT NULL, `kind` TEXT NOT NULL, `type` TEXT NOT NULL, `example0` TEXT, `example1` TEXT, `example2` TEXT, `example3` TEXT, `example4` TEXT, `originWord` TEXT, `exampleTranslated0` TEXT, `exampleTranslated1` TEXT, `exampleTranslated2` TEXT, `exampleTranslated3` TEXT, `exampleTranslated4` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf(WORDS_IDENTITY))
        for (w in words) {
            val row = ContentValues()
            row.put("frequency", w.get("frequency").asInt)
            for (c in columns) w.get(c)?.takeUnless { it.isJsonNull }?.let { row.put(c, it.asString) }
            db.insertOrThrow("words", null, row)
        }
    }

    // Room (MatchingDatabase) checks the table against its entity on the first open and records its identity then.
    private fun writeMatchings(file: File, store: BackendStore, ids: List<String>) = open(file, MATCHING_VERSION) { db ->
        db.execSQL("CREATE TABLE IF NOT EXISTS `matched` (`id` TEXT NOT NULL, `matching` TEXT NOT NULL, PRIMARY KEY(`id`))")
        for (m in store.matchings(ids)) {
            val o = m.asJsonObject
            db.execSQL("INSERT INTO matched (id, matching) VALUES (?, ?)", arrayOf(o.get("id").asString, o.get("matching").asString))
        }
    }
}
