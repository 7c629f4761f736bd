/*
 * Requires, under Robolectric with a plain Application, that three saved user categories named
 * "Travel/Airport", "Travel/Hotel" and "Food" give exactly one folder entry named "Travel" from
 * CategoryManager.buildFolderEntries. Loading the categories for that entry's card ids must then
 * return the two Travel categories with their own card sets, and not Food.
 */
package content.registry

import android.app.Application
import app.decks.CustomDeck
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.manager.CategoryManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Stack

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserCategoryFolderTest {

    /**
     * Resets before each test so categories saved by an earlier test cannot join the folder.
     */
    @Before fun emptyDatabases() = resetDatabases()

    private fun deck(id: String, name: String, cards: List<String>) =
        CustomDeck().apply { setCategoryId(id); setCategoryName(name); replaceCards(cards) }

    /** The categories list's folder: saved categories named "Travel/…" open as the folder "Travel". */
    @Test
    fun savedCategoriesOpenFromTheirFolder() = runBlocking {
        UserCategoryRepository.saveUserCategory(deck("c1", "Travel/Airport", listOf("10", "11")))
        UserCategoryRepository.saveUserCategory(deck("c2", "Travel/Hotel", listOf("12")))
        UserCategoryRepository.saveUserCategory(deck("c3", "Food", listOf("13")))

        // single fails the test unless exactly one entry carries the name Travel.
        val folder = CategoryManager.buildFolderEntries(CategoryRepository.getUserCategories(), Stack())
            .single { it.name == "Travel" }
        val inside = UserCategoryRepository.loadCategoriesFor(folder.cardIds)

        assertEquals(
            mapOf("Travel/Airport" to setOf("10", "11"), "Travel/Hotel" to setOf("12")),
            inside.associate { it.name to it.cardIds }
        )
    }
}
