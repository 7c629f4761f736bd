/*
 * Room database of words kept as a lazily opened singleton, with a cached WordRepository over its
 * DAO that resetInstance drops together with the database. importAvoArchive unpacks an encrypted
 * archive into the app files directory. It passes the extracted words file to importWords, which
 * records the server database version for the chosen language and restores the Room file through
 * DatabaseRestorer, and passes the matching file to MatchingDatabase.
 * PelreriaApplication.appContext must be set before getDatabase first runs.
 */
package com.pelreria.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import android.content.Context

import app.data.dao.WordDao
import dao.WordRepository

import net.lingala.zip4j.ZipFile

import com.pelreria.PelreriaApplication
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.DatabaseRestorer
import com.pelreria.util.LanguageUtils
import com.pelreria.util.RemoteConfigHelper

import logging.Logger

import java.io.File

@Database(entities = [WordEntity::class], version = 3, exportSchema = false)
abstract class WordDatabase : RoomDatabase() {
    abstract fun wordDao(): WordDao

    companion object {
        @Volatile
        private var INSTANCE: WordDatabase? = null
        /**
         * Set under the companion lock in getRepository and cleared alongside INSTANCE, so a
         * reopened database gets a repository over its new DAO.
         */
        private var repository: WordRepository? = null

        /**
         * Checks the cache again inside the lock, so concurrent first callers share one
         * WordRepository, built over the DAO of whatever instance getDatabase returns at that
         * moment.
         */
        fun getRepository(): WordRepository {
            return repository ?: synchronized(this) {
                repository ?: WordRepository(getDatabase().wordDao()).also {
                    repository = it
                }
            }

        }

        /**
         * An empty countryCode falls back to LanguageUtils.currentLanguage(); for example,
         * countryCode "" with a current language of "es" stores the version under
         * word_database_version_es. The version is written before the restore starts, so it is
         * stored whatever result the listener later logs.
         */
        private fun importWords(context: Context, path: String, countryCode: String) {
            Logger.writer.info("countryCode $countryCode")

            var language: String
            if (countryCode.isNotEmpty()) {
                language = countryCode
            } else {
                language = LanguageUtils.currentLanguage()
            }

            val currentServerVersion =
                RemoteConfigHelper.getWordDatabaseVersion(language)

            Logger.writer.info("language $language, currentServerVersion $currentServerVersion")

            // store current version to local settings
            PreferencesManager.putLong(
                "word_database_version_$language",
                currentServerVersion
            )

            // restore the database from the given file
            val restorer =
                getDatabase().let { roomDatabase ->
                    DatabaseRestorer()
                        .withContext(context)
                        .withRoomDatabase(roomDatabase)
                        .setVerbose(false)
                        .withBackupFileName(path)
                }
            // notifies of the restore result
            restorer.withListener { success, message -> logImportResult(success, message) }
            // init the database
            restorer.start()
        }

        private fun logImportResult(success: Boolean, message: String) {
            Logger.writer.info("success: $success, message: $message")
        }

        /**
         * Returns true when the directory already exists or when mkdirs creates it along with any
         * missing parents.
         */
        private fun ensureDirectory(path: String): Boolean {
            val targetDirectory = java.io.File(path)
            return targetDirectory.exists() || targetDirectory.mkdirs()
        }

        /**
         * After close, the next getDatabase call opens a fresh instance; the cached repository is
         * dropped as well.
         */
        fun resetInstance() {
            // Does nothing when no instance is open; close runs before the field is cleared, so
            // the cache never returns a closed database afterwards.
            if (INSTANCE != null) {
                Logger.writer.info("room reset instance")

                INSTANCE!!.close()
                INSTANCE = null
                repository = null
            }
        }

        /**
         * Builds words.db under the companion lock on the first call and caches it; after
         * resetInstance the next call builds a new one.
         */
        fun getDatabase(): WordDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    PelreriaApplication.appContext,
                    WordDatabase::class.java,
                    "words.db"
                ).build()
                INSTANCE = instance
                instance
            }
        }

        // .avo means encrypted databases
        fun importAvoArchive(context: Context, path: String?, countryCode: String = "") {
            // A null path is ignored, as is any path not ending in .avo, with nothing logged.
            if (path == null) {
                return
            }

            if (path.endsWith(".avo")) {
                // set the temp directory
                val tempDir = "temp"

                // own the files directory
                val filesDir = context.filesDir;

                // create if not exists
                if (!filesDir.exists()) {
                    filesDir.mkdirs()
                }

                // create if not exists
                if (!filesDir.exists()) {
                    filesDir.mkdirs()
                }

                // temp directory path on files dir
                val tempDirPath: String =
                    "${filesDir.absolutePath}${File.separator}${tempDir}${File.separator}";
                val wordsDbPath: String = "${tempDirPath}${File.separator}words.db";
                val matchingDbPath: String = "${tempDirPath}${File.separator}matching.db";

                // create the temp directory if missing
                ensureDirectory(tempDirPath)

                // Any exception from the fallback extraction or from either import lands here; it
                // is logged and reported to AnalyticsLogger with the files directory path and
                // separator, and is not rethrown.
                try {
                    // When extraction into context.filesDir throws, it is retried once into a
                    // fixed absolute files path, and an exception from that retry goes to the
                    // outer catch.
                    try {
                        // try to unzip the .avo file to the files-dir
                        ZipFile(
                            path,
                            "YOUR_ARCHIVE_PASSWORD".toCharArray()
                        ).extractAll(context.filesDir.absolutePath);
                    } catch (error: Exception) {
                        // try to unzip the .avo file to old path
                        ZipFile(
                            path,
                            "YOUR_ARCHIVE_PASSWORD".toCharArray()
                        ).extractAll("/data/user/0/com.pelreria/files");
                    }

                    // replace database
                    importWords(context, wordsDbPath, countryCode)
                    // Runs only after importWords returns without throwing; the matching file is
                    // taken from the same temp directory as the words file.
                    MatchingDatabase.importFromPath(context, matchingDbPath)

                } catch (e: Exception) {
                    Logger.writer.error(e)
                    AnalyticsLogger.instance.logStartupFailure(
                        context.filesDir.absolutePath,
                        File.separator
                    )
                }
            }
        }
    }

}
