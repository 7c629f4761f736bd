/*
 * Defines the reserve deck category, a non-featured set of 76 string ids with a reserve icon and a
 * title fetched from string resources each time name is read.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object ReserveDeckSet: Category {
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_category_reserve)
    /**
     * The literal is two ascending runs, the first ending at "93403" and the second starting at
     * "19532"; because setOf keeps insertion order, items lists all of the first run before the
     * second rather than one sorted sequence.
     */
    override val ids = setOf(
            "16150",
            "17258",
            "17466",
            "18259",
            "20094",
            "22460",
            "24764",
            "26805",
            "30213",
            "31484",
            "31502",
            "36375",
            "38146",
            "55854",
            "56790",
            "57661",
            "58792",
            "59288",
            "62513",
            "62927",
            "63421",
            "63913",
            "63967",
            "65057",
            "65102",
            "65251",
            "66122",
            "69297",
            "71103",
            "71510",
            "76784",
            "84948",
            "87687",
            "88710",
            "93403",
            "19532",
            "22146",
            "24034",
            "24063",
            "24076",
            "24852",
            "25000",
            "26342",
            "26683",
            "26721",
            "30117",
            "30159",
            "31346",
            "31763",
            "48061",
            "48799",
            "50965",
            "57331",
            "57585",
            "57628",
            "61139",
            "64274",
            "64284",
            "64612",
            "65054",
            "65063",
            "65069",
            "66249",
            "69151",
            "69157",
            "71059",
            "71312",
            "71318",
            "71881",
            "73257",
            "74375",
            "75590",
            "80106",
            "81219",
            "82674",
            "91572"
    )
    /**
     * A repeated literal would be dropped by setOf, so items and count always agree on size.
     */
    override val items by lazy { ids.toList() }
    override fun isFeatured() = false
    override val iconRes get() = R.drawable.ic_category_reserve
    /**
     * Not cached; recomputed from the set on each read.
     */
    override val count get() = ids.size
}
