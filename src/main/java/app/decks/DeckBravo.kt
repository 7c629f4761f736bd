/*
 * Defines a fixed built-in deck that is enabled and pinned. Its constant id set backs getCards
 * through a list built once, and the name comes from string resources.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckBravo : Category {

    override val cardIds: Set<String> = setOf(
        "64716", "87065", "59682", "93435", "86011", "60772", 
"22397", "54862", "27846", "82756", "37818", "89134", "68281", 
"82008", "64991", "22487", "91810", "23979", "87066", "27826", 
"78685", "71749"
    )


    /**
     * This list is computed on the first getCards call and then reused.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = true

    override val iconRes: Int = R.drawable.i_exotic

    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_name_bravo)

    override val count: Int get() = cardIds.size

    /**
     * The deck is marked as pinned.
     */
    override val isPinned: Boolean = true
}
