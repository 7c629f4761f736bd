/*
 * Supplies a free deck category whose members are a fixed set of string ids. The list form is
 * built lazily from the set, and the count is taken from the set once at initialization.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckSetSeven: Category {

    /**
     * Mostly ascending, but "93397" sits between "59922" and "62091". idList keeps this written
     * order rather than a numeric one, because setOf preserves insertion order.
     */
    private val idSet = setOf(
        "13990","13994","14164","14588","14864","14974","15430","18379","18380","18396","22494","24080","24617","25932","26311","26673","27304","31759","38830","48261","54462","57766","58180","59922","93397","62091","62239","62379","64545","65696","65861","65917","67298","67875","70783","71136","73271","74102","74804","75442","75789","77851","78258","79006","79857","80091","85125","85694","89076"
    )
    private val idsLazy = lazy { buildIdList() }
    private fun getIds(): List<String> = idsLazy.value
    private fun buildIdList(): List<String> =  idSet.toList()

    override val idList: List<String> get() = getIds()
    override fun getIdSet(): Set<String> = idSet
    override fun isPremium(): Boolean = false
    override fun isFeatured(): Boolean = super.isFeatured()
    /**
     * A getter that returns the same constant on every read.
     */
    override val iconRes: Int get() = R.drawable.rock
    override val count: Int = idSet.count()
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.expansion_grn)
}
