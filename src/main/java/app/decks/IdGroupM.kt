/*
 * Defines an unflagged category of 123 ids with a drawable icon and a name fetched through
 * getString with an integer literal rather than an R.string constant. Unlike the CardSet decks, it
 * caches items instead of idList: lazyItems holds a Lazy whose block calls buildItems(),
 * cachedItems reads that Lazy's value, and items returns it. idList, getCards() and getWords()
 * keep the Category defaults, so they copy ids again on every call.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * Largest generic category here; the list is built lazily so its copy costs nothing until first
 * requested.
 */
object IdGroupM : Category {
    /**
     * The literal is passed to getString on each read, just as the R.string constants are
     * elsewhere; nothing is stored.
     */
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951779)
    /**
     * Returns false, the same as the Category default.
     */
    override val isFlagged: Boolean
        get() = false
    override val iconRes: Int
        get() = R.drawable.fontawesome_file_zipper
    /**
     * The set holds 123 distinct ids, so this returns 123.
     */
    override val count: Int
        get() = ids.size

    /**
     * The block refers to ids, which is assigned further down, but it runs only on the first read
     * of items, after the object has loaded. lazy without a mode argument is synchronized, so two
     * threads reading items for the first time together still build only one list.
     */
    private val lazyItems = lazy { this.buildItems() }
    /**
     * toList copies the set into a new list once; because the result is cached, the copy is not
     * repeated on later calls.
     */
    private fun buildItems(): List<String> {
        return ids.toList()
    }
    /**
     * Has no backing field. Every read asks lazyItems.value, which returns the stored list after
     * the first call.
     */
    private val cachedItems get() = lazyItems.value
    override val items: List<String> get() = cachedItems


    /**
     * Ascending order here becomes the getItems order, and count equals the number of distinct
     * literals, not lines.
     */
    override val ids: Set<String> = setOf(
        "14145",
        "14283",
        "15416",
        "15818",
        "15839",
        "16480",
        "16596",
        "17204",
        "17756",
        "20178",
        "22565",
        "23520",
        "24988",
        "25700",
        "25956",
        "26062",
        "26230",
        "26231",
        "27342",
        "27746",
        "28946",
        "35967",
        "36515",
        "36790",
        "37010",
        "38568",
        "38772",
        "39925",
        "39941",
        "40073",
        "40085",
        "41444",
        "42005",
        "42170",
        "44193",
        "44495",
        "48655",
        "48707",
        "55856",
        "57291",
        "58658",
        "59612",
        "59677",
        "59682",
        "59692",
        "60088",
        "61655",
        "62097",
        "62450",
        "62721",
        "62785",
        "63091",
        "64554",
        "64707",
        "64993",
        "65539",
        "67452",
        "67549",
        "67773",
        "67863",
        "67869",
        "68406",
        "69121",
        "69172",
        "69174",
        "69585",
        "69619",
        "69688",
        "69829",
        "69841",
        "70455",
        "71038",
        "71210",
        "71295",
        "71472",
        "72068",
        "72305",
        "72343",
        "72958",
        "73071",
        "73112",
        "73459",
        "73560",
        "73676",
        "73893",
        "73927",
        "74197",
        "74275",
        "74495",
        "74496",
        "74721",
        "75326",
        "75824",
        "75852",
        "76125",
        "76131",
        "76132",
        "76868",
        "77090",
        "78203",
        "78368",
        "80035",
        "81440",
        "82036",
        "82481",
        "82891",
        "83163",
        "83173",
        "83175",
        "83964",
        "84362",
        "84523",
        "85322",
        "86433",
        "87697",
        "88133",
        "89164",
        "90731",
        "91829",
        "91831",
        "91855",
        "91961",
        "92126",
    )
}
