/*
 * Holds a fixed set of word ids as a singleton Category that is always locked and special. Its
 * display name comes from the vocabulary string resource.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * Contains the IDs, count and name for special category.
 */
object SpecialCategory : Category {

    // Special category words
    override val ids = setOf(
        "64562",
        "27260",
        "15715",
        "20260",
        "71928",
        "24147",
        "62379",
        "15101",
        "57287",
        "57177-1",
        "63663",
        "64540",
        "55534",
        "50556",
        "73101",
        "66435",
        "51577-1",
        "59131",
        "86009",
        "73244",
        "89389",
        "65116",
        "64301-1",
        "62390",
        "62403",
        "32795",
        "70775",
        "61280",
        "17231",
        "66029",
        "27373",
        "65337",
        "62518",
        "70774",
        "93429",
        "93374",
        "15943",
        "78118"
    )

    /**
     * Some entries, such as "57177-1", carry a suffix, so the ids are only usable as strings and
     * not as numbers.
     */
    private val lazyIds by lazy {
        ids.toList()
    }

    override fun getWords() = lazyIds


    override val iconRes get() = R.drawable.specialtopic

    override val count: Int
        get() = ids.size

    override val name: String
        get() = PelreriaApplication.initSlow().getString(R.string.vocabulary)

    /**
     * Locked without any condition, so callers cannot unlock it through this object.
     */
    override fun isLocked(): Boolean = true

    override fun isSpecial(): Boolean = true

}
