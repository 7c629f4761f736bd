/*
 * Plays one account on two devices in a single process, against a fresh local Backend for each
 * test. The first device saves a category, shares it with the server and adds its id to the user's
 * categories. Then local categories and preferences are wiped, and a full user sync plus a
 * category sync must rebuild the same id, folder-style name and card ids from the server alone.
 */
package content.registry

import android.app.Application
import app.decks.CommunityCategory
import app.decks.CustomDeck
import backend.Backend
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.entity.UserEntityResponse
import com.pelreria.data.entity.UserTSQuery
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import data.sync.RetrofitProvider
import data.sync.UserSyncRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserCategorySyncTest {
    private lateinit var backend: Backend

    @Before fun startBackend() {
        backend = Backend.start()
        System.setProperty(Backend.SETTING, backend.url)
        resetDatabases()
        // Set again after PreferencesManager.clearAll below, so both devices run with the same
        // value of this flag.
        PreferencesManager.putBoolean("dirty_lvl", false)
    }

    @After fun stopBackend() {
        backend.stop()
        System.clearProperty(Backend.SETTING)
    }

    private fun account() = UserEntity("acct-1", "Min", "min@mail.example", arrayListOf(arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf()))

    /** The user's device as the login leaves it: the account on the server, the user stored and global. */
    private fun signIn(user: UserEntity) {
        io { UserDatabase.getDatabase().userDao().insert(user) }
        UserManager.setGlobalUser(user)
    }

    @Test
    fun aCategoryMadeOnOneDeviceComesBackOnAnotherDevicesSync() {
        // Registers acct-1 first: the backend's partialProgressWithResult creates unknown users,
        // while its other user calls refuse them.
        UserSyncRepository.postUserPartialProgressWithResult(UserEntityResponse.from(account(), UserTSQuery(userId = "acct-1")), "en").blockingGet()
        signIn(account())

        // first device: the category is saved locally, shared, and its id joins the user's categories
        val deck = CustomDeck().apply { setCategoryId("cat-42"); setCategoryName("Travel/Airport"); replaceCards(listOf("10", "11")) }
        UserSyncRepository.addCategory(deck)
        // With the status "shared" the category stays out of the backend's published search, yet
        // the backend's fullCategories still returns it by id from the user's categories section.
        runBlocking { RetrofitProvider.getService().insertCategory(CommunityCategory.toCommunityCat(deck), "shared") }
        UserManager.upsertCategory(deck.id)
        // Polls the server's copy of the user until its categories section is exactly [cat-42], so
        // the second device only starts once upsertCategory's change is on the server.
        waitUntil {
            UserSyncRepository.syncUserPartialProgress(UserTSQuery(userId = "acct-1"), "en").blockingGet().categories == listOf("cat-42")
        }

        // second device: nothing local yet
        io { CategoryDatabase.getDatabase().categoryDao().deleteAll() }
        PreferencesManager.clearAll()
        PreferencesManager.putBoolean("dirty_lvl", false)
        signIn(account())
        var synced = false
        UserManager.fullUserSyncLoggedUser(false, object : app.congrats.UserSyncCallback {
            override fun onSyncFinished() { synced = true }
        })
        // Waits for both the callback and at least one local category row, since the checks below
        // need both.
        waitUntil { synced && io { CategoryDatabase.getDatabase().categoryDao().getAllCategories() }.isNotEmpty() }
        runBlocking { UserCategoryRepository.syncUserCategories() }

        assertEquals(listOf("cat-42"), UserManager.user.categories)
        val back = CategoryManager.findCategoryByName("Travel/Airport")!!
        assertEquals("cat-42" to setOf("10", "11"), back.id to back.ids)
    }
}
