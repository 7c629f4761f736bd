/*
 * Room database of conjugation rows, opened lazily as a process-wide singleton on
 * conjugation-database using the application context held by PelreriaApplication.
 */
package com.pelreria.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.data.dao.ConjugationDao

import com.pelreria.PelreriaApplication
import com.pelreria.data.entity.ConjugationEntity

/**
 * Version 2; an existing version 1 file is rebuilt through the destructive migration fallback.
 */
@Database(entities = [ConjugationEntity::class], version = 2, exportSchema = false)
abstract class ConjugationDatabase : RoomDatabase() {
    abstract fun conjugationDao(): ConjugationDao

    companion object {
        @Volatile
        private var INSTANCE: ConjugationDatabase? = null

        fun getDatabase(): ConjugationDatabase {
            // The first caller builds the instance under the companion lock; with no migrations
            // registered, any schema version mismatch makes Room drop and recreate the tables,
            // discarding the stored conjugations.
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    PelreriaApplication.Companion.appContext,
                    ConjugationDatabase::class.java,
                    "conjugation-database"
                ).fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }

    }
}
