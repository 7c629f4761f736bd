/*
 * Defines a free deck category whose members are a fixed set of string ids, turned into a list on
 * first use.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckSetNine: Category {

    /**
     * Ids with a "-1" suffix, such as "44187-1", are matched as whole strings, so they never equal
     * "44187".
     */
    private val idSet = setOf(
        "16203","16472","16488","16701","17967",
        "29721","36371","40038","40395","42182",
        "44157","44187-1","54086","55708","55748",
        "57646","60891","62741","65768","66228",
        "66285","68412","70811","71281-1","71578",
        "74131","78312","78916"
    )
    private val idsLazy = lazy { buildIdList() }
    private fun getIds(): List<String> = idsLazy.value
    private fun buildIdList(): List<String> =  idSet.toList()

    override val idList: List<String> get() = getIds()
    override fun getIdSet(): Set<String> = idSet
    override fun isPremium(): Boolean = false
    /**
     * Uses the Category default, unlike the featured sets that return true.
     */
    override fun isFeatured(): Boolean = super.isFeatured()
    override val iconRes: Int get() = R.drawable.predator
    /**
     * 28 distinct literals give a count of 28.
     */
    override val count: Int = idSet.count()
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.expansion_pred)
}
