/*
 * Drives the conflict page one scanned label at a time, with its position among the total, then
 * reports how submission went.
 */
package app.words2

import app.congrats.BaseWordListener
import com.pelreria.data.entity.WordEntity

/** The importer's conflict page: one scanned word at a time with the cards it may mean. */
interface ConflictView : BaseWordListener {
    /**
     * words is nullable, so a label may arrive without candidates.
     */
    fun displayConflict(label: String, index: Int, total: Int, words: List<WordEntity>?)

    fun onResolutionsSubmitted(success: Boolean)
}
