/*
 * Gson model pairing a user id with an up-or-down vote flag.
 */
package com.pelreria.data.model

import com.google.gson.annotations.SerializedName

data class CommunityVote(
    @SerializedName("upvote") val upvote: Boolean,
    @SerializedName("user_id") val user_id: String,
)
