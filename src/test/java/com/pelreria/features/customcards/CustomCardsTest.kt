/*
 * Tests the custom cards screen end to end under Robolectric: making, editing, refusing,
 * publishing and removing cards, plus importing and exporting .apkg decks. Every test starts from
 * fresh databases with user u1 signed in on both the device and the backend of BackendRule. The
 * screen holds two fragments found by tag, the search list and the card builder. Helpers type into
 * them, pick popup menu items and wait for rows to show. The tests check results in the device's
 * word database through customCardsOf and in the backend's store.
 */
package com.pelreria.features.customcards

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.view.MenuItem
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import app.category2.WordsAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.word
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.entity.WordEntityWrapper
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.features.main.MainActivity
import com.pelreria.util.AnkiDeckImporter
import com.pelreria.util.LanguageUtils
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class CustomCardsTest {
    @get:Rule val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = WordDatabase.getDatabase().wordDao()

    @Before
    fun setUp() {
        resetDatabases()
        signIn("u1")
    }

    /** The user on the device, known to the backend. */
    private fun signIn(id: String) {
        // Both sides get the same id: first the backend's store, then the user set on the device
        // with four empty level lists.
        backend.backend.store.partialProgressWithResult(JsonObject().apply { addProperty("id", id) })
        UserManager.setGlobalUser(UserEntity(id, "Min", "$id@mail.example", arrayListOf(arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf())))
    }

    private fun open(): CustomCardsActivity {
        // The cast fails if the intent starts anything but CustomCardsActivity. The short settle
        // runs pending main-thread work so the fragments are in place before the tests look them
        // up.
        val activity = Screens.start(Intent(app, CustomCardsActivity::class.java)) as CustomCardsActivity
        Screens.settle(200)
        return activity
    }

    /**
     * Both lookups cast to a non-null type, so a missing tag throws instead of returning null.
     */
    private fun CustomCardsActivity.search() = supportFragmentManager.findFragmentByTag("custom_cards_search") as CustomCardsFragment2
    private fun CustomCardsActivity.builder() = supportFragmentManager.findFragmentByTag("custom_cards_builders") as CustomCardsFragment

    /** Writes in the search bar and lets the typing pause pass; the rows the list shows then. */
    private fun CustomCardsActivity.searchFor(text: String): List<WordEntity> {
        search().requireView().findViewById<EditText>(R.id.list_search_input).setText(text)
        // Moving the main looper's clock on by 600 ms runs the search held back by the pause;
        // waitUntil then covers the work that fills the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val list = search().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The wait ends once any row holds the text in its word or its translation. Every row is
        // returned, so a test can check that nothing else matched.
        waitUntil { (list.adapter as WordsAdapter).getWords().any { it.word.contains(text) || it.wordTranslated.contains(text) } }
        return (list.adapter as WordsAdapter).getWords()
    }

    /** The row of a card on the device, which the list shows when it opens. */
    private fun CustomCardsActivity.listed(id: String): WordEntity {
        val list = search().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (list.adapter as WordsAdapter).getWords().any { it.id == id } }
        return (list.adapter as WordsAdapter).getWords().first { it.id == id }
    }

    private fun CustomCardsActivity.fillAndSave(word: String, translation: String) {
        val view = builder().requireView()
        view.findViewById<EditText>(R.id.flip_view_title_edittext_front1).setText(word)
        view.findViewById<EditText>(R.id.flip_view_title_edittext_back1).setText(translation)
        // The down button saves the card; the settle lets the save and the return to the search
        // list run.
        view.findViewById<android.view.View>(R.id.down_button).performClick()
        Screens.settle(300)
    }

    /** Taps the item in the popup menu that the screen shows last (its list in a window of its own). */
    private fun CustomCardsActivity.clickInLatestPopup(itemId: Int) {
        Screens.settle(100)
        // A popup menu's list lives in its own window, so the views of every window are searched
        // and the last ListView found is taken as the newest menu. first throws if no item has the
        // given itemId.
        val list = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.flatMap { Screens.views(it).toList() }.filterIsInstance<ListView>().last()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == itemId }
        list.performItemClick(null, position, 0)
        Screens.settle(300)
    }

    /**
     * The LIKE pattern % matches every word, and the "user@" prefix keeps only that user's cards:
     * for u1, u1@a is kept and u2@c is not.
     */
    private fun customCardsOf(userId: String) = io { dao.searchByWordLike("%", arrayListOf()).blockingGet() }.filter { it.id.startsWith("$userId@") }

    @Test
    fun theDrawersMyCardsOpensTheSearchList() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.pickDrawerItem(main, R.id.action_custom_cards)
        // The main looper is polled for up to five seconds for the activity that the drawer item
        // starts.
        val opened = Screens.next(seconds = 5)!!
        assertEquals(CustomCardsActivity::class.java.name, opened.component!!.className)
        val activity = Screens.start(opened) as CustomCardsActivity
        Screens.settle(200)
        assertTrue(activity.search().isVisible)
    }

    @Test
    fun aTitleSentByTheImporterOpensTheBuilderWithItAlone() {
        // The title extra alone makes the builder open in place of the list, with the title in its
        // front field.
        val activity = Screens.start(Intent(app, CustomCardsActivity::class.java).putExtra("title", "기린")) as CustomCardsActivity
        Screens.settle(200)
        assertTrue(activity.builder().isVisible)
        assertFalse(activity.search().isVisible)
        assertEquals("기린", activity.builder().requireView().findViewById<EditText>(R.id.flip_view_title_edittext_front1).text.toString())
    }

    @Test
    fun aCardMadeWithAWordATranslationAndAPictureIsStoredTheSearchFindsItAndItsPictureIsUploaded() {
        val activity = open()
        activity.search().requireView().findViewById<android.view.View>(R.id.add_layout).performClick()
        Screens.settle(200)
        assertTrue(activity.builder().isVisible)
        activity.builder().requireView().findViewById<android.view.View>(R.id.icon_image_back1).performClick()
        // Tapping the back picture starts an activity for result; its intent is kept so the test
        // can send the result back.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        val picture = File(app.cacheDir, "picture.png")
        // A real 4×4 PNG is written, so the picked Uri points at a readable image file.
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        activity.fillAndSave("사과", "apple")

        assertTrue(activity.search().isVisible)
        // single fails unless exactly one card of u1 was stored.
        val stored = customCardsOf("u1").single()
        assertEquals("사과" to "apple", stored.word to stored.wordTranslated)
        // The upload finishes after the save, so the test polls the store for an image under the
        // card's id.
        waitUntil { backend.backend.store.image(stored.id) != null }
        // Searching for the translation finds that card and no other.
        assertEquals(listOf(stored.id), activity.searchFor("apple").map { it.id })
    }

    @Test
    fun editingACardChangesTheStoredCard() {
        io { dao.insertWord(word("u1@a", "사과", "apple")) }
        val activity = open()
        activity.search().openWord(activity.listed("u1@a"), activity.search().requireView())
        activity.clickInLatestPopup(R.id.action_edit)
        // The builder fills in asynchronously, so the test waits for the translation field before
        // it overwrites the field.
        waitUntil { activity.builder().requireView().findViewById<EditText>(R.id.flip_view_title_edittext_back1).text.toString() == "apple" }

        activity.fillAndSave("사과", "an apple")
        assertEquals(listOf("사과" to "an apple"), customCardsOf("u1").map { it.word to it.wordTranslated })
        // The edited card keeps its id, so editing changes the stored row instead of adding a new
        // one.
        assertEquals("u1@a", customCardsOf("u1").single().id)
    }

    @Test
    fun aCardWithAnEmptyWordIsRefused() {
        val activity = open()
        // showBuilderForWord opens the builder directly, without the list's add button.
        activity.showBuilderForWord()
        Screens.settle(200)
        // A word made only of spaces counts as empty.
        activity.fillAndSave("  ", "apple")

        assertEquals(app.getString(R.string.custom_card_empty_word), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.builder().isVisible)
        assertEquals(emptyList<WordEntity>(), customCardsOf("u1"))
    }

    @Test
    fun aPublishedCardIsFoundByAnotherUsersSearch() {
        backend.backend.store.partialProgressWithResult(JsonObject().apply { addProperty("id", "u2") })
        io { dao.insertWord(word("u1@b", "바나나", "banana")) }
        val activity = open()
        activity.search().openWord(activity.listed("u1@b"), activity.search().requireView())
        activity.clickInLatestPopup(R.id.action_publish)
        assertEquals(app.getString(R.string.custom_card_published), ShadowToast.getTextOfLatestToast())

        signIn("u2")
        // After signing in as u2, the test repeats the search until it returns u1's published
        // card.
        waitUntil { activity.searchFor("banana").any { it.id == "u1@b" } }
    }

    @Test
    fun removingAnOwnCardDeletesItOnTheDeviceAndOnTheBackend() {
        val lang = LanguageUtils.currentLanguage()
        val card = word("u1@d", "포도", "grape")
        // The card goes into the backend's custom store for the current language under u1, in the
        // JSON form of WordEntityWrapper, and into the device database, so the removal has both
        // copies to delete.
        backend.backend.store.insertCustom(JsonParser.parseString(Gson().toJson(WordEntityWrapper(card))).asJsonObject, lang, "u1")
        io { dao.insertWord(card) }
        val activity = open()
        activity.search().openWord(activity.listed("u1@d"), activity.search().requireView())
        activity.clickInLatestPopup(R.id.action_remove_locally)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The removal goes ahead through the confirm dialog's positive button. The wait ends only
        // when the card is gone both from the device and from the backend's search for u1.
        waitUntil { customCardsOf("u1").isEmpty() && backend.backend.store.searchCustom("", lang, "u1").isEmpty() }
    }

    /** An .apkg as Anki's importer here reads it: a zip holding the collection with decks, notes and fields. */
    private fun apkg(notes: List<Pair<String, String>>): File {
        // Any earlier file is deleted first, because CREATE TABLE fails on tables that already
        // exist.
        val collection = File(app.cacheDir, "made.anki2").apply { delete() }
        SQLiteDatabase.openOrCreateDatabase(collection, null).use { db ->
            db.execSQL("CREATE TABLE decks (id INTEGER, name TEXT, description TEXT)")
            db.execSQL("CREATE TABLE fields (id INTEGER)")
            db.execSQL("CREATE TABLE notes (id INTEGER, did INTEGER, fid INTEGER, flds TEXT, sfld TEXT, csum TEXT)")
            db.execSQL("INSERT INTO decks VALUES (1, 'Fruit', '')")
            db.execSQL("INSERT INTO fields VALUES (1)")
            // Each note gets its index as its id, deck 1 and field 1. flds holds the front and
            // back joined by the U+001F separator, and sfld holds the front.
            notes.forEachIndexed { i, (front, back) -> db.execSQL("INSERT INTO notes VALUES (?, 1, 1, ?, ?, NULL)", arrayOf(i, front + "\u001f" + back, front)) }
        }
        val file = File(app.cacheDir, "made.apkg")
        // The zip holds one entry, collection.anki2, with the database file's bytes.
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("collection.anki2"))
            collection.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
        return file
    }

    private fun CustomCardsActivity.openMoreMenuItem(itemId: Int) {
        // This button of the search list opens the menu that holds the import and export items.
        search().requireView().findViewById<android.view.View>(R.id.dialog_back_button).performClick()
        this.clickInLatestPopup(itemId)
    }

    @Test
    fun anAnkiDecksNotesAreImportedAsTheUsersCards() {
        val activity = open()
        activity.openMoreMenuItem(R.id.menu_import_anki)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // The import asks for a file through ACTION_GET_CONTENT, and the test answers with the Uri
        // of the deck it built.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(apkg(listOf("사과" to "apple", "배" to "pear")))))

        waitUntil { customCardsOf("u1").size == 2 }
        // The two notes become two cards of u1, with the front as the word and the back as the
        // translation.
        assertEquals(setOf("사과" to "apple", "배" to "pear"), customCardsOf("u1").map { it.word to it.wordTranslated }.toSet())
        val onBackend = { backend.backend.store.searchCustom("", LanguageUtils.currentLanguage(), "u1").map { it.get("id").asString }.toSet() }
        // The test waits until the backend holds the same set of ids for u1 as the device, so
        // every imported card has reached the backend.
        waitUntil { onBackend() == customCardsOf("u1").map { it.id }.toSet() }
        // Searching for pear returns exactly the imported pear card.
        assertEquals(customCardsOf("u1").filter { it.wordTranslated == "pear" }.map { it.id }, activity.searchFor("pear").map { it.id })
    }

    @Test
    fun theExportedCardsImportBackTheSame() {
        // Two cards belong to u1 and one to u2.
        io { dao.insertWords(listOf(word("u1@a", "사과", "apple"), word("u1@b", "배", "pear"), word("u2@c", "감", "persimmon"))) }
        val activity = open()
        activity.openMoreMenuItem(R.id.menu_export_anki)
        // The export finishes in the background, so the test waits for the chooser to start; peek
        // leaves the intent on the queue for the next line to take.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, and that intent's stream extra is the exported
        // file's Uri.
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION") val shared = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The provider's path "export/…" is the file in the cache's export folder; it is read as a file here,
        // since the JVM does not let Robolectric hand a provider's file descriptor over.
        assertEquals("com.pelreria.fileprovider", shared.authority)
        val deck = AnkiDeckImporter().importDeck(app, Uri.fromFile(File(app.cacheDir, shared.path!!)))!!
        // Reading the file back yields exactly u1's two cards as front and back pairs, so u2's
        // card was not exported.
        assertEquals(setOf("사과" to "apple", "배" to "pear"), deck.notes.map { it.front to it.back }.toSet())
    }
}
