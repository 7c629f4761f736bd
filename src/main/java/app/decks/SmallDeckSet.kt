/*
 * Defines the small deck category as 19 string ids in ascending order, featured, with a
 * small-category icon and a resource-backed title.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object SmallDeckSet: Category {
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_category_small)
    override val ids = setOf(
            "15425",
            "15821",
            "24768",
            "24841",
            "24907",
            "40481",
            "40553",
            "57336",
            "57936",
            "58934",
            "60445",
            "60508",
            "65204",
            "70796",
            "71199",
            "83162",
            "89044",
            "89373",
            "93386"
    )
    /**
     * Made on first access and reused; its order matches the declaration, so the first item is
     * "15425".
     */
    override val items by lazy { ids.toList() }
    override fun isFeatured() = true
    override val iconRes get() = R.drawable.ic_category_small
    override val count get() = ids.size
}
