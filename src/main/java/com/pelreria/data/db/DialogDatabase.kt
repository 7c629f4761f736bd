/*
 * Room database of dialog rows at schema version 2, exposed as a lazily built singleton on
 * dialog-database using PelreriaApplication.appContext.
 */
package com.pelreria.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.data.dao.DialogDao

import com.pelreria.PelreriaApplication
import com.pelreria.data.entity.DialogEntity

@Database(entities = [DialogEntity::class], version = 2, exportSchema = false)
abstract class DialogDatabase : RoomDatabase() {
    abstract fun dialogDao(): DialogDao

    companion object {
        @Volatile
        private var INSTANCE: DialogDatabase? = null

        fun getDatabase(): DialogDatabase {
            return INSTANCE ?: synchronized(this) {
                // No migration or destructive fallback is registered, so Room opens an existing
                // file only when its schema version is already 2.
                val instance = Room.databaseBuilder(
                    PelreriaApplication.Companion.appContext,
                    DialogDatabase::class.java,
                    "dialog-database"
                ).build()
                INSTANCE = instance
                instance
            }
        }

    }
}
