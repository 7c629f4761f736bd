/*
 * Robolectric tests of importing words from a scanned picture: the camera's picture, the text
 * lines read from it, the importer's page per word, and the chosen words landing in a category.
 * picture() writes camera.png and camera.txt into the app's files dir; the text file holds the
 * lines the recognizer is to find. Setup seeds words.db with 사랑 and three entries for 배 and one
 * category "cat1" named "Scanned", with a BackendRule in place. Scanning opens ImporterActivity,
 * whose pages are titled "word (n/total)" and stepped by taps on emptyContainer; it finishes with
 * RESULT_OK, and that result sent back to the scan screen opens CategoriesActivity with the
 * category selected.
 */
package com.pelreria.features.scanning

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.word
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.features.categories.CategoriesActivity
import com.pelreria.features.customcards.CustomCardsActivity
import com.pelreria.features.importer.ImporterActivity
import com.pelreria.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScanImportTest {
    @get:Rule val backend = BackendRule()

    /** words.db knows 사랑 and the three meanings of 배; 학교 is known to the backend alone, 기린 to neither. The user has one category. */
    @Before
    fun setUp() {
        resetDatabases()
        UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example"))
        io {
            // The three meanings of 배 share one word under ids 1010, 1010-1 and 1010-2.
            WordDatabase.getDatabase().wordDao().insertWords(listOf(word("1001", "사랑", "love"),
                word("1010", "배", "pear"), word("1010-1", "배", "ship; boat"), word("1010-2", "배", "stomach; belly")))
            CategoryDatabase.getDatabase().categoryDao().insertCategory(CategoriesEntity("cat1", "Scanned"))
        }
    }

    /** The camera's next picture, and the text lines the recognizer finds in it. */
    private fun picture(text: String) {
        val files = RuntimeEnvironment.getApplication().filesDir
        // A blank 40x20 bitmap is enough as the picture; the text file decides what is read.
        File(files, "camera.png").outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(files, "camera.txt").writeText(text)
    }

    private fun openScan(): ScanActivity {
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        // The mode spinner is ready once its adapter holds the user's one category.
        waitUntil { scan.findViewById<Spinner>(R.id.mode_spinner).adapter?.count == 1 }
        return scan
    }

    private fun title(importer: Activity) = importer.findViewById<TextView>(R.id.titleText).text.toString()

    /** The word rows of the conflict on screen, as meaning to row. */
    private fun rows(importer: Activity): Map<String, View> {
        val list = importer.findViewById<RecyclerView>(R.id.recyclerView)
        // measure(0, 0) passes unspecified specs, and the 4000 px layout height leaves room for
        // every row to be a child at once.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.trailingText).text.toString() }
    }

    private fun next(importer: Activity, expectedTitle: String) {
        importer.findViewById<View>(R.id.emptyContainer).performClick()
        // The title is polled because the next page comes up only after the tap is handled.
        waitUntil { title(importer) == expectedTitle }
    }

    @Test
    fun aScanFromTheDrawerImportsTheChosenMeaningsIntoTheCategoryAndOpensIt() {
        // Two lines with four words give the four pages, hence the "/4" in every title.
        picture("사랑 배\n학교 기린")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.pickDrawerItem(main, R.id.action_scan)
        val scan = Screens.start(Screens.next()!!) as ScanActivity
        waitUntil { scan.findViewById<Spinner>(R.id.mode_spinner).adapter?.count == 1 }
        assertEquals("Scanned", scan.findViewById<Spinner>(R.id.mode_spinner).selectedItem)

        scan.findViewById<View>(R.id.primary_button).performClick()
        val importerIntent = Screens.next()!!
        assertEquals(ImporterActivity::class.java.name, importerIntent.component!!.className)
        // The word words.db lacked is inserted before the importer opens.
        assertEquals("학교", io { WordDatabase.getDatabase().wordDao().getWordById("1003") }?.word)

        val importer = Screens.start(importerIntent)
        waitUntil { title(importer) == "사랑 (1/4)" }
        assertEquals(setOf("love"), rows(importer).keys)
        next(importer, "배 (2/4)")
        val meanings = rows(importer)
        assertEquals(setOf("pear", "ship; boat", "stomach; belly"), meanings.keys)
        // The first row starts checked; the user checks the ship as well.
        val first = meanings.entries.first { it.value.findViewById<CheckBox>(R.id.checkBox).isChecked }.key
        // Clicking a row toggles its check box, adding the ship meaning.
        meanings.getValue("ship; boat").performClick()
        next(importer, "학교 (3/4)")
        assertEquals(setOf("school"), rows(importer).keys)
        // No card means 기린: its page offers a custom card under that title instead of a list.
        next(importer, "기린 (4/4)")
        assertEquals(View.GONE, importer.findViewById<View>(R.id.recyclerView).visibility)
        importer.findViewById<View>(R.id.emptyButton).performClick()
        val custom = Screens.next()!!
        assertEquals(CustomCardsActivity::class.java.name, custom.component!!.className)
        assertEquals("기린", custom.getStringExtra("title"))
        // A tap on the last page finishes the import.
        importer.findViewById<View>(R.id.emptyContainer).performClick()

        val ids = mapOf("pear" to "1010", "ship; boat" to "1010-1", "stomach; belly" to "1010-2")
        // Expected ids: 사랑, the meaning first checked, the ship and 학교; 기린 adds none, and if the
        // first checked meaning was the ship the set holds three ids.
        val expected = setOf("1001", ids.getValue(first), "1010-1", "1003")
        waitUntil { io { CategoryDatabase.getDatabase().categoryDao().getWordIdsByCategory("cat1") }.toSet() == expected }
        assertEquals(Activity.RESULT_OK, shadowOf(importer).resultCode)

        // The importer's result is handed back to the scan screen, which then opens the category.
        shadowOf(scan).receiveResult(importerIntent, Activity.RESULT_OK, null)
        val category = Screens.next()!!
        assertEquals(CategoriesActivity::class.java.name, category.component!!.className)
        assertEquals("Scanned", CategoryManager.getSelectedCategory()!!.name)
        assertEquals(expected, CategoryManager.getSelectedCategory()!!.ids)
    }

    @Test
    fun aTitleOpensTheImporterPageAlone() {
        // Given only a title, the importer shows its importer page and keeps the conflict page
        // hidden.
        val importer = Screens.start(Intent(RuntimeEnvironment.getApplication(), ImporterActivity::class.java).putExtra("title", "Scanned")) as ImporterActivity
        Screens.settle(200)
        assertEquals(listOf(false, true), listOf("conflict_frag", "importer_frag").map { importer.supportFragmentManager.findFragmentByTag(it)!!.isVisible })
    }

    @Test
    fun aPictureWithNoTextShowsTheMessageAndSendsNothing() {
        // Only blank lines, so the recognizer finds no text.
        picture("\n  \n")
        val scan = openScan()
        scan.findViewById<View>(R.id.primary_button).performClick()
        assertEquals(scan.getString(R.string.scan_no_text), scan.findViewById<TextView>(R.id.status_text).text.toString())
        // No screen is started and 학교 is never inserted.
        assertNull(Screens.next(2))
        assertNull(io { WordDatabase.getDatabase().wordDao().getWordById("1003") })
    }
}
