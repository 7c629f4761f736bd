/*
 * Holds the fixed set of word ids for level one as a singleton Category. Nothing is ever locked,
 * and count and getWords come from the same set, so they always agree.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * Contains the IDs, count and name for level one category.
 */
object LevelOneCategory : Category {

    // Level one category words
    override val ids = setOf(
        "14505",
        "14752",
        "17234",
        "20231",
        "21130",
        "25389",
        "26849",
        "31663",
        "34996",
        "71305",
        "73242",
        "76695",
        "83994",
        "84156",
        "15401"
    )

    /**
     * Built once on the first getWords call and reused after that, in setOf's insertion order.
     */
    private val lazyIds by lazy {
        ids.toList()
    }

    override fun getWords() = lazyIds


    override val count: Int
        get() = ids.size

    override val name: String
        get() = PelreriaApplication.initSlow().getString(R.string.level_1)

    override val iconRes get() = R.drawable.level_1

    override fun isLocked(): Boolean = false

}
