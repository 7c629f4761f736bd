/*
 * Defines a fixed built-in deck that is disabled. Its constant id set feeds a lazily built list
 * for getCards, and its name comes from resources.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckFoxtrot : Category {

    override val cardIds: Set<String> = setOf(
        "69774", "67964", "67966", "68315", "68349", "68367", "68371", "68768", 
        "69739", "69744", "69767", "69768", "69889", "69891", "69912", "70023", 
        "70039", "70043"
    )


    /**
     * This list is created on first use and then reused.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = false

    override val iconRes: Int = R.drawable.i_p1

    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_name_foxtrot)

    /**
     * This counts distinct ids, since it is the set size.
     */
    override val count: Int get() = cardIds.size
}
