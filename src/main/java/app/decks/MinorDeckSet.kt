/*
 * Defines the minor deck category as 17 string ids in ascending order, not featured, with a
 * minor-category icon.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object MinorDeckSet: Category {
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_category_minor)
    /**
     * Shares "18264" and "31451" with LegacyDeckSet; membership in one set does not exclude an id
     * from another.
     */
    override val ids = setOf(
            "14543",
            "18264",
            "24873",
            "29555",
            "31451",
            "31454",
            "37057",
            "46839",
            "52276",
            "57999",
            "62808",
            "66371",
            "68091",
            "70707",
            "70787",
            "85881",
            "87210"
    )
    override val items by lazy { ids.toList() }
    override fun isFeatured() = false
    override val iconRes get() = R.drawable.ic_category_minor
    override val count get() = ids.size
}
