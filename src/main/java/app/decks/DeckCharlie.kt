/*
 * Defines a fixed built-in deck that is disabled, with a constant id set. getCards serves a list
 * built lazily from that set, and name reads a string resource each time it is accessed.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckCharlie : Category {

    override val cardIds: Set<String> = setOf(
        "13976", "15059", "15660", "15979", "16469", "20256", "21640", "24568", 
        "25294", "25887", "26621", "26699", "28169", "28582", "28956", "29827", 
        "30970", "31450", "32511", "38269", "48094", "50146", "51752", "56622", 
        "60650", "61280", "61695", "62021", "62050", "62256", "63013", "63740", 
        "65871", "65976", "66385", "67215", "68810", "69063", "69306", "70713", 
        "70732", "70833", "72497", "73502", "74554", "75499", "75523", "76809", 
        "77180", "83178", "88134", "90644", "91379", "91769", "93469"
    )


    /**
     * This list is created once and kept in the literal's order, because setOf preserves insertion
     * order.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = false

    override val iconRes: Int = R.drawable.i_p6

    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.category_name_c)

    /**
     * This counts distinct ids, since it is the set size.
     */
    override val count: Int get() = cardIds.size
}
