/*
 * Builds a UserEntity from the in-memory user and inserts it into the database. Along the way, the
 * level lists are normalized to exactly four, and the id-to-level map is rebuilt on request.
 */
package com.pelreria.data.manager

import com.pelreria.data.db.UserDatabase
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.model.WordLevel
import logging.Logger

private suspend fun insertUserDirectCoroutine(
    initLevels: Boolean
) {
    Logger.log("insertOrUpdateUserDB DIRECT")
    // The first four entries of lvl are read and any further ones are dropped. Missing entries
    // become empty lists, so a two-entry lvl becomes [copy of 0, copy of 1, [], []].
    val listGson = ArrayList<ArrayList<*>>()
    val levelsToConvert = UserManager.user.lvl
    val l1: ArrayList<*> =
        if (levelsToConvert.size >= 1) levelsToConvert[0] as ArrayList<*> else ArrayList<Int>()
    val l2: ArrayList<*> =
        if (levelsToConvert.size >= 2) levelsToConvert[1] as ArrayList<*> else ArrayList<Int>()
    val l3: ArrayList<*> =
        if (levelsToConvert.size >= 3) levelsToConvert[2] as ArrayList<*> else ArrayList<Int>()
    val l4: ArrayList<*> =
        if (levelsToConvert.size >= 4) levelsToConvert[3] as ArrayList<*> else ArrayList<Int>()
    // Copies are stored, so the entity does not share list instances with UserManager.user.
    listGson.add(ArrayList(l1))
    listGson.add(ArrayList(l2))
    listGson.add(ArrayList(l3))
    listGson.add(ArrayList(l4))
    // Every field except lvl is taken unchanged from UserManager.user.
    val updatedEntity = UserEntity(
        id = UserManager.user.id,
        name = UserManager.user.name,
        email = UserManager.user.email,
        lvl = listGson as ArrayList<ArrayList<WordLevel>>,
        premium = UserManager.user.premium,
        photoUri = UserManager.user.photoUri,
        level = UserManager.user.level,
        categories = UserManager.user.categories,
        favorites = UserManager.user.favorites,
        blocked = UserManager.user.blocked,
        streak = UserManager.user.streak,
        longStreak = UserManager.user.longStreak,
        nextStreak = UserManager.user.nextStreak,
        reviewCount = UserManager.user.reviewCount,
        newCount = UserManager.user.newCount,
        swipeCount = UserManager.user.swipeCount,
        pointsDay = UserManager.user.pointsDay,
        tsCategories = UserManager.user.tsCategories,
        _ts = UserManager.user._ts
    )
    UserDatabase.getDatabase().userDao().insert(
        updatedEntity
    )
    // The map is rebuilt only after the insert has completed, and only when the caller asks for
    // it.
    if (initLevels) {
        UserManager.initializeIdToLevelMap()
    }
}
