/*
 * Defines a fixed built-in deck that is enabled, with a constant set of card ids. getCards returns
 * a list created from that set on first use and reused afterwards. The name is looked up from
 * string resources on every read, so it is never stored in the object.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckEcho : Category {

    override val cardIds: Set<String> = setOf(
        "14451", "14455", "14457", "14458", "14462", "14517", "15359", "15934", 
        "17950", "19231", "21176", "22619", "24647", "24649", "24933", "24978", 
        "25392", "25949", "25950", "25966", "26716", "27106", "27745", "30073", 
        "31516", "36741", "36793", "36859", "38515", "42203", "47813", "55835", 
        "55844", "57793", "58267", "58560", "58655", "58713", "58730", "58742", 
        "58932", "58940", "60101", "60892", "61371", "61568", "61603", "61626", 
        "62238", "62241", "62406", "62467", "63393", "64063", "65328", "65510", 
        "65519", "65753", "68442", "68844", "69259", "70308", "73844", "74595", 
        "75198", "77732", "79173", "79383", "80691", "80801", "83405", "83716", 
        "83795", "83797", "84197", "84860", "85140", "85791", "86455", "90501", "91524"
    )

    /**
     * This list is built once, on the first getCards call. It follows the literal's order, because
     * setOf preserves insertion order.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = true

    override val iconRes: Int = R.drawable.i_p5

    /**
     * The name is resolved through the application instance each time it is accessed.
     */
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.category_name_e)

    /**
     * This is the set size, so an id repeated in the literal would count once.
     */
    override val count: Int get() = cardIds.size
}
