/*
 * Defines an unflagged category with a graduation-cap icon over four fixed ids. count is 4, and
 * items lists 70052, 69788, 70009 and 68324 in that order, built lazily once.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object IdGroupP : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951783)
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
     * A repeated literal would be merged by the set, so count would not grow.
     */
    override val ids: Set<String> = setOf(
        "70052",
        "69788",
        "70009",
        "68324",
    )
}
