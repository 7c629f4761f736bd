/*
 * Gson model for a JSON object whose "ids" list holds category id strings.
 */
package com.pelreria.data.model

import com.google.gson.annotations.SerializedName

data class CategoriesIds(@SerializedName("ids") val ids: List<String>)
