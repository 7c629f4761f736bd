/*
 * Serializes the filters to JSON with a new Gson instance and stores the result under the
 * "filters" preference key.
 */
package com.pelreria.data.manager

import com.pelreria.data.model.Filters
import com.google.gson.Gson

private suspend fun saveFiltersCoroutine(
    filters: Filters
) {
    val gson = Gson()
    val json = gson.toJson(filters)
    PreferencesManager.putString("filters", json)
}
