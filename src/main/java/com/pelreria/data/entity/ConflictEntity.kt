/*
 * Gson fills the word, its id list and an optional resolution list from JSON keys; Parcelize makes
 * the class Parcelable.
 */
package com.pelreria.data.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ConflictEntity(
    @SerializedName("word")
    var word: String,
    @SerializedName("ids")
    var ids: List<String>,
    @SerializedName("resolution")
    var resolution: ArrayList<String>? = null
) : Parcelable
