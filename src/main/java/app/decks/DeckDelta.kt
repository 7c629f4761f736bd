/*
 * Defines a fixed built-in deck that is disabled. Its constant id set feeds a list that getCards
 * builds lazily, and the name is fetched from string resources on each read.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckDelta : Category {

    /**
     * Suffixed ids such as "15901-1" are separate strings. "32792" and "65154" also appear in
     * DeckBeta.
     */
    override val cardIds: Set<String> = setOf(
        "14378", "15819", "15895", "15901-1", "16481", "17304", "17371", 
"22784", "24998", "25369", "25581", "26823", "26846", "26897", 
"26911", "27771", "28393", "29607", "31457", "31815", "32792", 
"36267", "37141", "40639", "47500", "51771", "55751", "57012", 
"57429", "58160", "59074", "59087", "59344", "59921", "62254", 
"62266-1", "62274", "62537", "62598", "62777", "62801", "62842", 
"63811", "64008", "64137", "65101", "65108", "65154", "67887", 
"69603", "70759", "70812", "70891", "71292", "71294", "71324", 
"71335", "71486", "72124", "72176", "72177", "73241", "74828", 
"75832", "80680", "81961", "83253", "83346", "89863", "90850"
    )


    /**
     * This list is built on first use and reused afterwards.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = false

    override val iconRes: Int = R.drawable.i_p3

    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.category_name_d)

    /**
     * This is the number of distinct ids in the set.
     */
    override val count: Int get() = cardIds.size
}
