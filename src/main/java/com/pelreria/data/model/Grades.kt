/*
 * Groups three mutable integer values named a, b and c.
 */
package com.pelreria.data.model

data class Grades(

	var a: Int,
	var b: Int,
	var c: Int

)
