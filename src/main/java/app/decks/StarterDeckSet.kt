/*
 * Defines the starter deck category, featured and flagged as new, as 30 string ids with a starter
 * icon and a title from string resources.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object StarterDeckSet: Category {
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_category_starter)
    /**
     * Several ids carry a "-1" suffix, such as "25210-1"; they are distinct strings from their
     * unsuffixed forms, so a lookup of "25210" would not match.
     */
    override val ids = setOf(
            "73355",
            "72167",
            "70774",
            "42929",
            "84495",
            "49259",
            "84219",
            "25210-1",
            "47484-1",
            "47486",
            "71308-1",
            "40562",
            "90488",
            "41570",
            "14517",
            "66685",
            "60752",
            "61642",
            "54451",
            "23075",
            "91689-1",
            "27059",
            "84498",
            "55526-1",
            "54331",
            "84506",
            "65056",
            "15538",
            "58058-1",
            "55776"
    )
    override val items by lazy { ids.toList() }
    override fun isFeatured() = true
    override val isNew get() = true
    override val iconRes get() = R.drawable.ic_category_starter
    /**
     * Counts distinct strings, since setOf drops repeats.
     */
    override val count get() = ids.size
}
