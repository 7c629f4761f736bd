/*
 * Keeps the user's categories, read from category.db as CustomDeck objects, and hands them to
 * CategoryRepository. syncUserCategories rereads every row on the IO dispatcher, replaces
 * categories and sets them as the active group. saveUserCategory writes one category with its card
 * ids and then calls syncUserCategories, so memory and the active group follow each save.
 * loadCategoriesFor reads a subset without touching the cached list.
 */
package content.registry

import app.decks.Category
import app.decks.CustomDeck
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The categories the user made. They are stored in category.db, which the server's sync fills
 * (UserSyncRepository.addCategory); this keeps the last read in memory for CategoryRepository.
 */
object UserCategoryRepository {

    /**
     * Volatile, so a list published after a sync is seen by threads that read it without a lock;
     * only syncUserCategories replaces it.
     */
    @Volatile
    var categories: List<Category> = emptyList()
        private set

    /** Reads every stored category with its card ids; they become CategoryRepository's active group. */
    suspend fun syncUserCategories() {
        // The rows are read and turned into decks on IO; the assignment and the call below run
        // back on the caller's context.
        categories = withContext(Dispatchers.IO) {
            CategoryDatabase.getDatabase().categoryDao().getAllCategories().map { deckOf(it) }
        }
        // The lists of categories and quizzes show the user's categories as their active group.
        CategoryRepository.setActiveGroup(categories)
    }

    /** The stored categories whose ids are given (a folder holds its categories' ids). */
    suspend fun loadCategoriesFor(ids: Set<String>): List<Category> = withContext(Dispatchers.IO) {
        CategoryDatabase.getDatabase().categoryDao().getCategoriesByIds(ids).map { deckOf(it) }
    }

    /** A stored category with its card ids. */
    private suspend fun deckOf(entity: CategoriesEntity): Category = CustomDeck().also {
        it.loadCards(entity.id)
        it.setCategoryName(entity.name)
    }

    /** Writes the category and its card ids to category.db, then reads the stored ones again. */
    suspend fun saveUserCategory(category: Category) {
        withContext(Dispatchers.IO) {
            CategoryDatabase.getDatabase().categoryDao().insertCategoryWithWords(
                CategoriesEntity(category.id, category.name),
                category.cardIds.map { CategoriesWordsEntity(categoryId = category.id, wordId = it) }
            )
        }
        // The reread starts only after the write on IO has finished, so it sees the new rows.
        syncUserCategories()
    }
}
