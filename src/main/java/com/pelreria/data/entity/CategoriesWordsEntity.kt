/*
 * Row linking a category to a word; its id defaults to 0.
 */
package com.pelreria.data.entity

data class CategoriesWordsEntity(
        var id: Int = 0,
        val categoryId: String,
        val wordId: String,
)
