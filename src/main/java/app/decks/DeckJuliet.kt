/*
 * Defines a fixed built-in deck that is disabled and pinned. Its constant id set feeds a list
 * built once for getCards, and the name comes from resources.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckJuliet : Category {

    override val cardIds: Set<String> = setOf(
        "15958", "18366", "28058", "38848", "49463", "54831", "58316", "58433", 
        "62984", "67246", "68059", "71585", "72036", "85863", "86627", "89390", 
        "90066", "63806"
    )


    /**
     * This list is built lazily and keeps the literal's order.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = false

    override val iconRes: Int = R.drawable.i_exotic3

    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_name_juliet)

    override val count: Int get() = cardIds.size

    /**
     * The deck is marked as pinned.
     */
    override val isPinned: Boolean = true
}
