/*
 * Room database for matching rows, kept as a lazily built singleton on matching.db, whose contents
 * can be replaced from a backup file. importFromPath opens the database through getDatabase, hands
 * it to a DatabaseRestorer with the given path, and logs the restore outcome through logResult.
 */
package com.pelreria.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import android.content.Context

import app.data.dao.MatchingDao

import com.pelreria.PelreriaApplication
import com.pelreria.data.entity.MatchingEntity
import com.pelreria.util.DatabaseRestorer

import logging.Logger

@Database(entities = [MatchingEntity::class], version = 9, exportSchema = false)
abstract class MatchingDatabase : RoomDatabase() {
    abstract fun matchingDao(): MatchingDao

    companion object {
        @Volatile
        private var INSTANCE: MatchingDatabase? = null

        private fun logResult(success: Boolean, message: String) {
            Logger.writer.info("success: $success, message: $message")
        }

        /**
         * The restorer runs with verbose output off, and its listener only logs the success flag
         * and message, so no restore result is handed back to the caller.
         */
        fun importFromPath(context: Context, path: String) {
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
            restorer.withListener { success, message -> logResult(success, message) }
            // init the database
            restorer.start()
        }

        /**
         * Created once under the companion lock with the application context; later calls return
         * the cached INSTANCE.
         */
        fun getDatabase(): MatchingDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    PelreriaApplication.Companion.appContext,
                    MatchingDatabase::class.java,
                    "matching.db"
                ).build()
                INSTANCE = instance
                instance
            }
        }

    }
}
