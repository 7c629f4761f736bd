/*
 * Defines a fixed built-in deck that is disabled, with a constant set of card ids. The list
 * returned by getCards is built lazily from that set, and the name is read from string resources
 * on each access.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckBeta : Category {

    /**
     * Ids are plain strings, so suffixed entries such as "27368-1" stay distinct from their
     * unsuffixed form. Ids can also appear in other decks: "32792" and "65154" are in DeckDelta
     * too.
     */
    override val cardIds: Set<String> = setOf(
        "13986", "14380", "14389", "15702", "15765", "24971", "25014", "25386", "25982", 
        "26633", "26905", "27368-1", "28354", "29596", "29769", "29774", "30199", "31674", 
        "32549", "32792", "36863", "37216", "38904", "40591", "41163", "45128", "47069", 
        "47487", "51701", "53949", "57278", "57675", "57689", "58272", "59474", "59650", 
        "59753", "60102", "61953", "62054", "62282", "62832", "62964", "63020", "63510", 
        "63635", "63874", "64682", "65154", "65368", "65374", "65972", "68981", "69119", 
        "70868", "70874", "71005", "71123", "71205", "71220-1", "75026", "75433-1", 
        "75498", "76553", "77501", "77835", "81809", "82039", "82380", "82468", "83033", 
        "83502", "83568", "84488", "84716", "90326", "90716", "91123", "93380"
    )


    /**
     * This list is built once, on first use, and keeps the literal's order.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = false

    override val iconRes: Int = R.drawable.i_p4

    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.category_name_b)

    /**
     * This counts distinct ids, since it is the size of a set.
     */
    override val count: Int get() = cardIds.size
}
