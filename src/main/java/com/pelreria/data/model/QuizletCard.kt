/*
 * Pairs one term with its definition as an immutable value.
 */
package com.pelreria.data.model

data class QuizletCard(
    val term: String,
    val definition: String
)
