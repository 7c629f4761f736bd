/*
 * Plain category record with a mutable id and a fixed name.
 */
package com.pelreria.data.entity

data class CategoriesEntity(var id: String, val name: String)
