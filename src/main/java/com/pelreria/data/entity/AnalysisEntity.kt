/*
 * Prompt plus user id, Parcelable for passing between Android components; userId is read from and
 * written to the JSON key "id".
 */
package com.pelreria.data.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalysisEntity(
    @SerializedName("prompt")
    var prompt: String,

    @SerializedName("id")
    var userId: String,
) : Parcelable
