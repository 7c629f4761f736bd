/*
 * Holds a song's title, artist, video id, optional lyric lines, cards and premium flag. Gson maps
 * id by its field name because it has no SerializedName annotation.
 */
package com.pelreria.data.model

import com.google.gson.annotations.SerializedName

data class LyricSong(
    var id: String,
    @SerializedName("title") val title: String,
    @SerializedName("artist") val artist: String,
    @SerializedName("videoId") var videoId: String,
    @SerializedName("lines") var lines: List<LyricLine>? = null,
    @SerializedName("cards") var cards: List<CardToken>,
    @SerializedName("isPremium") var isPremium: Boolean
)
