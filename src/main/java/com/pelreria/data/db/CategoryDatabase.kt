/*
 * Room database over the category and category-word tables, opened lazily as a process-wide
 * singleton on category.db.
 */
package com.pelreria.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.data.dao.CategoryDao

import com.pelreria.PelreriaApplication
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity

@Database(entities = [CategoriesEntity::class, CategoriesWordsEntity::class], version = 1, exportSchema = false)
abstract class CategoryDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao

    companion object {
        @Volatile
        private var INSTANCE: CategoryDatabase? = null

        fun getDatabase(): CategoryDatabase {
            // The application context in PelreriaApplication must be set before the first call;
            // that call builds the database under the companion lock, and later calls read the
            // volatile INSTANCE without locking.
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    PelreriaApplication.Companion.appContext,
                    CategoryDatabase::class.java,
                    "category.db"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
