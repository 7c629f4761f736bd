/*
 * Defines an unflagged category with a graduation-cap icon over a short fixed set of string ids.
 * count is the set's size, and items is that set copied once into a list on first read.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object IdGroupL : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951756)
    override val isFlagged: Boolean
        get() = false
    override val iconRes: Int
        get() = R.drawable.fontawesome_graduation_cap
    override val count: Int
        get() = ids.size

    private val lazyItems = lazy { this.buildItems() }
    private fun buildItems(): List<String> {
        return ids.toList()
    }
    private val cachedItems get() = lazyItems.value
    override val items: List<String> get() = cachedItems


    /**
     * Not sorted; items keeps exactly this written order.
     */
    override val ids = setOf(
        "70040",
        "70057",
        "70001",
        "68334",
        "70019",
        "68341",
        "69738",
        "70054",
        "92054",
        "70029",
        "70052",
        "70010",
        "68364",
        "69793",
        "70004",
    )
}
