/*
 * Defines a fixed Category of core deck ids. The display name is read from the app's string
 * resources on each access, and count is taken from the id set. The items list is built once from
 * the set on first read and then reused. This deck is not premium, uses the main drawable as its
 * icon, and leaves visibility to the Category default.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * Contains a set of core deck ids.
 */
object BasicDecks : Category {

    /**
     * Kotlin's default lazy is synchronized, so buildItems runs at most once even if items is read
     * from several threads.
     */
    private val itemsLazy = lazy { buildItems() }

    /**
     * This is a getter, so initSlow and the string lookup run on every read rather than once.
     */
    override val name: String
        get() = PelreriaApplication.initSlow().getString(R.string.core_decks_title)

    override val count get() = ids.size

    /**
     * setOf keeps insertion order, so items lists the ids in the order written here; any duplicate
     * entry would be dropped and would not add to count.
     */
    override val ids: Set<String> = setOf(
            "14012",
            "14430",
            "14505",
            "14752",
            "15401",
            "15469",
            "15827",
            "15935",
            "17234",
            "20231",
            "21130",
            "25389",
            "26849",
            "30057",
            "31663",
            "32548",
            "34996",
            "37966",
            "38255",
            "40095",
            "40101",
            "40697",
            "45598",
            "56525",
            "57307",
            "59091",
            "60326",
            "60585",
            "60936",
            "61041",
            "62259",
            "62426",
            "62700",
            "62764",
            "62883",
            "63504",
            "63676",
            "64358",
            "65093",
            "65730",
            "67548",
            "67551",
            "71058",
            "71070",
            "71173",
            "71305",
            "71306",
            "71362",
            "73182",
            "73242",
            "73266",
            "73274",
            "74527",
            "74601",
            "76695",
            "77915",
            "79297",
            "80522",
            "80993",
            "82252",
            "83583",
            "83994",
            "83996",
            "84156",
            "84547",
            "87413",
            "87667",
            "87795",
            "87916",
            "89228",
            "89231",
            "90477",
            "92491")

    private fun getItemsLazy() = itemsLazy.value

    /**
     * toList copies the set in its iteration order into a new list, which itemsLazy then keeps.
     */
    private fun buildItems() = ids.toList()

    override val items get() = getItemsLazy()

    override fun isPremium() = false

    override val iconRes get() = R.drawable.main

    /**
     * Calls the interface's default implementation, so core decks show or hide by the shared
     * Category rule.
     */
    override fun isVisible() = super.isVisible()
}
