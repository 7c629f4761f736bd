/*
 * Every test reaches the one backend started in the companion, whose users and custom words stay
 * in memory until the class ends. resetDatabases clears only local storage before each test, so
 * every test that touches the server uses a user id of its own.
 */
package data.sync

import android.os.Looper
import app.congrats.UserSyncCallback
import backend.Backend
import com.pelreria.R
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.word
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.entity.UserEntityResponse
import com.pelreria.data.entity.UserTSQuery
import com.pelreria.data.entity.WordEntityWrapper
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.WordLevel
import com.pelreria.util.FileDownloader
import com.pelreria.util.LanguageUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The app's own client code (UserManager, UserSyncRepository, FileDownloader, the service) against the
 * local backend (stubs/backend), started once for the class on a free port with the setting pointing at it.
 */
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {
    companion object {
        private lateinit var backend: Backend

        @BeforeClass @JvmStatic fun startBackend() {
            backend = Backend.start()
            System.setProperty(Backend.SETTING, backend.url)
        }

        @AfterClass @JvmStatic fun stopBackend() {
            backend.stop()
            System.clearProperty(Backend.SETTING)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val lang get() = LanguageUtils.currentLanguage()

    @Before fun setUp() = resetDatabases()

    /** Runs the main looper until [get] gives a value. */
    private fun <T> await(get: () -> T?): T {
        // Each round runs the tasks queued on Robolectric's main looper, where callbacks posted to
        // the main thread are delivered, then checks get; 1000 rounds with 10 ms sleeps fail the
        // test after roughly ten seconds.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        fail("timed out")
        throw AssertionError()
    }

    /**
     * Four level lists with only the first filled: one WordLevel per id, named w plus the id, with
     * grade A.
     */
    private fun levels(vararg ids: String) = arrayListOf(ArrayList(ids.map { WordLevel(it, "w$it", grade = "A") }), arrayListOf(), arrayListOf(), arrayListOf())

    /** A user as createUserViaFirebase registers it, with the given timestamps. */
    private fun register(user: UserEntity, ts: UserTSQuery) =
        UserSyncRepository.postUserPartialProgressWithResult(UserEntityResponse.from(user, ts), lang).blockingGet()

    private fun sync(toast: Boolean): Boolean {
        var finished = false
        UserManager.fullUserSyncLoggedUser(toast, object : UserSyncCallback { override fun onSyncFinished() { finished = true } })
        // takeIf turns false into null so await keeps looping; once it returns, the result is
        // always true.
        return await { finished.takeIf { it } }
    }

    @Test
    fun syncSendsTheNewerLocalSectionsAndTakesTheNewerServerOnes() {
        // Another device left a newer name (base, ts 200) and older levels (ts 100) on the server.
        register(UserEntity("u-sync", "Server name", "min@mail.example", levels("1001")), UserTSQuery("u-sync", 200, 100, 0, 0, 0))
        UserManager.user = UserEntity("u-sync", "Local name", "min@mail.example", levels("1001", "1002"))
        // The local base at 100 is older than the server's 200, so the server's name must win. The
        // local levels at 300 are newer than the server's 100, so the backend's sync answers
        // need_lvl and the local lists must be uploaded.
        PreferencesManager.putLong2("ts_base", 100)
        PreferencesManager.putLong2("ts_lvl", 300)

        sync(toast = false)

        assertEquals("Server name", UserManager.user.name)
        assertEquals(200L, PreferencesManager.getLong("ts_base"))
        assertEquals(listOf("1001", "1002"), UserManager.user.lvl[0].map { it.id })
        // Polls instead of reading once, so the check holds whichever of the level upload and the
        // sync callback finishes first.
        val onServer = await {
            UserSyncRepository.syncUserPartialProgress(UserTSQuery("u-sync"), lang).blockingGet().takeIf { it.ts_lvl == 300L }
        }
        assertEquals(listOf("1001", "1002"), onServer.lvl!![0].map { it.id })
        assertEquals("Server name", onServer.base!!.name)
    }

    @Test
    fun syncOfAUserTheServerDoesNotKnowEndsInTheErrorToast() {
        // u-unknown is never registered, so the backend refuses it with 404; the test requires the
        // error toast and requires the local name to be left as it was.
        UserManager.user = UserEntity("u-unknown", "Nobody", "nobody@mail.example", levels())
        PreferencesManager.putLong2("ts_base", 100)

        sync(toast = true)

        assertEquals(app.getString(R.string.toast_error_sync), ShadowToast.getTextOfLatestToast())
        assertEquals("Nobody", UserManager.user.name)
    }

    @Test
    fun downloadedWordArchiveReplacesTheLocalWords() {
        // A word with id 1 that the archive lacks, so the last check can show the import replaced
        // the stored words instead of adding to them.
        io { WordDatabase.getDatabase().wordDao().insertWords(listOf(word("1", "사과", "apple"))) }
        val url = FileDownloader.wordsUrl
        assertTrue(url, url.startsWith(backend.url))

        var result: Any? = null
        // Success and failure both write result; the cast below tells them apart, and only a File
        // counts as success.
        FileDownloader.downloadFile(url, { result = it }, { result = it }, null)
        val file = await { result } as? File ?: throw AssertionError("download failed: $result")
        io { WordDatabase.importAvoArchive(app, file.absolutePath, lang) }

        io {
            val dao = WordDatabase.getDatabase().wordDao()
            assertEquals("love", dao.getWordById("1001")!!.wordTranslated)
            assertEquals(listOf("1001"), dao.searchByWord("사랑", arrayListOf()).map { it.id })
            assertEquals(null, dao.getWordById("1"))
        }
    }

    @Test
    fun customWordIsFoundBySearchAfterItIsInserted() {
        // The server must know u-cards, because its custom-word endpoints refuse unknown users.
        register(UserEntity("u-cards", "Min", "min@mail.example", levels()), UserTSQuery("u-cards"))
        val service = RetrofitProvider.getService()

        service.insertCustomCard(WordEntityWrapper(word("c-1", "고양이", "cat")), lang, "u-cards").blockingGet()

        assertEquals(listOf("고양이"), service.getCustomWords(lang, "cat", "u-cards").blockingGet().map { it.word })
        // The backend matches a query anywhere in the word or its translation, ignoring case, so
        // the prefix 고양 finds c-1 and dog finds nothing.
        assertEquals(listOf("c-1"), service.getCustomWords(lang, "고양", "u-cards").blockingGet().map { it.id })
        assertEquals(emptyList<String>(), service.getCustomWords(lang, "dog", "u-cards").blockingGet())
    }
}
