package com.pelreria.data.model

/**
 * Data class
 */
data class Filters (
    var difficulty: FiltersDifficulty = FiltersDifficulty(),
    var strategy: FiltersStrategy = FiltersStrategy(),
    var steps: FiltersSteps = FiltersSteps(),
    var categories: FiltersCategory = FiltersCategory(),
    var kind: FiltersKind = FiltersKind(),
    var song: SongArtist = SongArtist(),
    var search : String ="",
    var listOfIds: ArrayList<String> = arrayListOf()

)
