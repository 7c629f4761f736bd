/*
 * Imports an Anki package chosen by URI: its content is copied to a fixed cache file and opened as
 * a zip, and only the collection.anki2 entry is extracted and handed to AnkiDeck before being
 * deleted. Zip errors are logged and give null, while other exceptions reach the caller.
 */
package com.pelreria.util

import android.content.Context
import android.net.Uri

import com.pelreria.data.model.AnkiDeck

import java.io.File
import java.io.FileOutputStream

import logging.Logger

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException

class AnkiDeckImporter {
    fun importDeck(context: Context, fileUri: Uri): AnkiDeck? {
        val collectionFileName = "deck.apkg"
        // The fixed name means each import overwrites the previous copy.
        val ankiDeckFile = File(context.cacheDir, collectionFileName)
        context.contentResolver.openInputStream(fileUri)?.use { input ->
            FileOutputStream(ankiDeckFile).use { output ->
                input.copyTo(output)
            }
        }
        try {
            val ankiArchive = ZipFile(ankiDeckFile)
            val deck = AnkiDeck()
            val tempDir = File(context.cacheDir, "media")
            tempDir.mkdir()
            val file = ankiArchive.getFileHeader("collection.anki2")
            val collectionFile = File(context.cacheDir, "collection.anki2")
            // Extraction writes into cacheDir under the entry's own name, which is the path
            // collectionFile points at.
            ankiArchive.extractFile(file, context.cacheDir.path)
            // AnkiDeck.importDeck opens the collection read-only, so this step never modifies the
            // extracted file.
            deck.importDeck(collectionFile.absolutePath)

            // Delete the collection file after processing.
            collectionFile.delete()

            // Entry names are only logged here, and other entries such as media are never
            // extracted.
            for (nextFile in ankiArchive.fileHeaders) {
                val message = "FILE HEADER: " + nextFile.fileName
                Logger.log(message)
            }

            return deck
        } catch (exception: ZipException) {
            Logger.log("Error importer: $exception")
            return null
        }

    }

}
