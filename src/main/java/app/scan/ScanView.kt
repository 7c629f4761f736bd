/*
 * The scan screen receives a list of category names together with the CategoriesEntity list, plus
 * insert and failure signals.
 */
package app.scan

import app.congrats.BaseWordListener
import com.pelreria.data.entity.CategoriesEntity

/** The scan screen as DetectPresenter sees it. */
interface ScanView : BaseWordListener {
    fun showCategories(names: List<String>, categories: List<CategoriesEntity>)

    fun onMissingInserted()

    fun showError()
}
