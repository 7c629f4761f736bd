/*
 * Abstract Room database type with no entities, DAOs, annotation or builder declared.
 */
package com.pelreria.data.db

import androidx.room.RoomDatabase

abstract class QuizDatabase : RoomDatabase() {
    companion object
}
