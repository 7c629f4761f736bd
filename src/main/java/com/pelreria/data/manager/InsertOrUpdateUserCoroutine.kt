/*
 * Writes the user to the database only when something changed. The stored row for the current
 * in-memory user is compared section by section, and each differing section records its own sync
 * timestamp. A level change also triggers a points-snapshot refresh after the write.
 */
package com.pelreria.data.manager

import com.pelreria.data.db.UserDatabase
import com.pelreria.data.entity.UserEntity
import logging.Logger

internal suspend fun insertOrUpdateUserCoroutine(
    entity: UserEntity
) {
    var needsUpdateLevelIdMap = false
    // The lookup uses the in-memory user's id, and the comparisons below use that in-memory user,
    // while the value written is the entity parameter.
    val user = UserDatabase.getDatabase().userDao().findById(UserManager.user.id)
    if (user != null) {
        var updateDb = false
        // All five checks run even after one has already found a difference, so every changed
        // section gets its timestamp updated.
        if (!UserManager.sameBase(user, UserManager.user)) {
            Logger.log("insertOrUpdateUserDB: new base")
            PreferencesManager.updateLastSync("ts_base")
            updateDb = true
        }
        if (!UserManager.sameLvl(user, UserManager.user)) {
            Logger.log("insertOrUpdateUserDB: new lvl")
            PreferencesManager.updateLastSync("ts_lvl")
            needsUpdateLevelIdMap = true
            updateDb = true
        }
        if (!UserManager.sameBlocked(user, UserManager.user)) {
            Logger.log("insertOrUpdateUserDB: new blocked")
            PreferencesManager.updateLastSync("ts_blocked")
            updateDb = true
        }
        if (!UserManager.sameFavorites(user, UserManager.user)) {
            Logger.log("insertOrUpdateUserDB: new favorites")
            PreferencesManager.updateLastSync("ts_favorites")
            updateDb = true
        }
        if (!UserManager.sameCategories(user, UserManager.user)) {
            Logger.log("insertOrUpdateUserDB: new categories")
            PreferencesManager.updateLastSync("ts_categories")
            updateDb = true
        }

        // The stored row matches in base, levels, blocked, favorites and categories, so nothing is
        // written.
        if (!updateDb) {
            Logger.log("insertOrUpdateUserDB: No need to update user")
            return
        }
    } else {
        // With no stored row the write always happens, but needsUpdateLevelIdMap stays false, so
        // no snapshot refresh runs.
        Logger.log("insertOrUpdateUserDB: crease new user")
    }
    UserManager.insertOrUpdateUserDBDirect(entity)

    // The refresh runs after the write so that it follows the newly saved levels.
    if (needsUpdateLevelIdMap) {
        UserManager.updateSnapshotPoints()
    }
}
