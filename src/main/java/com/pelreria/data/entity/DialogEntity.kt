/*
 * Holds one dialog line; only id, text and type are required, the other fields default to null.
 */
package com.pelreria.data.entity

data class DialogEntity(
    var id: Int,
    var text: String,
    var speaker1: String? = null,
    var speaker2: String? = null,
    var formality: String? = null,
    var tense: String? = null,
    var type: Int,
    var highlights: ArrayList<String>? = null
)
