/*
 * Gson-mapped holder pairing word entities with matching entities in one payload.
 */
package com.pelreria.data.entity

import com.google.gson.annotations.SerializedName

data class AllMissingEntity(
    @SerializedName("words")
    val words: List<WordEntity>,

    @SerializedName("matchings")
    val matchings: List<MatchingEntity>,
)
