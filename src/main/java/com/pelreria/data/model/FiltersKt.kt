package com.pelreria.data.model

/**
 * Extension function to get all checked categories
 *
 * @return set of string
 */
fun Filters.getActiveCategories(): Set<String> {
    // Duplicate category names collapse into one entry; an empty list gives an empty set.
    return categories.listOfCategories.toSet()
}

/**
 * Extension function to get all checked difficulties
 *
 * @return set of activated difficulties
 */
fun FiltersDifficulty.getActiveDifficulties(): Set<String> {
    val activeDifficulties = mutableSetOf<String>()
    if (all){
        activeDifficulties.addAll(listOf("A", "B", "C"))
    } else {
        if (beginner) activeDifficulties.add("A")
        if (intermediate) activeDifficulties.add("B")
        if (advanced) activeDifficulties.add("C")
    }
    // Empty when all is false and no level is checked, so a filter by this set matches nothing.
    return activeDifficulties
}

/**
 * Extension function to get all checked steps
 *
 * @return set of activated steps
 */
fun FiltersSteps.getActiveSteps(): Set<Int> {
    val activeSteps = mutableSetOf<Int>()
    if (all) {
        activeSteps.addAll(setOf(0, 1, 2, 3))
    } else {
        if (step1) activeSteps.add(0)
        if (step2) activeSteps.add(1)
        if (step3) activeSteps.add(2)
        // Steps are zero-based here: step1 maps to 0, so step4 maps to 3.
        if (step4) activeSteps.add(3)
    }
    return activeSteps
}
