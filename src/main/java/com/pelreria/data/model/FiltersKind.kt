package com.pelreria.data.model

/**
 * Data class
 */
data class FiltersKind (
    var all: Boolean = true,
    var verb : Boolean = false,
    var noun : Boolean = false,
    var adjective : Boolean = false,
    var adverb : Boolean = false,
    var pronoun : Boolean = false,
    var sentence : Boolean = false,
    var grammar: Boolean = false
)
