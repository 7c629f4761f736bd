/*
 * Defines an unflagged category with a reader icon over seven fixed ids. count returns 7, and
 * items lists the ids in declaration order, built lazily on first access.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object IdGroupL1 : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951803)
    override val isFlagged: Boolean
        get() = false
    override val iconRes: Int
        get() = R.drawable.fontawesome_book_open_reader
    override val count: Int
        get() = ids.size

    private val lazyItems = lazy { this.buildItems() }
    private fun buildItems(): List<String> {
        return ids.toList()
    }
    private val cachedItems get() = lazyItems.value
    override val items: List<String> get() = cachedItems


    /**
     * The type is inferred as Set<String> from the literals.
     */
    override val ids = setOf(
        "70069", "73231", "28236", "55874", "17289", "30214",
        "30198",
    )
}
