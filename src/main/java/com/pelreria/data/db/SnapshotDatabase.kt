/*
 * Room database for snapshot rows, opened lazily as a singleton, plus a helper that turns a user
 * and a calendar day into a SnapshotEntity without storing it.
 */
package com.pelreria.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.data.dao.SnapshotDao

import com.pelreria.PelreriaApplication
import com.pelreria.data.entity.SnapshotEntity
import com.pelreria.data.entity.UserEntity

@Database(entities = [SnapshotEntity::class], version = 1, exportSchema = false)
abstract class SnapshotDatabase : RoomDatabase() {
    abstract fun snapshotDao(): SnapshotDao

    companion object {
        @Volatile
        private var INSTANCE: SnapshotDatabase? = null

        fun createSnapshot(
            user: UserEntity,
            day: Int, month: Int, year: Int
        ): SnapshotEntity {
            // Day and month are zero-padded to two digits but the year is not: day 7 and month 11
            // give "07" and "11", so the id is the year digits followed by "1107".
            val dayText = if (day < 10) "0$day" else "" + day
            val monthText = if (month < 10) "0$month" else "" + month
            val yearText = "" + year

            val id = "$yearText$monthText$dayText"

            // lvl needs at least four entries, each an ArrayList, or the index or the cast throws;
            // only the sizes of the four lists are kept.
            return SnapshotEntity(
                id,
                (user.lvl[0] as ArrayList<*>).size,
                (user.lvl[1] as ArrayList<*>).size,
                (user.lvl[2] as ArrayList<*>).size,
                (user.lvl[3] as ArrayList<*>).size,
                day,
                month,
                year
            )
        }

        fun getDatabase(): SnapshotDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    PelreriaApplication.Companion.appContext,
                    SnapshotDatabase::class.java,
                    "snapshot-database"
                ).build()
                INSTANCE = instance
                instance
            }
        }

    }
}
