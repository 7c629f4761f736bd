/*
 * Provides a free deck category whose members are a hard-coded, ascending set of string ids. The
 * ordered list, the count and the set view all come from the same set, so they stay consistent:
 * count always equals the size of idList.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckSetTwelve: Category {

    /**
     * Order matters only for idList, which follows this sequence. Lookups through getIdSet do not
     * depend on order.
     */
    private val idSet = setOf(
        "14324","14549","14582","14871","14930","15172","15180","15782","18286","20199","23362","23402","24052","25142","26146","26848","26886","26901","26909","28144","28147","28818","31483","31843","32543","32777","35585","38579","41410","41635","44999","48583","55693","55709","56271","57306","57641","58106","60202","60205","60442","62270","62683","63626","63634","63828","64512","64869","65218","65318","66915","69454","70703","71066","71114","71498","72128","73328","75503","77386","77441","78928","79673","80595","80953","81267","82383","82769","83235","84098","87810","88095","91773","91891","93377"
    )

    /**
     * Built once, thread-safely, by the default lazy mode.
     */
    private val idsLazy = lazy { buildIdList() }
    private fun getIds(): List<String> = idsLazy.value
    private fun buildIdList(): List<String> =  idSet.toList()

    override val idList: List<String> get() = getIds()
    override fun getIdSet(): Set<String> = idSet
    override fun isPremium(): Boolean = false
    override fun isFeatured(): Boolean = super.isFeatured()
    override val iconRes: Int get() = R.drawable.crow
    /**
     * Computed from idSet, which must stay declared above this line so that it already holds
     * values during object initialization.
     */
    override val count: Int = idSet.count()
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.expansion_mms )
}
