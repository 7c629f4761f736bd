/*
 * Defines a flagged category with a flag_kr icon, whose members are a fixed set of string ids
 * listed in ascending numeric order. The name is read from a string resource on each access. count
 * and items both derive from ids, and items is materialized as a list once, the first time it is
 * asked for.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object IdGroupK : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951778)
    override val isFlagged: Boolean
        get() = true
    override val iconRes: Int
        get() = R.drawable.flag_kr
    override val count: Int
        get() = ids.size

    /**
     * The lazy block reads ids, which is declared further down. This works because lazy runs the
     * block only on first access, by which time ids has been assigned. Kotlin's default lazy mode
     * is synchronized, so concurrent first reads still build the list once.
     */
    private val lazyItems = lazy { this.buildItems() }
    private fun buildItems(): List<String> {
        return ids.toList()
    }
    private val cachedItems get() = lazyItems.value
    override val items: List<String> get() = cachedItems


    /**
     * setOf keeps insertion order, so items lists these ids in this same ascending order. Several
     * ids, such as 68341 and 70057, also appear in other categories, so one id can belong to more
     * than one.
     */
    override val ids: Set<String> = setOf(
        "14337",
        "14394",
        "14454",
        "14805",
        "15013",
        "15107",
        "15622",
        "15624",
        "16148",
        "16601",
        "16610",
        "18661",
        "18669",
        "18694",
        "19473",
        "20410",
        "22507",
        "23103",
        "24030",
        "24047",
        "24503",
        "24546",
        "25261",
        "26140",
        "26147",
        "26790",
        "27364",
        "28399",
        "28431",
        "29699",
        "30185",
        "31808",
        "36852",
        "36857",
        "37169",
        "38594",
        "38728",
        "43875",
        "43877",
        "46977",
        "47455",
        "48459",
        "48559",
        "55267",
        "55887",
        "57258",
        "59525",
        "59998",
        "60009",
        "60099",
        "62412",
        "62441",
        "62444",
        "62481",
        "62488",
        "64514",
        "66198",
        "66942",
        "67820",
        "68121",
        "68329",
        "68333",
        "68334",
        "68341",
        "68361",
        "68433",
        "68439",
        "68618",
        "68750",
        "68891",
        "68892",
        "68893",
        "68895",
        "68897",
        "68898",
        "69738",
        "69740",
        "69780",
        "70001",
        "70011",
        "70014",
        "70019",
        "70029",
        "70040",
        "70041",
        "70054",
        "70057",
        "70403",
        "70743",
        "71131",
        "71323",
        "71487",
        "73221",
        "73908",
        "74583",
        "74738",
        "75580",
        "75838",
        "84901",
        "91196",
        "92075",
        "93392",
    )
}
