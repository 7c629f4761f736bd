/*
 * Holds mutable flags for new, review and all, with only all enabled by default.
 */
package com.pelreria.data.model

data class FiltersStrategy(

	var new: Boolean = false,
	var review: Boolean = false,
	var all: Boolean = true

)
