/*
 * Holds one token of a card's text as parsed by Gson: begin/end index pairs for the original and
 * for the roman form, plus the word id and its three text forms.
 */
package com.pelreria.data.model

import com.pelreria.data.entity.WordEntity
import com.google.gson.annotations.SerializedName

/**
 * wordEntity is the only nullable field; it defaults to null and is mutable, so a WordEntity can
 * be attached after parsing.
 */
data class CardToken(
    @SerializedName("id")
    val id: Int,
    @SerializedName("beginIndex")
    val beginIndex: Int,
    @SerializedName("endIndex")
    val endIndex: Int,
    @SerializedName("beginIndexRoman")
    val beginIndexRoman: Int,
    @SerializedName("endIndexRoman")
    val endIndexRoman: Int,
    @SerializedName("wordId")
    val wordId: String,
    @SerializedName("original")
    val original: String,
    @SerializedName("korean")
    val korean: String,
    @SerializedName("roman")
    val roman: String,
    var wordEntity: WordEntity? = null,
)
