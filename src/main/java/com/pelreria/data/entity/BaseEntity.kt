/*
 * User profile snapshot mapped to snake_case JSON keys by Gson; only name and email are
 * non-nullable, and every other field may be null.
 */
package com.pelreria.data.entity

import com.google.gson.annotations.SerializedName

/**
 * premium has no default value, so callers must pass it explicitly, even when it is null; the
 * optional fields after it default to null.
 */
data class BaseEntity(
    @SerializedName("name")
    var name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("premium")
    var premium: Boolean?,
    @SerializedName("photo_uri")
    var photoUri: String? = null,
    @SerializedName("level")
    var level: String? = null,
    @SerializedName("streak")
    var streak: Int? = null,
    @SerializedName("long_streak")
    var longStreak: Int? = null,
    @SerializedName("next_streak")
    var nextStreak: Int? = null,
    @SerializedName("review_count")
    var reviewCount: Int? = null,
    @SerializedName("new_count")
    var newCount: Int? = null,
    @SerializedName("swipe_count")
    var swipeCount: Int? = null,
    @SerializedName("points_day")
    var pointsDay: Int? = null,
) {
    companion object {
        /**
         * Passes the UserEntity fields positionally, so reordering this constructor's parameters
         * could silently swap same-typed values, such as the Int counters, without a compile
         * error.
         */
        fun from(userToInsert: UserEntity): BaseEntity =
            BaseEntity(
                userToInsert.name,
                userToInsert.email,
                userToInsert.premium,
                userToInsert.photoUri,
                userToInsert.level,
                userToInsert.streak,
                userToInsert.longStreak,
                userToInsert.nextStreak,
                userToInsert.reviewCount,
                userToInsert.newCount,
                userToInsert.swipeCount,
                userToInsert.pointsDay,
            )
    }
}
