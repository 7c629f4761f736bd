/*
 * Defines a fixed built-in deck that is disabled and pinned. Its constant id set backs a lazily
 * built list for getCards, and the name is read from string resources.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckIndia : Category {

    override val cardIds: Set<String> = setOf(
        "68847", "68848", "68849", "68852", "68854", "68855", "68857", "68858", 
        "68860", "68861", "68863", "68865", "68866", "68868", "68869", "68872", 
        "68873", "68874", "68875", "68876", "68877"
    )


    /**
     * This list is computed on first use and then reused.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = false

    override val iconRes: Int = R.drawable.i_p7

    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_name_india)

    override val count: Int get() = cardIds.size

    /**
     * The deck is marked as pinned.
     */
    override val isPinned: Boolean = true
}
