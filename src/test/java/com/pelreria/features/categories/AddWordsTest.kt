/*
 * Walks the whole add-words path. It goes from the main screen's drawer to CategoriesActivity,
 * creates a category through the header dialog and opens its empty detail. It then searches words
 * once by Hangul and once by English translation, taps a result each time, and goes back. At the
 * end, the detail list and header show the two words, and the category database holds exactly
 * their ids. Fragments are found by tag in one FragmentManager, and each wait polls the laid-out
 * rows because the lists fill after the actions return.
 */
package com.pelreria.features.categories

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddWordsTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun setUp() {
        resetDatabases()
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
    }

    /** Lays the list out tall and returns its rows by the text of [textId]. */
    private fun rows(list: RecyclerView, textId: Int): Map<String, View> {
        // Exact specs of 1080 by 8000 pixels make the list lay out and bind every row, not only
        // those that fit a phone-sized screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        // Rows are keyed by their text, so a later row with the same text would replace an earlier
        // one in the map.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(textId).text.toString() }
    }

    @Test
    fun addWordsInANewCategoryAddsTheTappedResultsOfAWordSearchAndTheCategoryShowsThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.pickDrawerItem(main, R.id.action_categories)
        val activity = Screens.start(Screens.next()!!) as CategoriesActivity
        Screens.settle()
        val fm = activity.supportFragmentManager

        val categories = fm.findFragmentByTag("categories")!!.requireView()
        categories.findViewById<View>(R.id.list_header).performClick()
        // Clicking the list header opens an AlertDialog for the new category's name, and its
        // positive button creates the category.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.inputCategoryName)!!.setText("Kitchen words")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = categories.findViewById<RecyclerView>(R.id.list_recycler)
        waitUntil { "Kitchen words" in rows(list, R.id.caption) }
        rows(list, R.id.caption).getValue("Kitchen words").performClick()

        val detail = fm.findFragmentByTag("categories_details")!!.requireView()
        // A new category has no words, so its detail shows the empty button that opens the word
        // search.
        waitUntil { detail.findViewById<View>(R.id.emptyButton).isShown }
        detail.findViewById<View>(R.id.emptyButton).performClick()
        // Extra settling lets the switch to the search fragment finish before its visibility is
        // checked.
        Screens.settle(300)
        val search = fm.findFragmentByTag("categories_add_words")!!
        assertFalse(search.isHidden)
        val input = search.requireView().findViewById<EditText>(R.id.list_search_input)
        val results = search.requireView().findViewById<RecyclerView>(R.id.list_recycler)

        // One search by Hangul, one by translation; a tap on a result adds it.
        input.setText("물")
        waitUntil { "물" in rows(results, R.id.subtitle) }
        rows(results, R.id.subtitle).getValue("물").performClick()
        input.setText("school")
        waitUntil { "학교" in rows(results, R.id.subtitle) }
        rows(results, R.id.subtitle).getValue("학교").performClick()

        // Back closes the search and returns to the detail, which must now list both tapped words.
        activity.onBackPressed()
        val words = detail.findViewById<RecyclerView>(R.id.mainRecyclerView)
        waitUntil { rows(words, R.id.subtitle).keys == setOf("물", "학교") }
        // The header counts the category's words in parentheses.
        assertEquals("Kitchen words (2)", detail.findViewById<TextView>(R.id.headerText).text.toString())
        val dao = CategoryDatabase.getDatabase().categoryDao()
        val id = io { dao.getAllCategories() }.single { it.name == "Kitchen words" }.id
        assertEquals(setOf("1004", "1003"), io { dao.getWordIdsByCategory(id) }.toSet())
    }
}
