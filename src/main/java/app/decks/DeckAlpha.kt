/*
 * Defines a fixed, enabled built-in deck whose card ids are a constant set exposed through the
 * Category properties. getCards builds one list from that set on first use and reuses it
 * afterwards. The name is looked up from string resources on every read instead of being stored.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object DeckAlpha : Category {

    override val cardIds: Set<String> = setOf(
        "14554", "14757", "15085", "15695", "16314", "23398", "23624", "23803", "24449", "24536", "26136", "26316", "27876", "28635", "29015", "32379", "36752", "38086", "38371", "40746", "40757", "47389", "47458", "48344", "49300", "49309", "49468", "49872", "53978", "54741", "54865", "54990", "54991", "56832", "57639", "58547", "58613", "58720", "58818", "58827", "58836", "59493", "59586", "60073", "60302", "60565", "60706", "60958", "60964", "61531", "62049", "62325", "62354", "62694", "62979", "63256", "64448", "65205", "66160", "66296", "66426", "66444", "66765", "67648", "67696", "67807", "69363", "69599", "69638", "70129", "70203", "71260", "73116", "73400", "74522", "74755", "74762", "77195", "78355", "78873", "78874", "79092", "79176", "79376", "80600", "81284", "81494", "82015", "82354", "83082", "83432", "86750", "86940", "86955", "87135", "87522", "88013", "90329", "90754", "91483", "91879", "91880", "93410"
    )


    /**
     * This list is built once, on the first getCards call. setOf keeps insertion order, so the
     * list follows the order of the literal above.
     */
    private val cachedCards: List<String> by lazy { cardIds.toList() }

    override fun getCards(): List<String> = cachedCards

    override val isEnabled: Boolean = true

    override val iconRes: Int = R.drawable.i_p2

    /**
     * The name is resolved on each access, so it reflects whatever resources the application
     * instance returns at that moment.
     */
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.category_name_a)

    /**
     * This is the set size, so an id written twice in the literal would count once.
     */
    override val count: Int get() = cardIds.size
}
