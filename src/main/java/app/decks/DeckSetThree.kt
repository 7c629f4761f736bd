/*
 * Describes a free deck category backed by a long, hard-coded set of string ids kept in ascending
 * order. idList is the lazily built list copy of that set, getIdSet returns the set itself for
 * membership checks, and count is fixed when the object initializes. Only the display name is
 * resolved on each read.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckSetThree: Category {

    private val idSet = setOf(
        "13967","15064","15145","15599","15686","20052","20240","20286","22164","24482","24770","24775","24820","24830","24833","24887","26148","26320","26617","26820","27375","28171","28174","28175","28178","29559","30196","30210","31919","31971","32205","32206","37834","42107","44487","45579","45653","49308","49941","53063","53065","55540","55580","59723","61142","61316","61646","62272","63365","63880","64419","65120","65293","66841","67098","67855","67858","68006","68205","69117","70748","71002","71101","71153","71194","71208","71993","72158","73151","73222","73223","73842","74121","74361","74396","75304","75792","78704","80568","80572","80573","80575","80599","80601","81304","81402","83192","84936","85711","87743","88091","91753"
    )

    /**
     * The conversion from set to list runs at most once, on the first idList access; later reads
     * reuse the result.
     */
    private val idsLazy = lazy { buildIdList() }
    private fun getIds(): List<String> = idsLazy.value
    private fun buildIdList(): List<String> =  idSet.toList()

    override val idList: List<String> get() = getIds()
    override fun getIdSet(): Set<String> = idSet
    override fun isPremium(): Boolean = false
    /**
     * Returns whatever the Category default gives, not a value fixed here.
     */
    override fun isFeatured(): Boolean = super.isFeatured()
    override val iconRes: Int get() = R.drawable.amonk
    override val count: Int = idSet.count()
    /**
     * Each read goes through PelreriaApplication.initSlow() before fetching the string, with no
     * caching in this object.
     */
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.expansion_amonkhet )
}
