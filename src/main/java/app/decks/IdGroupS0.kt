/*
 * Defines an unflagged category over a fixed set of string ids in ascending numeric order. The
 * icon is a literal integer id, and the name is a string resource resolved through
 * PelreriaApplication.initSlow() on every read. count reports how many distinct ids the set holds.
 * items copies the set into a list the first time it is read and reuses it after that.
 */
package app.decks

import com.pelreria.PelreriaApplication

object IdGroupS0 : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951782)
    override val isFlagged: Boolean
        get() = false
    /**
     * A literal drawable id, not taken from R; it stays correct only while the generated resources
     * assign this value to the intended drawable.
     */
    override val iconRes: Int
        get() = 2131230972
    override val count: Int
        get() = ids.size

    /**
     * Nothing is built when the object loads; the list exists only once items is first read, and
     * ids must already be assigned by then.
     */
    private val lazyItems = lazy { this.buildItems() }
    private fun buildItems(): List<String> {
        return ids.toList()
    }
    private val cachedItems get() = lazyItems.value
    override val items: List<String> get() = cachedItems


    /**
     * Kept in ascending order, and items mirrors it because setOf preserves insertion order.
     */
    override val ids = setOf(
        "14281",
        "15207",
        "15323",
        "15617",
        "15762",
        "15817",
        "17167",
        "17194",
        "17300",
        "17822",
        "18659",
        "18686",
        "18832",
        "20279",
        "23712",
        "26573",
        "26889",
        "26908",
        "28545",
        "28637",
        "28847",
        "29602",
        "29609",
        "29734",
        "31523",
        "31570",
        "31598",
        "31635",
        "31648",
        "32212",
        "34869",
        "34873",
        "34882",
        "35087",
        "36019",
        "41124",
        "42168",
        "42799",
        "44821",
        "46803",
        "49075",
        "49241",
        "55654",
        "58111",
        "58114",
        "58123",
        "58719",
        "58721",
        "61854",
        "61994",
        "62624",
        "62670",
        "64187",
        "64556",
        "64558",
        "64700",
        "64739",
        "64913",
        "64938",
        "64977",
        "65400",
        "65410",
        "65425",
        "65494",
        "65680",
        "67175",
        "67805",
        "68745",
        "70778",
        "70813",
        "70820",
        "70827",
        "71104",
        "71125",
        "71458",
        "71459",
        "71470",
        "72433",
        "73278",
        "75237",
        "77551",
        "77554",
        "78273",
        "84280",
        "84292",
        "85714",
        "87620",
        "87906",
        "87909",
        "90982",
        "92144",
        "93500",
        "93505",
        "93507",
    )
}
