/*
 * Defines a flagged category of 94 ids with a flag drawable as its icon and a name from getString
 * with an integer literal. It caches items the way the other IdGroup objects do: lazyItems wraps
 * buildItems(), cachedItems reads its value, and items returns that one list. idList and the other
 * list defaults copy ids afresh on each call. Its ids are plain strings, so overlap with other
 * decks depends on exact text.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * Flagged category with a flag drawable; all members derive from the same ids set.
 */
object IdGroupQ : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951781)
    /**
     * Returns true, unlike IdGroupM and IdGroupO, which restate the default false.
     */
    override val isFlagged: Boolean
        get() = true
    override val iconRes: Int
        get() = R.drawable.flag_jp
    /**
     * The set holds 94 ids, so this returns 94. Several also sit in the angry deck, such as
     * "20954", "26497", "30203", "30206", "62457", "24793" and "68615". This set's "84393" differs
     * from that deck's "84393-1", so the two do not match.
     */
    override val count: Int
        get() = ids.size

    /**
     * Synchronized by default, so concurrent first reads of items still run buildItems() only
     * once. The block runs after the object has loaded, when ids is already set.
     */
    private val lazyItems = lazy { this.buildItems() }
    /**
     * The copy is made once and reused; callers receive the same list instance each time.
     */
    private fun buildItems(): List<String> {
        return ids.toList()
    }
    /**
     * No backing field; each read goes through lazyItems.value.
     */
    private val cachedItems get() = lazyItems.value
    override val items: List<String> get() = cachedItems


    /**
     * Ascending literals, so the cached list is sorted as written; removing or adding an id
     * changes count and getItems together.
     */
    override val ids = setOf(
        "15097",
        "15306",
        "15613",
        "15674",
        "18807",
        "19632",
        "20068",
        "20954",
        "24041",
        "24793",
        "24954",
        "25441",
        "25477",
        "25639",
        "25645",
        "26497",
        "27733",
        "27784",
        "28938",
        "30203",
        "30206",
        "36547",
        "40022",
        "40579",
        "41167",
        "41590",
        "41910",
        "48805",
        "49969",
        "55036",
        "56428",
        "56777",
        "57430",
        "58912",
        "59339",
        "60424",
        "60778",
        "61397",
        "61762",
        "61775",
        "61835",
        "61842",
        "61938",
        "62181",
        "62186",
        "62457",
        "62662",
        "62755",
        "63047",
        "63792",
        "64704",
        "64730",
        "65099",
        "65970",
        "66667",
        "67462",
        "67498",
        "68615",
        "70170",
        "70264",
        "70271",
        "70879",
        "71052",
        "71700",
        "72181",
        "73225",
        "73499",
        "74267",
        "74432",
        "74469",
        "78157",
        "80879",
        "81288",
        "81785",
        "83044",
        "83695",
        "83771",
        "84310",
        "84393",
        "84592",
        "84672",
        "84713",
        "84781",
        "85182",
        "85689",
        "85797",
        "87390",
        "87568",
        "87599",
        "87757",
        "88010",
        "91920",
        "92464",
        "93471",
    )
}
