/*
 * Holds one user's profile, progress and settings; every field except id, name and email has a
 * default, so an instance can be built from those three alone.
 */
package com.pelreria.data.entity

import com.pelreria.data.model.WordLevel

/**
 * The email field is the only read-only one. The list fields and counters default to null rather
 * than empty or zero, while lvl and level default to empty values.
 */
data class UserEntity(
    var id: String,
    var name: String,
    val email: String,
    var lvl: ArrayList<ArrayList<WordLevel>> = arrayListOf(),
    var premium: Boolean = false,
    var photoUri: String? = null,
    var level: String = "",
    var categories: ArrayList<String>? = null,
    var favorites: ArrayList<String>? = null,
    var blocked: ArrayList<String>? = null,
    var streak: Int? = null,
    var longStreak: Int? = null,
    var nextStreak: Int? = null,
    var reviewCount: Int? = null,
    var newCount: Int? = null,
    var swipeCount: Int? = null,
    var pointsDay: Int? = null,
    var tsCategories: Long? = null,
    var _ts: Long? = null
)
