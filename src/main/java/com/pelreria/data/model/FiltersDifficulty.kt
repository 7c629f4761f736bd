package com.pelreria.data.model

/**
 * Data class
 */
data class FiltersDifficulty (
    var all: Boolean = true,
    var beginner: Boolean = false,
    var intermediate: Boolean = false,
    var advanced: Boolean = false
)
