/*
 * Two callbacks, tap and long press, each carrying the chosen Category.
 */
package app.home

import app.decks.Category

/**
 * Taps on the home page's genre (difficulty) carousel.
 */
interface CategoryListener {
    fun onDifficultyClick(cat: Category)

    fun onCategoryLongPress(cat: Category)
}
