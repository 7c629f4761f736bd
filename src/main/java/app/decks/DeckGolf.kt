/*
 * Defines a fixed built-in deck that is disabled and pinned. Its constant id set backs a lazily
 * built list for getCards, and the name comes from resources.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckGolf : Category {

    override val cardIds: Set<String> = setOf(
        "69069", "69071", "69073", "69075", "69077", "69079", "69081", "69083", 
        "69086", "69088", "69090", "69092", "69094", "69095", "69098", "69100", 
        "69102", "69104", "69106"
    )


    /**
     * This list is created once, in the literal's order.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = false

    override val iconRes: Int = R.drawable.i_p7

    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_name_golf)

    override val count: Int get() = cardIds.size

    /**
     * The deck is marked as pinned.
     */
    override val isPinned: Boolean = true
}
