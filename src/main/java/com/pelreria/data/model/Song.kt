package com.pelreria.data.model

import com.google.gson.annotations.SerializedName

/**
 * Stores song name, artist, and cards (token-translation pairs).
 **/
data class Song(var id: String,
                @SerializedName("title") val title: String, @SerializedName("artist") val artist: String,
                @SerializedName("videoId") var videoId: String, @SerializedName("cards") var cards: List<CardToken>,
                @SerializedName("isPremium") var isPremium: Boolean
)
