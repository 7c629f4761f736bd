/*
 * Restores a Room database by copying a backup file over the live database file, set up through
 * chained setters and run with start. start checks that the context and database are set, resolves
 * the target file path, then closes the database and copies the backup over it, reporting the
 * outcome through the optional listener. The resolved target file is kept in a companion-level
 * field, so every instance shares it. The backup file name must be set before start, or the
 * non-null assertion on it throws.
 */
package com.pelreria.util

import androidx.room.RoomDatabase
import android.content.Context
import java.io.File
import logging.Logger

class DatabaseRestorer {

    private var verbose = false
    private var context: Context? = null
    private lateinit var dbName: String
    private var customBackupFileName: String? = null
    private var roomDatabase: RoomDatabase? = null
    private var callback: RestoreCallback? = null

    fun withContext(context: Context): DatabaseRestorer {
        this.context = context
        return this
    }

    fun withBackupFileName(customBackupFileName: String): DatabaseRestorer {
        this.customBackupFileName = customBackupFileName
        return this
    }

    fun withRoomDatabase(roomDatabase: RoomDatabase): DatabaseRestorer {
        this.roomDatabase = roomDatabase
        return this
    }

    fun setVerbose(verbose: Boolean): DatabaseRestorer {
        this.verbose = verbose
        return this
    }

    fun withListener(listener: (Boolean, String) -> Unit): DatabaseRestorer {
        callback = FunctionCallback(listener)
        return this
    }

    /**
     * resolveDatabaseFile either returns true or throws, so in practice the early return is never
     * taken and a missing context or database ends in an exception.
     */
    fun start() {
        if (verbose) {
            Logger.instance.debug("Starting Restore ...")
        }

        if (!resolveDatabaseFile()) {
            return
        }
        restoreFrom(customBackupFileName!!)
    }

    /**
     * Each missing dependency is reported to the listener before IllegalArgumentException is
     * thrown, so a caller gets both the callback and the exception.
     */
    private fun resolveDatabaseFile(): Boolean {
        context ?: run {
            if (verbose) {
                Logger.instance.debug("context is missing")
            }
            callback?.onResult(false, "context is missing")
            throw IllegalArgumentException("context is not initialized")
        }

        roomDatabase ?: run {
            if (verbose) {
                Logger.instance.debug("roomDatabase is missing")
            }
            callback?.onResult(false, "roomDatabase is missing")
            throw IllegalArgumentException("roomDatabase is not initialized")
        }

        dbName = roomDatabase!!.openHelper.databaseName!!
        // The name comes from Room's open helper and is looked up in the app's database directory;
        // a null name fails the non-null assertion.
        databaseFile = File(context!!.getDatabasePath(dbName).toURI())

        return true
    }

    private fun restoreFrom(backupFilePath: String) {
        if (verbose) {
            Logger.instance.debug("Restore selected file...")
        }
        // The database is closed before the copy so that the file is overwritten while Room no
        // longer holds it open.
        roomDatabase!!.close()
        try {
            val current = File(backupFilePath)
            // overwrite the live database file with the backup
            current.copyTo(databaseFile, true)

            callback?.onResult(true, "success")

        } catch (e: Exception) {
            callback?.onResult(false, "failed $e")
        }
    }

    interface RestoreCallback {
        fun onResult(success: Boolean, message: String)
    }

    /**
     * Adapts the lambda given to withListener to the RestoreCallback interface.
     */
    private class FunctionCallback(private val listener: (Boolean, String) -> Unit) :
        RestoreCallback {
        override fun onResult(success: Boolean, message: String) {
            listener(success, message)
        }
    }

    companion object {
        private lateinit var databaseFile: File
    }
}
