/*
 * Runs the level test from the main screen, against a word table holding two words of each grade
 * A, B and C, with sample_size set to 6. openTest taps the visible tests button, starts
 * TestsActivity from the recorded intent and polls until six cards are in the stack. answerTop
 * presses a card's known or unknown button, then waits until the stack's top position moves up by
 * one. The tests cover the first-run tips, grading into the congrats result with its stored
 * review_sum, and leaving early through the exit dialog. Tests that set onBoarding_skip_test
 * beforehand start without the tips walk.
 */
package com.pelreria.features.test

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.cards.CardsAdapter
import app.congrats.CongratsDialog2
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.word
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.data.model.Filters
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LevelTestTest {
    @get:Rule val backend = BackendRule()

    /** Two words of each level; a test of 6 cards takes a third of them from each level. */
    private val grades = mapOf("a1" to "A", "a2" to "A", "b1" to "B", "b2" to "B", "c1" to "C", "c2" to "C")

    @Before
    fun setUp() {
        resetDatabases()
        // These six ids and grades are all the words the test can draw from.
        io { WordDatabase.getDatabase().wordDao().insertWords(grades.map { (id, grade) -> word(id, grade = grade) }) }
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
        UserManager.saveFilters(Filters())
        // Six cards over three grades gives two per grade, so every word in the table is drawn.
        PreferencesManager.putString("sample_size", "6")
    }

    /** From the home page's "Take the level test", as a new user does; the test waits for its cards. */
    private fun openTest(): TestsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()
        // isShown keeps only a button actually on screen, and the first such match in the tree is
        // taken.
        val button = Screens.views(main.window.decorView).first { it.id == R.id.testsButton && it.isShown }
        // The button must carry exactly one text, the home page's label for the test.
        assertEquals(listOf("Take the level test"), Screens.views(button).filterIsInstance<TextView>().map { it.text.toString() }.toList())
        button.performClick()
        val test = Screens.start(shadowOf(main).nextStartedActivity) as TestsActivity
        // Polls because the cards arrive after the activity starts; a missing adapter counts as
        // zero.
        waitUntil { (stack(test).adapter?.itemCount ?: 0) == 6 }
        return test
    }

    private fun stack(test: TestsActivity) = test.findViewById<RecyclerView>(R.id.cardStack)

    /** Answers the top card with its "I know it" or "Don't know" button, which swipes it right or left. */
    private fun answerTop(test: TestsActivity, known: Boolean): String {
        val stack = stack(test)
        val manager = stack.layoutManager as CardStackLayoutManager
        val top = manager.topPosition
        // Laying out makes the stack bind its view holders, so the top card's view can be found.
        stack.measure(0, 0); stack.layout(0, 0, 1080, 1920)
        val card = stack.findViewHolderForAdapterPosition(top)!!.itemView
        // The id is read before the click, since afterwards the top position has moved on.
        val id = (stack.adapter as CardsAdapter).words()[top].id
        card.findViewById<Button>(if (known) R.id.card_known_button else R.id.card_unknown_button).performClick()
        // Waits on every answer until the swipe is done and the next card is on top.
        waitUntil { manager.topPosition == top + 1 }
        return id
    }

    @Test
    fun takeTheLevelTestOpensTheTestWithAThirdOfItsCardsFromEachLevelAndItsTipsTheFirstTime() {
        val test = openTest()
        val cards = (stack(test).adapter as CardsAdapter).words()
        // Sorted, so the check holds whatever order the cards come in.
        assertEquals(listOf("A", "A", "B", "B", "C", "C"), cards.map { it.grade }.sorted())
        // Counts answered cards out of the total, starting at 0.
        assertEquals("0 of 6", test.findViewById<TextView>(R.id.subtitleView).text.toString())

        // The tips walk the top card: the card, its sound, the show button (pressed for the user), the
        // meaning, the answers, and the card again; then they are not offered again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val card = stack(test).findViewHolderForAdapterPosition(0)!!.itemView
        val frame = test.supportFragmentManager.findFragmentByTag("test")!!.requireView().findViewById<View>(R.id.top_card_frame)
        val answer = card.findViewById<TextView>(R.id.answer_textview)
        for (target in listOf(frame, card.findViewById(R.id.card_index_layout), card.findViewById(R.id.auto_play_mode), answer,
                card.findViewById(R.id.speaking_mode), frame)) {
            // Checked before each tap: the skip flag stays off until the last tip has been tapped.
            assertFalse(PreferencesManager.getBoolean("onBoarding_skip_test", false))
            Screens.tapTip(test, target)
        }
        // The show-button step revealed the answer, which holds the first card's translation.
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals(cards[0].wordTranslated, answer.text.toString())
        assertTrue(PreferencesManager.getBoolean("onBoarding_skip_test", false))
    }

    @Test
    fun cardsGradedBySwipesEndInTheResultWithTheScoreTheyGiveAndShowTheCardsOpensTheTestsCards() {
        PreferencesManager.putBoolean2("onBoarding_skip_test", true)
        val test = openTest()
        // Known: both beginner words and one intermediate word; the advanced words are not.
        val answered = (1..6).map {
            val top = (stack(test).adapter as CardsAdapter).words()[(stack(test).layoutManager as CardStackLayoutManager).topPosition]
            answerTop(test, top.id == "a1" || top.id == "a2" || top.id == "b1")
        }
        waitUntil { test.supportFragmentManager.findFragmentByTag("congrats") is CongratsDialog2 }
        val result = (test.supportFragmentManager.findFragmentByTag("congrats") as CongratsDialog2).requireView()
        fun text(id: Int) = result.findViewById<TextView>(id).text.toString()
        // 2 of 2 beginner words known: all 2 of the level; 1 of 2 intermediate: half of 2; none advanced.
        assertEquals("You know about 3 words", text(R.id.result_text_five))
        assertEquals("Beginner: 100.0% (2)", text(R.id.test_result_beginner))
        assertEquals("Intermediate: 50.0% (1)", text(R.id.test_result_intermediate))
        assertEquals("Advanced: 0.0% (0)", text(R.id.test_result_advanced))
        // review_sum stores the estimate of 3 known words.
        assertEquals(3, PreferencesManager.getInt("review_sum", 0))

        result.findViewById<View>(R.id.test_result_fab_cards).performClick()
        val opened = shadowOf(test).nextStartedActivity
        assertEquals(MyCardsActivity::class.java.name, opened.component!!.className)
        // The cards extra holds the six answered ids; both lists are sorted since their order can
        // differ.
        assertEquals(answered.sorted(), opened.getStringArrayListExtra("cards")!!.sorted())
        // Opening the cards also finishes the test screen.
        assertTrue(test.isFinishing)
    }

    @Test
    fun quittingMidwayThroughTheExitDialogKeepsNoResult() {
        PreferencesManager.putBoolean2("onBoarding_skip_test", true)
        val test = openTest()
        answerTop(test, true)
        // Tapping the image opens the exit confirmation.
        test.findViewById<View>(R.id.cardImageView).performClick()
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle()

        assertTrue(test.isFinishing)
        assertNull(test.supportFragmentManager.findFragmentByTag("congrats"))
        // The -1 default shows that review_sum was never written.
        assertEquals(-1, PreferencesManager.getInt("review_sum", -1))
    }
}
