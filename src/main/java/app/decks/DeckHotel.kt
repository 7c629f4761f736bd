/*
 * Defines a fixed built-in deck that is disabled. Its constant id set feeds a list built once for
 * getCards, and its name is read from resources.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckHotel : Category {

    override val cardIds: Set<String> = setOf(
        "70040", "69738", "67971", "68364", "68769", "68772", "69778", "69782", 
        "69791", "69877", "69890", "69916", "69989", "70018", "70026", "68821", 
        "69988", "70020"
    )


    /**
     * This list keeps the unsorted order of the literal, because setOf preserves insertion order.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = false

    override val iconRes: Int = R.drawable.i_p1

    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_name_hotel)

    /**
     * This is the set size, so it counts distinct ids.
     */
    override val count: Int get() = cardIds.size
}
