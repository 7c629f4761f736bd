/*
 * Defines an unflagged category with a graduation-cap icon over a fixed, unsorted set of string
 * ids. The name is looked up from resources on every read. count and items both come from the set,
 * with items built as a list once, on first use.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object IdGroupN : Category {
    override val name: String
        get() = PelreriaApplication.initSlow().getString(2131951764)
    override val isFlagged: Boolean
        get() = false
    override val iconRes: Int
        get() = R.drawable.fontawesome_graduation_cap
    override val count: Int
        get() = ids.size

    private val lazyItems = lazy { this.buildItems() }
    private fun buildItems(): List<String> {
        return ids.toList()
    }
    private val cachedItems get() = lazyItems.value
    override val items: List<String> get() = cachedItems


    /**
     * 68334, 68341, 70001 and 70054 also belong to other categories here, so membership is not
     * exclusive.
     */
    override val ids = setOf(
        "70001",
        "68334",
        "68341",
        "70054",
        "67979",
        "68318",
        "68322",
        "68328",
        "68345",
        "68365",
        "69718",
        "69746",
        "69748",
        "69784",
        "69786",
        "69793",
        "69795",
        "69800",
        "69865",
        "69867",
        "69881",
        "69887",
        "69895",
        "69905",
        "69986",
        "70004",
        "70013",
        "70017",
        "70022",
        "70036",
        "70046",
        "70050",
        "92054",
        "69878",
        "68346",
    )
}
