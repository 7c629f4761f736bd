/*
 * Adds the three results of CategoriesPresenter to the loading and error callbacks: the filtered
 * list, a failed load, and one changed category.
 */
package app.category2

import app.congrats.BaseWordListener
import app.decks.CommunityCategory

/**
 * What CategoriesPresenter reports about the community categories.
 */
interface CategoryActionListener : BaseWordListener {
    fun showCategories(categories: List<CommunityCategory>)

    fun showLoadError()

    /** The category's up state or count changed. */
    fun onCategoryUpdated(cat: CommunityCategory)
}
