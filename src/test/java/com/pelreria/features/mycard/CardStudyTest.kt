/*
 * Tests for MyCardsActivity's card-study fragment, found by the tag "cards". Each test empties the
 * databases, stores words through io, and sets a user whose lvl lists put words on levels. It then
 * launches MyCardsActivity from a bare Activity with launchWithFilters or launchWordList and runs
 * the recorded intent with Screens.start. The tests rate cards on the card stack and check levels,
 * progress text and the congrats dialog, open the report's edit dialog, and check how a word list
 * is narrowed by difficulty or by a server that cannot be reached.
 */
package com.pelreria.features.mycard

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.congrats.CongratsDialog
import app.study.WordAdapter
import app.study.WordViewHolder
import backend.Backend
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
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersDifficulty
import com.pelreria.data.model.FiltersStrategy
import com.pelreria.data.model.WordLevel
import com.pelreria.util.ReviewWords
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CardStudyTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun aRatedCardLeavesMovesTheWordToItsLevelAndAdvancesTheSetUntilTheCongratsShow() {
        resetDatabases()
        // Three words, all placed in lvl[0] with grade "A", so the beginner filter takes every one
        // of them.
        val ids = listOf("1", "2", "3")
        io { WordDatabase.getDatabase().wordDao().insertWords(ids.map { word(it) }) }
        UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example",
            arrayListOf(ArrayList(ids.map { WordLevel(it, "w$it", grade = "A") }), arrayListOf(), arrayListOf(), arrayListOf())))

        // As the home page's beginner card does in review mode.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val filters = Filters(strategy = FiltersStrategy(false, true, false), difficulty = FiltersDifficulty(false, true, false, false))
        MyCardsActivity.launchWithFilters(home, filters, "Beginner", 1)
        val activity = Screens.start(shadowOf(home).nextStartedActivity) as MyCardsActivity
        val study = activity.supportFragmentManager.findFragmentByTag("cards")!!
        val stack = study.requireView().findViewById<RecyclerView>(R.id.card_stack_view)
        val progress = study.requireView().findViewById<TextView>(R.id.progress_text1)
        // The cards load off the test thread, so the test waits for all three before reading the
        // progress text.
        waitUntil { (stack.adapter?.itemCount ?: 0) == 3 }
        assertEquals("0 / 3", progress.text.toString())

        // Lays the stack out, reads the top card's word id before clicking, then waits for the top
        // position to advance by one, so the next call sees the next card.
        fun rateTop(button: (WordViewHolder) -> View): String {
            val top = (stack.layoutManager as CardStackLayoutManager).topPosition
            stack.measure(0, 0); stack.layout(0, 0, 1080, 1920)
            val holder = stack.findViewHolderForAdapterPosition(top) as WordViewHolder
            val id = (stack.adapter as WordAdapter).words[top].id
            button(holder).performClick()
            waitUntil { (stack.layoutManager as CardStackLayoutManager).topPosition == top + 1 }
            return id
        }

        // The third button rates 2: the word leaves level 0 for level 2, and the card leaves the stack.
        val rated = rateTop { it.ratingButton3 }
        // Word levels are read back through ReviewWords; after this rating the word is at index 2.
        assertEquals(2, ReviewWords.levelIndexOf(rated))
        // lvl[2] holds exactly the rated word, so the word was moved rather than copied between
        // levels.
        assertEquals(listOf(rated), UserManager.user.lvl[2].map { it.id })
        // Progress counts rated cards against the set size: 1 rated of 3 shows "1 / 3".
        assertEquals("1 / 3", progress.text.toString())

        // Rating the two remaining cards ends the set, and the congrats dialog then appears under
        // the tag "congrats".
        rateTop { it.ratingButton1 }
        rateTop { it.ratingButton1 }
        waitUntil { activity.supportFragmentManager.findFragmentByTag("congrats") is CongratsDialog }
    }

    @Test
    fun anExampleWithoutATranslationOpensInTheReportsEditDialogWithAnEmptyTranslation() {
        resetDatabases()
        // apply sets example0 on the stored word and leaves its example translation unset.
        io { WordDatabase.getDatabase().wordDao().insertWords(listOf(word("1", "사과", "apple").apply { example0 = "사과를 먹어요." })) }
        UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example",
            arrayListOf(arrayListOf(WordLevel("1", "사과", grade = "A")), arrayListOf(), arrayListOf(), arrayListOf())))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val filters = Filters(strategy = FiltersStrategy(false, true, false), difficulty = FiltersDifficulty(false, true, false, false))
        MyCardsActivity.launchWithFilters(home, filters, "Beginner", 1)
        val activity = Screens.start(shadowOf(home).nextStartedActivity) as MyCardsActivity
        val stack = activity.supportFragmentManager.findFragmentByTag("cards")!!.requireView().findViewById<RecyclerView>(R.id.card_stack_view)
        waitUntil { (stack.adapter?.itemCount ?: 0) == 1 }
        stack.measure(0, 0); stack.layout(0, 0, 1080, 1920)

        // The card's menu, then its report item.
        (stack.findViewHolderForAdapterPosition(0) as WordViewHolder).closeButton.performClick()
        // Lets the card's popup menu open before an item is picked from it.
        Screens.settle(100)
        Screens.pickPopupItem(activity, R.id.action_report)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.dialog_report_view_button1)!!.performClick()

        // The report dialog's first button replaces it with the edit dialog, which is now the
        // latest dialog.
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(edit.isShowing)
        assertEquals("사과를 먹어요.", edit.findViewById<TextView>(R.id.dialog_edit_header_text)!!.text.toString())
        // The edit field starts empty because the example has no translation.
        assertEquals("", edit.findViewById<EditText>(R.id.dialog_edit_text)!!.text.toString())
    }

    /** Opens the list [ids] as the word list screens do, and returns the screen and its card stack. */
    private fun openWordList(ids: List<String>): Pair<MyCardsActivity, RecyclerView> {
        // No level lists are given, so the user has no words placed on any level.
        UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example"))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        MyCardsActivity.launchWordList(home, ArrayList(ids), false, "Mine", 0)
        val activity = Screens.start(shadowOf(home).nextStartedActivity) as MyCardsActivity
        return activity to activity.supportFragmentManager.findFragmentByTag("cards")!!.requireView().findViewById(R.id.card_stack_view)
    }

    @Test
    fun aDifficultyChosenForAWordListLeavesOutItsStoredWordsOfOtherGradesInsteadOfFetchingThem() {
        resetDatabases()
        // One stored word per grade: "1001" is grade "A" and "1010" is grade "B".
        io { WordDatabase.getDatabase().wordDao().insertWords(listOf(word("1001", grade = "A"), word("1010", grade = "B"))) }
        val (activity, stack) = openWordList(listOf("1001", "1010"))
        waitUntil { (stack.adapter?.itemCount ?: 0) == 2 }
        // Lets the first load of the list finish before the filter is applied.
        Screens.settle()

        // Beginner only, as the filter panel hands it over.
        (activity.supportFragmentManager.findFragmentByTag("cards") as CardStudyFragment)
            .onApply(Filters(difficulty = FiltersDifficulty(false, true, false, false)), false, false, false, false)
        // Only "1001" remains; "1010" is dropped for its grade instead of being fetched.
        waitUntil { (stack.adapter?.itemCount ?: 0) == 1 }
        assertEquals(listOf("1001"), (stack.adapter as WordAdapter).words.map { it.id })
    }

    @Test
    fun aWordListWithAWordTheDeviceLacksShowsItsStoredWordsWhenTheServerCannotBeReached() {
        resetDatabases()
        io { WordDatabase.getDatabase().wordDao().insertWords(listOf(word("1001"))) }
        // Points the backend setting at local port 1, where no server is expected to answer, so
        // fetching the missing word "1002" fails.
        System.setProperty(Backend.SETTING, "http://127.0.0.1:1")
        val (_, stack) = openWordList(listOf("1001", "1002"))
        // Only the stored "1001" shows; the word the device lacks is left out when the fetch
        // fails.
        waitUntil { (stack.adapter?.itemCount ?: 0) == 1 }
    }
}
