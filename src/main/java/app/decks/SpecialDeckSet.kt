/*
 * Defines the special deck category, a featured set of 37 string ids flagged as new, with a
 * special icon and a title taken from string resources.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object SpecialDeckSet: Category {
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_category_special)
    /**
     * Entries are unsorted and setOf keeps this exact order, so items begins with "36670" and ends
     * with "61840"; reordering lines here reorders the list.
     */
    override val ids = setOf(
            "36670",
            "69521",
            "25365",
            "28352",
            "37191",
            "72121",
            "81718",
            "16451",
            "83084",
            "86955",
            "81274",
            "60824",
            "57730",
            "42189",
            "81452",
            "27802",
            "65212",
            "69181",
            "24587",
            "28388",
            "62517",
            "64611",
            "91676",
            "14785",
            "37056",
            "86977",
            "65180",
            "63020",
            "64979",
            "54873",
            "25359",
            "68414",
            "30071",
            "54423",
            "88332",
            "35946",
            "61840"
    )
    override val items by lazy { ids.toList() }
    override fun isFeatured() = true
    /**
     * Only this object, ExtraDeckSet and StarterDeckSet override isNew.
     */
    override val isNew get() = true
    override val iconRes get() = R.drawable.ic_category_special
    override val count get() = ids.size
}
