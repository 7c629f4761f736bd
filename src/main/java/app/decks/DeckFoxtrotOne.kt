/*
 * Defines a fixed built-in deck that is enabled, with a constant id set. getCards serves a list
 * built once from that set, and name reads a string resource on each access.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckFoxtrotOne : Category {

    /**
     * The literal is not in sorted order. Since setOf keeps insertion order, getCards returns the
     * ids in exactly the order written here.
     */
    override val cardIds: Set<String> = setOf(
        "14311", "14869", "17236", "18381", "28123", "28970", "28986", "29001", 
        "30071", "31669", "56106", "61046", "62652", "63647", "64757", "65022", 
        "67127", "68557", "68562", "69282", "70791", "71666", "71886", "71906", 
        "71957", "72658", "74443", "75722", "76518", "77474", "78725", "78726", 
        "79576", "79674", "82873", "83170", "85156", "85576", "85903", "86927", 
        "91770", "91969", "93382", "93419", "17216", "23550", "48727", "56456", 
        "63652", "64127", "64983", "66448", "68416", "72379", "76155", "84677", 
        "85895"
    )


    /**
     * This list is built lazily on the first getCards call.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = true

    override val iconRes: Int = R.drawable.i_exotic2

    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_name_foxtrot_one)

    /**
     * This is the number of distinct ids in the set.
     */
    override val count: Int get() = cardIds.size
}
