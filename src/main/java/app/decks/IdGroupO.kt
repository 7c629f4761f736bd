/*
 * Defines an unflagged category of 12 ids with a drawable icon and a name taken from getString
 * with an integer literal. items is cached through lazyItems and buildItems(), while idList and
 * the other list defaults still copy ids on each call.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * Twelve ids in hand-picked order; that order is what getItems returns.
 */
object IdGroupO : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951780)
    override val isFlagged: Boolean
        get() = false
    override val iconRes: Int
        get() = R.drawable.fontawesome_book_open_reader
    override val count: Int
        get() = ids.size

    /**
     * Declared above ids, yet evaluated only on the first read of items, by which point ids holds
     * its 12 strings.
     */
    private val lazyItems = lazy { this.buildItems() }
    private fun buildItems(): List<String> {
        return ids.toList()
    }
    private val cachedItems get() = lazyItems.value
    override val items: List<String> get() = cachedItems


    /**
     * Unsorted on purpose or not, the list preserves it since setOf keeps insertion order.
     */
    override val ids = setOf(
        "26894",
        "26893",
        "61884",
        "20228",
        "62516",
        "70633",
        "30186",
        "30188",
        "20190",
        "65299",
        "57272",
        "27764",
    )
}
