/*
 * Defines a free deck category from a fixed set of string ids, exposed both as a lazily built list
 * and as the set itself.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckSetTwo: Category {

    /**
     * Three rows of five distinct literals, so count comes to 15.
     */
    private val idSet = setOf(
        "15689","18779","28148","30197","30202",
        "53068","55757","56181","58639","62269",
        "64115","64289","70747","74128","89388"
    )
    private val idsLazy = lazy { buildIdList() }
    private fun getIds(): List<String> = idsLazy.value
    private fun buildIdList(): List<String> =  idSet.toList()

    override val idList: List<String> get() = getIds()
    override fun getIdSet(): Set<String> = idSet
    override fun isPremium(): Boolean = false
    override fun isFeatured(): Boolean = super.isFeatured()
    override val iconRes: Int get() = R.drawable.rings
    override val count: Int = idSet.count()
    /**
     * Fetched on every read through the application object rather than held in a field.
     */
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.expansion_lotr)
}
