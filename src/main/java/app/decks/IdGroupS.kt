/*
 * Defines a flagged category over a long, fixed set of string ids in ascending numeric order. Its
 * icon is a literal integer id rather than an R.drawable reference, and its name comes from a
 * literal string id fetched anew on each read. count is the size of the set, and items is that set
 * copied once into a list, on first read.
 */
package app.decks

import com.pelreria.PelreriaApplication

object IdGroupS : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951757)
    override val isFlagged: Boolean
        get() = true
    /**
     * A plain Int, not an R.drawable reference, so it only points at the right drawable while it
     * equals that id in the generated resources.
     */
    override val iconRes: Int
        get() = 2131230949
    override val count: Int
        get() = ids.size

    /**
     * Deferred so that buildItems runs after ids, declared below, has been assigned. By default
     * Kotlin's lazy synchronizes that first build.
     */
    private val lazyItems = lazy { this.buildItems() }
    private fun buildItems(): List<String> {
        return ids.toList()
    }
    /**
     * Every later read returns the list built on first access. ids is a val holding a read-only
     * set, so that list stays in step with it.
     */
    private val cachedItems get() = lazyItems.value
    override val items: List<String> get() = cachedItems


    /**
     * setOf keeps insertion order, so items follows this ascending listing. A repeated literal
     * would be dropped, and count would not grow.
     */
    override val ids: Set<String> = setOf(
        "13977",
        "13982",
        "13984",
        "14010",
        "14021",
        "14024",
        "14078",
        "14113",
        "14115",
        "14310",
        "14420",
        "15413",
        "15772",
        "15779",
        "15842",
        "15954",
        "15963",
        "15979",
        "16283",
        "17394",
        "18328",
        "20748",
        "21886",
        "22019",
        "22040",
        "23902",
        "23981",
        "23982",
        "24048",
        "24837",
        "24901",
        "25307",
        "25317",
        "25333",
        "27098",
        "27111",
        "27114",
        "27116",
        "27729",
        "27940",
        "28030",
        "28065",
        "28165",
        "28771",
        "29542",
        "29687",
        "30734",
        "31501",
        "31667",
        "31690",
        "31692",
        "31695",
        "32185",
        "34842",
        "36118",
        "36122",
        "36677",
        "36748",
        "38496",
        "38582",
        "41921",
        "43496",
        "43839",
        "47544",
        "47557",
        "48126",
        "48605",
        "49262",
        "53033",
        "56220",
        "56222",
        "56616",
        "56977",
        "56980",
        "57280",
        "57671",
        "57767",
        "58022",
        "58198",
        "58204",
        "58215",
        "58255",
        "58277",
        "58462",
        "59250",
        "59995",
        "61239",
        "61513",
        "62040",
        "62326",
        "62387",
        "62459",
        "62889",
        "63698",
        "63794",
        "63948",
        "63973",
        "64133",
        "64343",
        "65314",
        "65695",
        "66597",
        "67700",
        "67762",
        "67766",
        "67912",
        "68231",
        "68314",
        "68544",
        "68713",
        "70275",
        "70565",
        "70566",
        "70575",
        "70841",
        "70899",
        "70925",
        "71115",
        "71117",
        "71228",
        "71460",
        "71495",
        "71624",
        "72131",
        "72136",
        "72182",
        "73160",
        "73228",
        "73698",
        "73699",
        "74704",
        "74870",
        "75388",
        "76978",
        "76979",
        "79333",
        "79348",
        "80943",
        "82444",
        "82583",
        "83684",
        "85051",
        "85245",
        "85862",
        "88932",
        "88968",
        "90483",
        "91697",
        "92957",
    )
}
