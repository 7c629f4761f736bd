/*
 * Pairs an id string with a matching string; neither may be null.
 */
package com.pelreria.data.entity

data class MatchingEntity(
    var id: String,
    var matching: String,
)
