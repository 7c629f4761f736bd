package com.pelreria.data.model

/**
 * Data class
 */
data class FiltersCategory (

    var listOfCategories : ArrayList<String> = arrayListOf()

)
