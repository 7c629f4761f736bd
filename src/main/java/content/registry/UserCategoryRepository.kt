package content.registry

import app.decks.Category
import app.decks.CustomDeck
import com.pelreria.data.db.CategoryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The categories the user made. They are stored in category.db, which the server's sync fills
 * (UserSyncRepository.addCategory); this keeps the last read in memory for CategoryRepository.
 */
object UserCategoryRepository {

    @Volatile
    var categories: List<Category> = emptyList()
        private set

    /** Reads every stored category with its card ids. */
    suspend fun syncUserCategories() {
        categories = withContext(Dispatchers.IO) {
            CategoryDatabase.getDatabase().categoryDao().getAllCategories().map { entity ->
                CustomDeck().also {
                    it.loadCards(entity.id)
                    it.setCategoryName(entity.name)
                }
            }
        }
    }
}
