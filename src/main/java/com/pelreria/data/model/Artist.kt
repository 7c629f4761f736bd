/*
 * Serializable artist record holding an id, a name and a list of song strings.
 */
package com.pelreria.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Artist(
    var id: String,
    @SerializedName("name") val name: String,
    @SerializedName("songs") var songs: List<String>
) : Serializable
