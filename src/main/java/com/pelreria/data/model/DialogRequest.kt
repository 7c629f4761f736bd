/*
 * Plain data holder pairing an id with a list of words.
 */
package com.pelreria.data.model

/**
 * It carries no Gson annotations, and both fields can be reassigned after construction.
 */
data class DialogRequest(
    var id: String,
    var words: List<String>
)
