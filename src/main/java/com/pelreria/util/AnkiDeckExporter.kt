/*
 * Builds an Anki package from an AnkiDeck in the cache's export folder. It creates a fresh SQLite
 * file with decks, fields and notes tables, writes one deck row, one field row and one note per
 * card, and closes the database. It then zips that file as collection.anki2 into "<deck
 * name>.apkg", deletes the temporary collection and returns the package.
 */
package com.pelreria.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.pelreria.data.model.AnkiDeck

import java.io.File

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters

/**
 * Writes a deck as the .apkg that AnkiDeckImporter reads back: a zip archive holding the SQLite
 * collection "collection.anki2", with the decks, notes and fields tables that AnkiDeck.importDeck
 * queries. Each card is one note whose two fields, front and back, are split by the unit separator.
 */
class AnkiDeckExporter {
    fun exportDeck(context: Context, deck: AnkiDeck): File {
        val exportDir = File(context.cacheDir, "export")
        exportDir.mkdirs()
        val collectionFile = File(exportDir, "collection.anki2")
        // Removes the collection of an earlier export, because the CREATE TABLE statements below
        // have no IF NOT EXISTS and would throw on an old file.
        collectionFile.delete()
        val db = SQLiteDatabase.openOrCreateDatabase(collectionFile, null)
        db.execSQL("CREATE TABLE decks (id INTEGER PRIMARY KEY, name TEXT, description TEXT)")
        db.execSQL("CREATE TABLE fields (id INTEGER PRIMARY KEY)")
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, did INTEGER, fid INTEGER, flds TEXT, sfld TEXT, csum TEXT)")
        db.execSQL("INSERT INTO decks (id, name, description) VALUES (1, ?, ?)", arrayOf(deck.name, deck.description))
        db.execSQL("INSERT INTO fields (id) VALUES (1)")
        for (card in deck.notes) {
            db.execSQL("INSERT INTO notes (did, fid, flds, sfld, csum) VALUES (1, 1, ?, ?, '')",
                arrayOf(card.front + Char(0x1F) + card.back, card.front))
        }
        db.close()

        val apkgFile = File(exportDir, "${deck.name}.apkg")
        // An existing archive of the same name is deleted first, since zip4j would otherwise add
        // the entry to it.
        apkgFile.delete()
        ZipFile(apkgFile).addFile(collectionFile, ZipParameters().apply { fileNameInZip = "collection.anki2" })
        collectionFile.delete()
        return apkgFile
    }
}
