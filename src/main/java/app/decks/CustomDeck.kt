/*
 * Holds a user-built deck whose card ids come from the category database through loadCards, or are
 * swapped in wholesale by replaceCards or replaceCardIds. The id and name start empty and are
 * filled by loadCards and the setters, so these run before id, name or iconRes are read.
 */
package app.decks

import com.pelreria.R
import com.pelreria.data.db.CategoryDatabase

open class CustomDeck : Category {

    override val cardIds: MutableSet<String> = HashSet()
    private var _categoryId: String = ""
    private var _categoryName: String = ""

    // Snapshot of the card ids taken on each access
    private val cachedItems: List<String> get() = cardIds.toList()

    /**
     * Each call returns a fresh copy in HashSet iteration order, which is unspecified.
     */
    override fun getCards(): List<String> = cachedItems

    override val isEnabled: Boolean = false

    // Folder categories use their own icon
    override val iconRes: Int
        get() = if(_categoryId.startsWith("000-folder-")) R.drawable.i_folder else R.drawable.i_custom

    override val id: String get() = _categoryId

    override val name: String get() = _categoryName

    override val count: Int get() = cardIds.size

    /**
     * The id is recorded and old ids are cleared before the query runs, so a failing query leaves
     * an empty deck under the new id.
     */
    suspend fun loadCards(categoryId: String) {
        _categoryId = categoryId
        cardIds.clear()

        val idList = CategoryDatabase.getDatabase().categoryDao().getWordIdsByCategory(categoryId)

        cardIds += idList
    }

    fun setCategoryId(id: String){
        _categoryId = id
    }

    fun replaceCards(listToAdd: List<String>) {
        cardIds.clear()

        cardIds += listToAdd
    }

    fun setCategoryName(name: String) {
        _categoryName = name
    }

    fun replaceCardIds(listToAdd: Set<String>) {
        cardIds.clear()
        cardIds += listToAdd
    }
}
