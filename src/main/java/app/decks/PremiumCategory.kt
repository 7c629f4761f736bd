/*
 * Holds a fixed set of word ids as a singleton Category that is both locked and special. Its ids
 * are not exclusive: "62517" is also in LevelThreeCategory.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * Contains the IDs, count and name for premium category.
 */
object PremiumCategory : Category {

    // Premium category words
    override val ids = setOf(
        "72149",
        "48896",
        "71115",
        "29542",
        "64513",
        "71624",
        "28030",
        "28026",
        "57276",
        "69521",
        "24587",
        "64611",
        "30199",
        "28771",
        "29687",
        "85051",
        "70259",
        "56998",
        "83129",
        "40293",
        "56394",
        "53927",
        "62517",
        "62511",
        "36700",
        "28323",
        "62512",
        "15491",
        "37605",
        "58809",
        "27872",
        "69181",
        "71368",
        "38467",
        "31505",
        "50959",
        "57549",
        "81110",
        "15769",
        "53033",
        "62889"
    )

    /**
     * Copied from the set once, on the first getWords call, keeping the set's insertion order.
     */
    private val lazyIds by lazy {
        ids.toList()
    }

    override fun getWords() = lazyIds


    override val iconRes get() = R.drawable.premium_category_icon

    override val count: Int
        get() = ids.size

    override val name: String
        get() = PelreriaApplication.initSlow().getString(R.string.premium)

    /**
     * The category always reports itself as locked; this code never reads any state to decide.
     */
    override fun isLocked(): Boolean = true

    /**
     * Special is a constant true, the same as in SpecialCategory.
     */
    override fun isSpecial(): Boolean = true
}
