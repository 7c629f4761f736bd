/*
 * Serializable ad entry with image and link URLs, a pref value and an integer percent.
 */
package com.pelreria.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Ads(
    var id: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("linkUrl") var linkUrl: String,
    @SerializedName("pref") var pref: String,
    @SerializedName("percent") var percent: Int
) : Serializable
