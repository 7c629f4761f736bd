/*
 * Checks two entries of the main screen's drawer. Each pick builds a fresh main activity, chooses
 * an item and returns the intent that item fired. The test then starts that intent itself. setUp
 * seeds thirty words and sets a user whose four level lists are all empty, so every word starts
 * outside the levels. The word-card test applies the filter panel unchanged, rates the top card
 * with the third button, and waits for that word to reach level index 2.
 */
package com.pelreria.features.main

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.study.WordAdapter
import app.study.WordViewHolder
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.word
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.features.categories.CategoriesActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.ReviewWords
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawerItemsTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun setUp() {
        resetDatabases()
        // Ids run from "1" to "30", built by word() from the range.
        io { WordDatabase.getDatabase().wordDao().insertWords((1..30).map { word("$it") }) }
        // Four empty level lists mean levelIndexOf gives -1 for any word, which the rating test
        // checks before it rates.
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example", arrayListOf(arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf())))
    }

    /** Picks the drawer item [id] on the main screen and returns the screen it starts. */
    private fun pick(id: Int): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.pickDrawerItem(main, id)
        // The !! fails the test if the drawer item started no screen.
        return Screens.next()!!
    }

    @Test
    fun categoriesOpensTheListOfCategories() {
        val intent = pick(R.id.action_categories)
        val activity = Screens.start(intent) as CategoriesActivity
        Screens.settle()
        assertFalse(activity.supportFragmentManager.findFragmentByTag("categories")!!.isHidden)
    }

    @Test
    fun wordCardsDealsCardsFromTheWordDatabaseAndARatingMovesTheWordsLevel() {
        val activity = Screens.start(pick(R.id.action_word_cards)) as MyCardsActivity
        val study = activity.supportFragmentManager.findFragmentByTag("cards")!!
        val stack = study.requireView().findViewById<RecyclerView>(R.id.card_stack_view)
        // With no filter extras it deals nothing until the filter panel is applied; applied as it stands, it deals the cards.
        study.requireView().findViewById<View>(R.id.cardStack_right_button).performClick()
        study.requireView().findViewById<View>(R.id.submit).performClick()
        // The stack fills asynchronously after the panel is applied, so the test waits for at
        // least one card.
        waitUntil { (stack.adapter?.itemCount ?: 0) > 0 }

        // The top position is read before layout and is used both to find the word's id in the
        // adapter and to find its holder.
        val top = (stack.layoutManager as CardStackLayoutManager).topPosition
        stack.measure(0, 0); stack.layout(0, 0, 1080, 1920)
        val id = (stack.adapter as WordAdapter).words[top].id
        assertEquals(-1, ReviewWords.levelIndexOf(id))
        (stack.findViewHolderForAdapterPosition(top) as WordViewHolder).ratingButton3.performClick()
        // Saving the rating runs off the main path, so the test polls until the word lands on
        // level index 2.
        waitUntil { ReviewWords.levelIndexOf(id) == 2 }
    }
}
