/*
 * Defines the basic deck category as a fixed set of 15 string ids, exposing them as a set, a
 * lazily built list and a count, with a title read from string resources and a force-card icon.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object BasicDeckSet: Category {
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_category_basic)
    override val ids = setOf(
            "15782",
            "18286",
            "20199",
            "23402",
            "26909",
            "28818",
            "32777",
            "57306",
            "58106",
            "62683",
            "71114",
            "80595",
            "26848",
            "26901",
            "62270"
    )
    override val items by lazy { ids.toList() }
    override val iconRes get() = R.drawable.ic_card_type_force
    override fun isFeatured() = false
    override val count get() = ids.size
}
