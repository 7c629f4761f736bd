/*
 * Defines an unflagged category with a mountain-sun icon over a fixed set of string ids in
 * ascending order. The name is re-read from resources on each access. count is the set's size.
 * items is the set turned into a list once, on first read, and returned unchanged afterwards.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object IdGroupU0 : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951784)
    override val isFlagged: Boolean
        get() = false
    override val iconRes: Int
        get() = R.drawable.fontawesome_mountain_sun
    override val count: Int
        get() = ids.size

    /**
     * The lazy wrapper delays reading ids, declared below, until items is first used. With
     * Kotlin's default synchronized mode, buildItems runs at most once.
     */
    private val lazyItems = lazy { this.buildItems() }
    private fun buildItems(): List<String> {
        return ids.toList()
    }
    private val cachedItems get() = lazyItems.value
    override val items: List<String> get() = cachedItems


    /**
     * The ids are not all plain digits, for example "15186-1", so they are kept as strings and
     * compared as text. The set still sorts them by their leading number here.
     */
    override val ids = setOf(
        "14289",
        "15186-1",
        "15992",
        "22832",
        "34919",
        "36622",
        "36623",
        "37802",
        "38418",
        "40246",
        "40615",
        "48268",
        "50503",
        "50968",
        "52147",
        "52152",
        "54461",
        "54464",
        "55994",
        "57648",
        "58584",
        "58778",
        "59189",
        "59930",
        "60315",
        "61753",
        "65248",
        "65268",
        "65341",
        "66630",
        "66854",
        "67118",
        "67173",
        "67431",
        "68508",
        "69327",
        "70396",
        "70956",
        "71111",
        "71354",
        "71382",
        "73768",
        "75971",
        "76371",
        "76896",
        "78277",
        "78942",
        "78946",
        "78949",
        "79610",
        "80629",
        "81280",
        "81284",
        "81547",
        "81904",
        "83230",
        "83303",
        "83988",
        "87004",
        "87417",
        "88274",
        "88556",
        "92001",
        "92021",
        "92042",
    )
}
