/*
 * Mirrors the core deck category for special decks. It is marked premium, is always visible, uses
 * the rocket icon, and reads its title from resources on each access. Items are copied once,
 * lazily, from the id set in written order.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * Contains a set of special deck ids.
 */
object SpecialDecks : Category {

    /**
     * Built on the first read of items; the synchronized lazy runs buildItems at most once.
     */
    private val itemsLazy = lazy { buildItems() }

    override val name: String
        get() = PelreriaApplication.initSlow().getString(R.string.special_decks_title)

    override val count get() = ids.size

    /**
     * Ids are opaque strings and need not be purely numeric, as the suffixed last entry shows.
     * Their written order, not numeric order, is what items returns.
     */
    override val ids: Set<String> = setOf(
            "62515",
            "27244",
            "27098",
            "56980",
            "36677",
            "25534",
            "26143",
            "33020",
            "73220",
            "71146",
            "29551",
            "87003",
            "67911",
            "66307",
            "15211",
            "87763",
            "68296",
            "75162",
            "64742",
            "71460",
            "55912",
            "27116",
            "28018",
            "56574",
            "20636",
            "61905",
            "61562",
            "19193",
            "25307",
            "14078",
            "62382",
            "14759",
            "62409",
            "90727",
            "14095",
            "65119",
            "67996",
            "60652",
            "62879",
            "27114-1")

    private fun getItemsLazy() = itemsLazy.value

    private fun buildItems() = ids.toList()

    override val items get() = getItemsLazy()

    override fun isPremium() = true

    /**
     * Overrides the Category default, so this category shows regardless of the shared rule.
     */
    override fun isVisible() = true

    override val iconRes get() = R.drawable.icon_rocket
}
