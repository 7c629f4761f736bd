/*
 * Defines the legacy deck category, a non-featured set of 50 string ids with an advanced-category
 * icon and a title taken from string resources.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object LegacyDeckSet: Category {
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_category_legacy)
    /**
     * Some ids, such as "23402" and "28818", also appear in BasicDeckSet, and "18259" and "26805"
     * appear in ReserveDeckSet; each object holds its own copy, so editing one list leaves the
     * others unchanged.
     */
    override val ids = setOf(
        "17182",
        "17189",
        "31451",
        "17254",
        "17289",
        "17371",
        "17596",
        "17608",
        "17863",
        "18259",
        "18264",
        "19496",
        "20195",
        "20211",
        "20219",
        "20231",
        "20235",
        "20269",
        "20279",
        "20286",
        "20311",
        "21845",
        "23402",
        "26148",
        "26497",
        "26799",
        "26805",
        "26850",
        "26890",
        "26897",
        "27369",
        "27372-1",
        "27500",
        "27771",
        "28026",
        "28183",
        "28818",
        "28847",
        "29542",
        "29602",
        "29609",
        "29687",
        "29699",
        "29724",
        "29729",
        "29742",
        "30057",
        "30194",
        "30197",
        "30199"
    )
    override val items by lazy { ids.toList() }
    override fun isFeatured() = false
    override val iconRes get() = R.drawable.ic_category_advanced
    /**
     * Read from ids on each access rather than stored.
     */
    override val count get() = ids.size
}
