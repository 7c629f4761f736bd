/*
 * Holds a deck's name, description, cards and media entries. The deck is filled either from JSON
 * through fromJson or from an Anki SQLite collection through importDeck. importDeck walks the
 * joined decks, notes and fields rows and appends to the existing lists rather than replacing
 * them.
 */
package com.pelreria.data.model

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.gson.GsonBuilder
import java.io.File

data class AnkiDeck(var name: String = "", var description: String = "", var notes: List<AnkiCard> = emptyList(),
                    var mediaFiles: List<AnkiMediaFile> = emptyList()) {

    fun importDeck(deckPath: String) {
        val deckFile = File(deckPath)
        val db = SQLiteDatabase.openDatabase(deckFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        val sql = "SELECT decks.name, decks.description, notes.flds, notes.sfld, notes.csum FROM decks JOIN notes ON decks.id = notes.did JOIN fields ON notes.fid = fields.id"
        val cursor: Cursor = db.rawQuery(sql, null)
        // Each row overwrites name and description, so they end as the last row's values.
        while (cursor.moveToNext()) {
            name = cursor.getString(0)
            description = cursor.getString(1)
            val flds = cursor.getString(2)
            // Anki separates note fields with the unit separator character
            val fldsArr = flds.split(Char(0x1F))
            val front = fldsArr[0]
            val back = fldsArr[1]
            notes = notes.plus(AnkiCard(front, back))
            val csum = cursor.getString(4)
            // The checksum becomes the media entry's filename, and its data is left empty.
            if (!csum.isNullOrEmpty()) {
                val mediaFile = AnkiMediaFile(csum, "")
                mediaFiles = mediaFiles.plus(mediaFile)
            }
        }
        cursor.close()
        db.close()
    }

    data class AnkiCard(var front: String = "", var back: String = "")
    data class AnkiMediaFile(var filename: String = "", var data: String = "")

    companion object {
        fun fromJson(json: String): AnkiDeck {
            val gson = GsonBuilder().create()
            return gson.fromJson(json, AnkiDeck::class.java)
        }
    }
}
