/*
 * Room database for the User table at schema version 3, opened lazily as a singleton from
 * PelreriaApplication.appContext. A file at version 2 is upgraded by MIGRATION_2_3, which adds the
 * new columns, while any other starting version is rebuilt empty by the destructive fallback.
 * clearUserData deletes all user rows away from the caller's thread.
 */
package com.pelreria.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import app.data.dao.UserDao

import com.pelreria.PelreriaApplication
import com.pelreria.data.entity.UserEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Database(entities = [UserEntity::class], version = 3, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao

    companion object {
        @Volatile
        private var INSTANCE: UserDatabase? = null

        /**
         * Adds each new nullable column with its own ALTER TABLE call, so the first statement that
         * fails ends the try block at that point.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // _ts goes first: if the table already has it, SQLite rejects the duplicate
                    // column before any other column is added, and the catch block then adds the
                    // remaining eleven.
                    database.execSQL("ALTER TABLE User ADD COLUMN _ts INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN categories TEXT")
                    database.execSQL("ALTER TABLE User ADD COLUMN favorites TEXT")
                    database.execSQL("ALTER TABLE User ADD COLUMN blocked TEXT")
                    database.execSQL("ALTER TABLE User ADD COLUMN streak INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN long_streak INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN next_streak INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN review_count INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN new_count INTEGER ")
                    database.execSQL("ALTER TABLE User ADD COLUMN swipe_count INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN ts_categories INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN points_day INTEGER")

                } catch (e: Exception) {
                    // retry without the _ts column
                    database.execSQL("ALTER TABLE User ADD COLUMN categories TEXT")
                    database.execSQL("ALTER TABLE User ADD COLUMN favorites TEXT")
                    database.execSQL("ALTER TABLE User ADD COLUMN blocked TEXT")
                    database.execSQL("ALTER TABLE User ADD COLUMN streak INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN long_streak INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN next_streak INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN review_count INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN new_count INTEGER ")
                    database.execSQL("ALTER TABLE User ADD COLUMN swipe_count INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN ts_categories INTEGER")
                    database.execSQL("ALTER TABLE User ADD COLUMN points_day INTEGER")

                }
            }
        }

        /**
         * Migrations are consulted first, so an upgrade from 2 to 3 keeps the rows; starting from
         * any other version, Room drops and recreates the tables instead.
         */
        fun getDatabase(): UserDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    PelreriaApplication.Companion.appContext,
                    UserDatabase::class.java,
                    "user-database"
                )
                    .addMigrations(MIGRATION_2_3)
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }

        /**
         * Switches to Dispatchers.Default, opening the database if needed, and removes every User
         * row through the DAO; the singleton stays open afterwards.
         */
        suspend fun clearUserData() {
            return withContext(Dispatchers.Default) {
                val dao = UserDatabase.getDatabase().userDao()
                dao.deleteAll()
            }
        }

    }
}
