/*
 * Defines a deck category that is both premium and featured, with its members held as a fixed set
 * of string ids. The list form is built lazily from the set, and the count is taken from the set
 * once.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckSetFive: Category {

    /**
     * Kept in the order written, not sorted, since setOf preserves insertion order. An entry such
     * as "82425-1" is a separate string from any plain number, and the trailing comma is legal
     * Kotlin.
     */
    private val idSet = setOf(
        "71312","30159","50965","64284","66249",
        "57331","30213","69297","18259","71510",
        "38146","16150","57661","73232","82426",
        "50170","53993","82425-1","51758","86979",
        "67635","86980","15746","62304","73067",
        "15059","80943","65068","31763","83259",
        "59248","68496",
    )
    private val idsLazy = lazy { buildIdList() }
    private fun getIds(): List<String> = idsLazy.value
    private fun buildIdList(): List<String> =  idSet.toList()

    override val idList: List<String> get() = getIds()
    override fun getIdSet(): Set<String> = idSet
    override fun isPremium(): Boolean = true
    override fun isFeatured(): Boolean = true
    override val iconRes: Int get() = R.drawable.theros
    /**
     * The 32 literals are all distinct, so this is 32.
     */
    override val count: Int = idSet.count()
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.expansion_thb)
}
