/*
 * Defines one fixed category backed by a hard-coded set of string ids. count and items both come
 * from that set, and items is built once, on first read, as a lazy list. name, icon and flag are
 * read-only properties.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object IdGroupJ : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951742)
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


    override val ids: Set<String> = setOf(
        "70057",
        "70019",
        "68341",
        "70041",
        "70029",
        "70010",
        "68342",
        "68361",
        "69740",
        "69780",
        "68321",
        "68741",
        "69676",
        "68822",
        "69725",
        "69728",
        "69746",
        "69785",
        "69868",
        "69872",
        "69884",
        "69898",
        "69910",
        "69984",
        "69990",
        "69992",
        "69997",
        "70008",
        "70038",
        "70032",
        "70045",
        "92055",
        "69742",
        "69761",
        "69779",
        "70000",
    )
}
