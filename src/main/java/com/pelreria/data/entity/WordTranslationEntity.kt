/*
 * Pairs a word id with its translated text as an immutable value.
 */
package com.pelreria.data.entity

data class WordTranslationEntity(
        val id: String,
        val wordTranslated: String
)
