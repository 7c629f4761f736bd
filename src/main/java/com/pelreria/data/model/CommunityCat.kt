/*
 * Gson model of a community category: its name, owner, vote and learner counts, status and word
 * list.
 */
package com.pelreria.data.model

import com.google.gson.annotations.SerializedName

/**
 * id carries no annotation and is mutable, so it can be set after parsing; user_id is the only
 * nullable field.
 */
data class CommunityCat(
    var id: String,
    @SerializedName("name") val name: String,
    @SerializedName("user_name") val user_name: String,
    @SerializedName("user_id") val user_id: String?,
    @SerializedName("up") val up: Int,
    @SerializedName("learners") val learners: Int,
    @SerializedName("is_up") val isUp: Boolean,
    @SerializedName("status") var status: String,
    @SerializedName("words") var words: List<String>,
)
