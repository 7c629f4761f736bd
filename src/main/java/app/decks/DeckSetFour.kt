/*
 * Provides a small free deck category whose membership is a fixed set of four string ids. The list
 * form and the count both come from that set.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckSetFour: Category {

    private val idSet = setOf(
        "20219","67701","32204","64367"
    )
    private val idsLazy = lazy { buildIdList() }
    private fun getIds(): List<String> = idsLazy.value
    private fun buildIdList(): List<String> =  idSet.toList()

    override val idList: List<String> get() = getIds()
    override fun getIdSet(): Set<String> = idSet
    override fun isPremium(): Boolean = false
    override fun isFeatured(): Boolean = super.isFeatured()
    override val iconRes: Int get() = R.drawable.orchid
    /**
     * Every literal here differs, so count is 4; adding a duplicate id would leave it unchanged.
     */
    override val count: Int = idSet.count()
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.expansion_0000)
}
