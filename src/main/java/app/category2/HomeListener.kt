/*
 * Declares three row actions: open a category, show its menu anchored to a view, or open a folder
 * given its prefix.
 */
package app.category2

import android.view.View
import app.decks.Category

/**
 * Taps on a category row: the home page and the folder list of the categories screen.
 */
interface HomeListener {
    fun openCategory(category: Category)

    /**
     * view is the long-pressed row, for anchoring the menu.
     */
    fun showCategoryMenu(category: Category, view: View)

    /**
     * prefix is the folder's full name.
     */
    fun openFolder(category: Category, prefix: String)
}
