/*
 * Covers three ways CategoriesActivity is used. It is launched for one built-in category straight
 * onto its detail, opened without extras onto the list of built-in categories, and used to lock
 * and unlock a custom category from its long-press menu. The built-in categories come from
 * CategoryRepository, while any word shown must also exist in the word database. rows() lays a
 * list out 4000 pixels tall and reads one text view per row.
 */
package com.pelreria.features.categories

import android.app.Activity
import android.content.Intent
import android.view.View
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
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import content.registry.CategoryRepository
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

@RunWith(RobolectricTestRunner::class)
class CategoriesScreenTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun setUp() {
        resetDatabases()
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
    }

    /** Lays the list out tall and returns the text of [textId] in each row it shows. */
    private fun rows(list: RecyclerView, textId: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }
    }

    @Test
    fun aBuiltInCategoryOpensOnItsDetailWithItsNameAndTheWordsTheWordDatabaseHolds() {
        // The first category with at least three word ids, so that three of its words can be
        // placed in the word database.
        val cat = CategoryRepository.getAllItems().first { it.ids.size >= 3 }
        val ids = cat.ids.take(3)
        // Three of its words are in the word database; one word of no category is there too.
        io { WordDatabase.getDatabase().wordDao().insertWords(listOf(word(ids[0], "사과", "apple"),
            word(ids[1], "가다", "to go"), word(ids[2], "빨리", "quickly"), word("zz-9", "사람", "person"))) }

        // Callers launch it from their own screen, as the home page's category tab does (mode 1).
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The activity is only asked to start; the intent it fired is read from the caller's
        // shadow and then started by hand.
        CategoriesActivity.launchCategory(caller, cat, 1)
        val activity = Screens.start(shadowOf(caller).nextStartedActivity) as CategoriesActivity
        Screens.settle()

        val detail = activity.supportFragmentManager.findFragmentByTag("categories_details")!!
        assertEquals(false, detail.isHidden)
        val view = detail.requireView()
        // The header shows the category's own count, not the number of words stored here.
        assertEquals("${cat.name} (${cat.count})", view.findViewById<TextView>(R.id.headerText).text.toString())
        // Exactly the three stored words appear: the word of no category is left out, and ids
        // missing from the word database get no row.
        assertEquals(setOf("사과", "가다", "빨리"), rows(view.findViewById(R.id.mainRecyclerView), R.id.subtitle).toSet())
    }

    @Test
    fun withoutExtrasTheScreenShowsTheListOfBuiltInCategories() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Screens.start(Intent(app, CategoriesActivity::class.java)) as CategoriesActivity
        Screens.settle()

        val list = activity.supportFragmentManager.findFragmentByTag("categories")!!
        assertEquals(false, list.isHidden)
        // The list's layout is read through numeric ids; its one RecyclerView is found by type.
        val recycler = Screens.views(list.requireView()).filterIsInstance<RecyclerView>().first()
        val all = CategoryRepository.getAllItems().map { it.name }
        // Every built-in category has an adapter item, while only the first five laid-out captions
        // are compared in order.
        assertEquals(all.size, recycler.adapter!!.itemCount)
        assertEquals(all.take(5), rows(recycler, R.id.caption).take(5))
    }

    @Test
    fun aCustomCategoryOnTheTopLevelIsLockedAndUnlockedFromItsMenu() {
        // A custom category with id c1 is inserted directly and appears among the top-level rows
        // under its name.
        io { CategoryDatabase.getDatabase().categoryDao().insertCategory(CategoriesEntity("c1", "Food")) }
        val activity = Screens.start(Intent(RuntimeEnvironment.getApplication(), CategoriesActivity::class.java)) as CategoriesActivity
        Screens.settle()
        val recycler = Screens.views(activity.supportFragmentManager.findFragmentByTag("categories")!!.requireView())
            .filterIsInstance<RecyclerView>().first()
        // Finds the Food row by its caption among the laid-out rows, then long-presses that
        // caption to pick itemId from the menu.
        fun pickInMenu(itemId: Int) = Screens.longPressAndPick(activity,
            recycler.getChildAt(rows(recycler, R.id.caption).indexOf("Food")).findViewById(R.id.caption), itemId)

        pickInMenu(R.id.btnCategoryLock)
        // Locking stores true under the category's id as the preference key, and unlocking sets it
        // back to false.
        assertTrue(PreferencesManager.getBoolean("c1"))
        pickInMenu(R.id.btnCategoryUnlock)
        assertFalse(PreferencesManager.getBoolean("c1"))
    }
}
