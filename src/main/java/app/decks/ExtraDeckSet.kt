/*
 * Defines the extra deck category as a fixed set of string ids that is featured and flagged as
 * new; its title is looked up from string resources on every read rather than stored.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object ExtraDeckSet: Category {
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_category_extra)
    /**
     * Ids are strings, so suffixed entries such as "36693-1" are kept exactly as written; setOf
     * keeps declaration order and drops repeats.
     */
    override val ids = setOf(
            "70743",
            "20187",
            "47886",
            "71069",
            "29610",
            "16484",
            "52573",
            "72162",
            "31849",
            "24004",
            "62271",
            "28647",
            "25960",
            "63744",
            "73276",
            "40295",
            "14113",
            "31667",
            "36677",
            "56220",
            "64370",
            "93436",
            "71109",
            "31486",
            "77822",
            "62519",
            "18772",
            "25620",
            "70724",
            "91772",
            "30215",
            "62115",
            "82055",
            "61250",
            "75880",
            "26844",
            "65312",
            "90092",
            "58297",
            "31668",
            "62466",
            "88144",
            "24055",
            "36693-1",
            "90057",
            "60875",
            "88409"
    )
    /**
     * Built once on first access, in the same order as ids.
     */
    override val items by lazy { ids.toList() }
    override fun isFeatured() = true
    override val isNew get() = true
    override val iconRes get() = R.drawable.ic_category_extra
    override val count get() = ids.size
}
