/*
 * Defines a premium, featured deck category from a fixed set of string ids. The list, count and
 * set views are all derived from this one set.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckSetOne: Category {

    /**
     * These ids are not exclusive to this category: "62379" also appears in DeckSetSeven, so one
     * id can belong to several categories.
     */
    private val idSet = setOf(
        "21353","15739","87286","63403","56412",
        "77563","64718","14132-1","62879","71741",
        "23965","47484","60093","21110","73355",
        "56809","56568","87164","15742","67593",
        "70270","60860","74889","70204","76170-1",
        "76596","70835","16489","67838","16159",
        "62079","62379","82211","83116","64215",
        "28633","26665","85038"
    )

    private val idsLazy = lazy { buildIdList() }
    private fun getIds(): List<String> = idsLazy.value
    private fun buildIdList(): List<String> =  idSet.toList()

    override val idList: List<String> get() = getIds()
    override fun getIdSet(): Set<String> = idSet
    override fun isPremium(): Boolean = true
    override fun isFeatured(): Boolean = true
    override val iconRes: Int get() = R.drawable.dragon
    /**
     * Five full rows plus three ids make 38 distinct entries, so count is 38.
     */
    override val count: Int = idSet.count()
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.expansion_dragonlands)
}
