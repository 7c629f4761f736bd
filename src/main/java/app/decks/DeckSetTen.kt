/*
 * Defines a premium, featured deck category whose members are a fixed set of string ids. Order
 * follows the literals, and the count reflects distinct ids only.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckSetTen: Category {

    /**
     * Shares "73232" and "71510" with DeckSetFive, so membership in one category does not exclude
     * membership in another.
     */
    private val idSet = setOf(
        "58107","17287","26844","17193","93445",
        "49916","82055","34823","72464","63567",
        "81164-1","62450","20178","68406","32138",
        "73071","71472","89036","37628","71349",
        "59145","25943","74115","88465","73700",
        "83175","25659","88645","61226","63676",
        "71211","24063","70898","66277","73232",
        "25830","55304","71510","64139"
    )
    private val idsLazy = lazy { buildIdList() }
    private fun getIds(): List<String> = idsLazy.value
    private fun buildIdList(): List<String> =  idSet.toList()

    override val idList: List<String> get() = getIds()
    override fun getIdSet(): Set<String> = idSet
    override fun isPremium(): Boolean = true
    override fun isFeatured(): Boolean = true
    override val iconRes: Int get() = R.drawable.archenemy
    /**
     * Seven rows of five plus four more give 39 distinct literals, so count is 39.
     */
    override val count: Int = idSet.count()
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.expansion_archenemy )
}
