/*
 * Carries a user record in the server's exchange shape, with Gson field names, pairing each data
 * group (base, lvl, categories, favorites, blocked) with a need_ flag and a ts_ timestamp. The
 * companion converts in both directions. It packs a local UserEntity plus per-group timestamps
 * from UserTSQuery into this shape, and it rebuilds a UserEntity from a received response, filling
 * defaults where groups are absent.
 */
package com.pelreria.data.entity

import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.CommunityCat
import com.pelreria.data.model.WordLevel
import com.google.gson.annotations.SerializedName


//TS pour chaque colonnes de l'objet User à insérer, et pour créer un moment de la dernière modif
data class UserEntityResponse(
    @SerializedName("id") var id: String,

    @SerializedName("need_lvl") var needLvl: Boolean,
    @SerializedName("lvl") var lvl : ArrayList<ArrayList<WordLevel>>?,

    @SerializedName("need_base") var needBase: Boolean,
    @SerializedName("base") var base : BaseEntity?,

    @SerializedName("need_categories") var needCategories: Boolean,
    @SerializedName("categories") var categories : ArrayList<String>?,
    @SerializedName("full_categories") var fullCategories : List<CommunityCat>?,


    @SerializedName("need_favorites") var needFavorites: Boolean,
    @SerializedName("favorites") var favorites : ArrayList<String>?,


    @SerializedName("need_blocked") var needBlocked: Boolean,
    @SerializedName("blocked") var blocked : ArrayList<String>?,

    @SerializedName("ts_base") var ts_base : Long? = null,
    @SerializedName("ts_blocked") var ts_blocked : Long? = null,
    @SerializedName("ts_lvl") var ts_lvl : Long? = null,
    @SerializedName("ts_favorites") var ts_favorites : Long? = null,
    @SerializedName("ts_categories") var ts_categories : Long? = null,

    @SerializedName("fcm") var fcm: String? = null
) {
    /**
     * Both conversions live here and take their input as a parameter, so neither reads the state
     * of a UserEntityResponse instance.
     */
    companion object {
        /**
         * Every need flag is set to false and fullCategories to null, so only the category ID list
         * is sent. Timestamps come from userTSQuery, not from userToInsert. The profile fields are
         * packed into one BaseEntity, and the FCM token is read from UserManager at call time.
         */
        fun from(userToInsert: UserEntity, userTSQuery : UserTSQuery): UserEntityResponse {
            return UserEntityResponse(
                id = userToInsert.id,

                needLvl = false,
                lvl = userToInsert.lvl,

                needBase = false,
                base = BaseEntity.from(userToInsert),

                needCategories = false,
                categories = userToInsert.categories,
                fullCategories = null,

                needFavorites = false,
                favorites = userToInsert.favorites,

                needBlocked = false,
                blocked = userToInsert.blocked,

                ts_base = userTSQuery.ts_base,
                ts_blocked = userTSQuery.ts_blocked,
                ts_lvl = userTSQuery.ts_lvl,
                ts_favorites = userTSQuery.ts_favorites,
                ts_categories = userTSQuery.ts_categories,

                fcm = UserManager.getTokenFCM(),
            )
        }

        // The user's timestamp is derived from all column timestamps (missing ones count as 0)
        fun toUser(userReceivedTemp: UserEntityResponse): UserEntity {
            // For example, ts_base 100, ts_categories 250 and the rest null give f = 250. If every
            // timestamp is null, f is 0.
            val f = maxOf(userReceivedTemp.ts_base ?: 0L, userReceivedTemp.ts_lvl ?: 0L, userReceivedTemp.ts_categories ?: 0L, userReceivedTemp.ts_favorites ?: 0L, userReceivedTemp.ts_blocked ?: 0L)
            // A missing base gives empty strings for name, email and level and false for premium,
            // while streaks and counters stay null. A missing lvl becomes an empty list, but
            // categories, favorites and blocked stay null. tsCategories keeps the raw, possibly
            // null, value. The need flags, fullCategories and fcm are not carried over.
            return UserEntity(
                id = userReceivedTemp.id,
                name = userReceivedTemp.base?.name ?: "",
                email = userReceivedTemp.base?.email ?: "",
                lvl = userReceivedTemp.lvl ?: arrayListOf(),
                premium = userReceivedTemp.base?.premium ?: false,
                photoUri = userReceivedTemp.base?.photoUri,
                level = userReceivedTemp.base?.level ?: "",
                categories = userReceivedTemp.categories,
                favorites = userReceivedTemp.favorites,
                blocked = userReceivedTemp.blocked,
                streak = userReceivedTemp.base?.streak,
                longStreak = userReceivedTemp.base?.longStreak,
                nextStreak = userReceivedTemp.base?.nextStreak,
                reviewCount = userReceivedTemp.base?.reviewCount,
                newCount = userReceivedTemp.base?.newCount,
                swipeCount = userReceivedTemp.base?.swipeCount,
                pointsDay = userReceivedTemp.base?.pointsDay,
                tsCategories = userReceivedTemp.ts_categories,
                _ts = f,
            )
        }
    }
}
