/*
 * Describes one free deck category as a singleton whose members are a fixed set of string ids. The
 * id list, the count and the set view all come from that one set, so editing the literals updates
 * all three.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckSetEight: Category {

    private val idSet = setOf(
        "15754","17238","17596","20442","25062","26890","26899","27372","28579","30216","58398","60213","61117","61222","62751","63185","65157","65430","67845","68625","69193","71112","71113","71345","71464","72462","76279","81422","81672","87573","90735"
    )
    private val idsLazy = lazy { buildIdList() }
    private fun getIds(): List<String> = idsLazy.value
    private fun buildIdList(): List<String> =  idSet.toList()

    override val idList: List<String> get() = getIds()
    override fun getIdSet(): Set<String> = idSet
    override fun isPremium(): Boolean = false
    override fun isFeatured(): Boolean = super.isFeatured()
    override val iconRes: Int get() = R.drawable.house
    /**
     * Set once when the object initializes, from the 31 distinct literals above, so it is 31; it
     * relies on idSet being declared first.
     */
    override val count: Int = idSet.count()
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.expansion_mh1)
}
