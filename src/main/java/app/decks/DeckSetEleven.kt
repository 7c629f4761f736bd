/*
 * Supplies a free deck category backed by a hard-coded set of string ids. idList, count and
 * getIdSet all derive from that set, while the display name and icon are fixed resource lookups.
 * The literals are entered in ascending numeric order, and setOf keeps insertion order, so idList
 * also comes out ascending.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckSetEleven: Category {

    private val idSet = setOf(
        "14121","14942","15128","15302","15305","15458","15466","15600","15978","16269","16451","17183","17608","18337","20211","23410","23826","23869","25134","25466","26726","27103","28122","28460","29970","30201","31770","32794","37191","38759","41199","41289","41556","41591","41603","42135","46814","47049","47150","50006","55245","55249","55313","55381","55850","55853","56000","56554","56611","56614","56817","58716","58756","59558","60201","61288","61605","61714","62276","62455","62501","62840","62908","63577","63910","63930","63952","63966","63968","63970","63984","64205","64609","66153","66234","66308","66354","66640","66879","66883","67061","67263","67343","67345","67839","67860","67861","67886","68099","68100","68106","69529","71282","71475","71477","71693","72704","73269","73291","73749","73817","74125","74138","74708","75370","75753","77607","78089","79399","81314","81341","81645","81691","82863","83084","83747","84199","84598","85204","85363","86905","86957","87718","87937","89861","90584","91253","91794","91928","92471","93405","93406"
    )

    /**
     * Kotlin's lazy is synchronized by default, so the list is built once on the first idList read
     * and that same instance is returned afterwards.
     */
    private val idsLazy = lazy { buildIdList() }
    private fun getIds(): List<String> = idsLazy.value
    private fun buildIdList(): List<String> =  idSet.toList()

    override val idList: List<String> get() = getIds()
    override fun getIdSet(): Set<String> = idSet
    override fun isPremium(): Boolean = false
    /**
     * Defers to the default that Category supplies, rather than fixing a value here.
     */
    override fun isFeatured(): Boolean = super.isFeatured()
    override val iconRes: Int get() = R.drawable.flame
    /**
     * Counts distinct ids only, because setOf drops repeated literals, and it is fixed when the
     * object first initializes.
     */
    override val count: Int = idSet.count()
    /**
     * Looked up through the application object on every read and never stored in a field.
     */
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.expansion_neo )
}
