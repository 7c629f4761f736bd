/*
 * Defines a fixed built-in deck that is enabled and pinned. Its constant id set backs a list that
 * getCards builds once, and the name is read from resources.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckDeltaOne : Category {

    override val cardIds: Set<String> = setOf(
        "15679", "70992", "60707", "84807", "70599", "30215", 
"57319", "72140", "64543", "25620", "93748", "36678", "18772", 
"52535", "28026", "58153", "30211", "70774", "82678", "70720", 
"63804"
    )


    /**
     * This list is computed lazily, once, in the literal's order.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = true

    override val iconRes: Int = R.drawable.i_exotic

    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_name_delta_one)

    override val count: Int get() = cardIds.size

    /**
     * The deck is marked as pinned.
     */
    override val isPinned: Boolean = true
}
