/*
 * Defines a flagged category with a flag_de icon over a fixed set of string ids kept in ascending
 * numeric order. count is the set's size. items turns the same set into a list once, on first
 * access, and its order matches this listing.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object IdGroupN1 : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951804)
    override val isFlagged: Boolean
        get() = true
    override val iconRes: Int
        get() = R.drawable.flag_de
    override val count: Int
        get() = ids.size

    private val lazyItems = lazy { this.buildItems() }
    private fun buildItems(): List<String> {
        return ids.toList()
    }
    /**
     * After the first build, each read returns the same list held by lazyItems.
     */
    private val cachedItems get() = lazyItems.value
    override val items: List<String> get() = cachedItems


    /**
     * Sorted ascending; an id added out of order appears at that position in items.
     */
    override val ids = setOf(
        "14084",
        "15910",
        "15953",
        "23117",
        "24594",
        "24620",
        "24807",
        "24810",
        "25005",
        "25705",
        "27849",
        "27942",
        "30267",
        "32127",
        "56796",
        "59717",
        "60095",
        "61196",
        "61202",
        "62461",
        "62870",
        "65961",
        "69143",
        "71191",
        "71296",
        "71781",
        "72139",
        "72144",
        "72152",
        "72829",
        "73244",
        "74785",
        "75000",
        "75001",
        "77926",
        "78644",
        "79079",
        "82415",
        "82692",
        "83968",
        "84849",
        "86446",
        "87822",
        "88180",
        "90303",
        "91246",
        "91361",
    )
}
