/*
 * Tests for QuizActivity: the list fragment tagged "quizzes", the play fragment "quiz_play" and
 * the result dialog "quiz_result". setUp empties the databases and gives the user four empty level
 * lists before each test. The helpers work together: start opens and settles the screen, quizList
 * finds the list's root view, rows lays the list out and returns its captions, and tap clicks the
 * nearest clickable row. The tests cover the drawer entry, a full quiz with scores and level
 * moves, the score kept across recreation, locking a deck, folder navigation with Back, and
 * refusing an empty quiz name.
 */
package com.pelreria.features.quiz

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.category3.QuizViewHolder
import app.congrats.ReviewDialogFragment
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
import com.pelreria.data.manager.waitUntil
import com.pelreria.data.model.WordLevel
import com.pelreria.features.main.MainActivity
import com.pelreria.util.ReviewWords
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuizzesTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun setUp() {
        resetDatabases()
        // Four empty lists mean no word has a level when a test begins.
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example",
            arrayListOf(arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf())))
    }

    private fun start(): QuizActivity {
        val activity = Screens.start(Intent(RuntimeEnvironment.getApplication(), QuizActivity::class.java)) as QuizActivity
        Screens.settle()
        return activity
    }

    private fun quizList(activity: QuizActivity): View =
        activity.supportFragmentManager.findFragmentByTag("quizzes")!!.requireView()

    /** Lays the list out tall and returns its rows' names (the row's caption). */
    private fun rows(list: View): List<TextView> {
        val recycler = list.findViewById<RecyclerView>(R.id.list_recycler)
        // Measures the list at an exact 1080 by 4000 so it lays out many rows; rows not laid out
        // get no child view and are missing from the result.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        // Reads children in layout order, which matches the adapter order from the top of the
        // list.
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById(R.id.caption) }
    }

    private fun tap(text: TextView) {
        var row: View = text
        // Climbs from the caption to the nearest ancestor with a click listener, which is the row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        Screens.settle()
    }

    @Test
    fun theDrawersQuizzesOpensTheQuizList() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()
        Screens.pickDrawerItem(main, R.id.action_quiz)

        // Screens.next returns the intent recorded by the drawer pick; the !! fails the test if
        // none was recorded.
        val opened = Screens.next()!!
        assertEquals(QuizActivity::class.java.name, opened.component!!.className)
        val activity = Screens.start(opened) as QuizActivity
        Screens.settle()
        assertFalse(activity.supportFragmentManager.findFragmentByTag("quizzes")!!.isHidden)
        val names = CategoryRepository.getAllItems().map { it.name }
        // The list has one row per category in the repository.
        assertEquals(names.size, quizList(activity).findViewById<RecyclerView>(R.id.list_recycler).adapter!!.itemCount)
        // Only the first five rows are compared, in the repository's order.
        assertEquals(names.take(5), rows(quizList(activity)).take(5).map { it.text.toString() })
    }

    @Test
    fun aQuizOfACategorysWordsTakenToTheEndCountsRightAndWrongMovesTheLevelsAndShowsTheScore() {
        val activity = start()
        // A free category of four words or more (a premium one opens the upgrade screen).
        val row = rows(quizList(activity)).first { r -> CategoryRepository.getAllItems().any { it.name == r.text.toString() && it.ids.size >= 4 && !it.isEnabled } }
        val cat = CategoryRepository.getAllItems().first { it.name == row.text.toString() }
        val ids = cat.ids.take(4)
        // Each word has its own translation, so the correct answer is unique among the options.
        val words = listOf(word(ids[0], "사과", "apple"), word(ids[1], "가다", "to go"), word(ids[2], "빨리", "quickly"), word(ids[3], "사람", "person"))
        io { WordDatabase.getDatabase().wordDao().insertWords(words) }
        // The first word is at level 1 already; the others are new.
        ReviewWords.insertWordLevel(WordLevel(ids[0], "사과", "apple", "A"), 1)

        tap(row)
        val play = activity.supportFragmentManager.findFragmentByTag("quiz_play")!!
        assertFalse(play.isHidden)
        val view = play.requireView()
        val stack = view.findViewById<RecyclerView>(R.id.quiz_cards)
        // The quiz has one card per word, four in all.
        waitUntil { stack.adapter?.itemCount == 4 }

        // Every answer is right but the first one on a new word.
        var wrongId = ""
        for (i in 0 until 4) {
            // Finds which word is being asked from the question text.
            val asked = words.first { it.word == view.findViewById<TextView>(R.id.quiz_question).text.toString() }
            val answers = listOf(R.id.quiz_answer_a, R.id.quiz_answer_b, R.id.quiz_answer_c, R.id.quiz_answer_d)
                .map { view.findViewById<TextView>(it).text.toString().substring(3) }
            var pick = answers.indexOf(asked.wordTranslated)
            // The first question on a word other than ids[0] is answered wrong by taking the next
            // option, wrapping around: a correct index of 3 picks 0. This gives exactly one wrong
            // answer.
            if (wrongId == "" && asked.id != ids[0]) { wrongId = asked.id; pick = (pick + 1) % 4 }
            stack.measure(0, 0); stack.layout(0, 0, 1080, 1920)
            val top = (stack.layoutManager as CardStackLayoutManager).topPosition
            val card = stack.findViewHolderForAdapterPosition(top) as QuizViewHolder
            // The card on top asks the same word.
            assertEquals(asked.word, card.itemView.findViewById<TextView>(R.id.question_text).text.toString())
            listOf(card.optionLayoutA, card.optionLayoutB, card.optionLayoutC, card.optionLayoutD)[pick].performClick()
            // Only the first three answers move the stack on; after the fourth the result is
            // awaited instead.
            if (i < 3) waitUntil { (stack.layoutManager as CardStackLayoutManager).topPosition == top + 1 }
        }

        // Four answered with one wrong gives "4/4 · 3 right".
        assertEquals("4/4 · 3 right", view.findViewById<TextView>(R.id.quiz_progress).text.toString())
        waitUntil { (activity.supportFragmentManager.findFragmentByTag("quiz_result") as? ReviewDialogFragment)?.view != null }
        val result = activity.supportFragmentManager.findFragmentByTag("quiz_result")!!.requireView()
        // 3 out of 4 is 75.0%.
        assertEquals("Your score: 3/4  (75.0%)", result.findViewById<TextView>(R.id.result_text_five).text.toString())
        // Right answers raise a level: ids[0] goes from 1 to 2, the two new words answered right
        // reach 1, and the wrong word is at 0.
        assertEquals(2, ReviewWords.levelIndexOf(ids[0]))
        assertEquals(0, ReviewWords.levelIndexOf(wrongId))
        assertEquals(listOf(1, 1), (ids - ids[0] - wrongId).map { ReviewWords.levelIndexOf(it) })
    }

    @Test
    fun theScoreOfAFinishedQuizStillShowsWhenTheScreenIsRecreated() {
        // The activity is built with an intent through a controller so the test can recreate it
        // later.
        val controller = Robolectric.buildActivity(QuizActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), QuizActivity::class.java)).setup()
        Screens.settle()
        val activity = controller.get()
        val row = rows(quizList(activity)).first { r -> CategoryRepository.getAllItems().any { it.name == r.text.toString() && it.ids.size >= 4 && !it.isEnabled } }
        val ids = CategoryRepository.getAllItems().first { it.name == row.text.toString() }.ids.take(4)
        io { WordDatabase.getDatabase().wordDao().insertWords(ids.map { word(it) }) }
        tap(row)
        val stack = activity.supportFragmentManager.findFragmentByTag("quiz_play")!!.requireView().findViewById<RecyclerView>(R.id.quiz_cards)
        waitUntil { stack.adapter?.itemCount == 4 }
        // Always picks option A, so the score is unknown ahead of time and is checked by pattern.
        for (i in 0 until 4) {
            stack.measure(0, 0); stack.layout(0, 0, 1080, 1920)
            val top = (stack.layoutManager as CardStackLayoutManager).topPosition
            (stack.findViewHolderForAdapterPosition(top) as QuizViewHolder).optionLayoutA.performClick()
            if (i < 3) waitUntil { (stack.layoutManager as CardStackLayoutManager).topPosition == top + 1 }
        }
        waitUntil { (activity.supportFragmentManager.findFragmentByTag("quiz_result") as? ReviewDialogFragment)?.view != null }
        val score = activity.supportFragmentManager.findFragmentByTag("quiz_result")!!.requireView()
            .findViewById<TextView>(R.id.result_text_five).text.toString()
        // The score is passed as the failure message, so a mismatch shows the actual text.
        assertTrue(score, score.matches(Regex("Your score: \\d/4 .*")))

        controller.recreate()
        Screens.settle()
        val restored = controller.get().supportFragmentManager.findFragmentByTag("quiz_result")!!.requireView()
        // After recreation, the restored result dialog shows the same score text.
        assertEquals(score, restored.findViewById<TextView>(R.id.result_text_five).text.toString())
    }

    @Test
    fun aCustomDeckOnTheTopLevelIsLockedAndUnlockedFromItsMenu() {
        // A custom deck stored in the category database with id "c1".
        io { CategoryDatabase.getDatabase().categoryDao().insertCategory(CategoriesEntity("c1", "Food")) }
        val activity = start()
        val list = quizList(activity)
        // Long-presses the "Food" row and picks the given item from its menu.
        fun pickInMenu(itemId: Int) = Screens.longPressAndPick(activity, rows(list).first { it.text.toString() == "Food" }, itemId)

        pickInMenu(R.id.lockCategory)
        // The lock is stored as a boolean preference keyed by the deck's id.
        assertTrue(PreferencesManager.getBoolean("c1"))
        pickInMenu(R.id.unlockCategory)
        assertFalse(PreferencesManager.getBoolean("c1"))
    }

    @Test
    fun aQuizFolderOpenedAndLeftWithBackReturnsToItsParent() {
        // A name with a slash is shown as a folder "Trip" that holds "Food".
        io { CategoryDatabase.getDatabase().categoryDao().insertCategory(CategoriesEntity("c1", "Trip/Food")) }
        val activity = start()
        val list = quizList(activity)
        val title = list.findViewById<TextView>(R.id.list_title)
        assertEquals("Quizzes", title.text.toString())

        tap(rows(list).first { it.text.toString() == "Trip" })
        // Inside the folder only "Food" is listed, and the title shows the folder path "Trip/".
        waitUntil { rows(list).map { it.text.toString() } == listOf("Food") }
        assertEquals("Trip/", title.text.toString())

        // Back inside a folder returns to the top level without finishing the activity.
        activity.onBackPressed()
        Screens.settle()
        assertEquals("Quizzes", title.text.toString())
        assertTrue(rows(list).any { it.text.toString() == "Trip" })
        assertFalse(activity.isFinishing)
        // At the top level, Back closes the screen.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aQuizWithAnEmptyNameIsRefusedWithTheCodesMessage() {
        val activity = start()
        // Tapping the header opens the dialog that asks for a new quiz's name.
        quizList(activity).findViewById<View>(R.id.quiz_list_header).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming with the name field left empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle()

        assertEquals("Please enter a name.", ShadowToast.getTextOfLatestToast())
        // The empty name is refused, so no category is stored.
        assertEquals(0, io { CategoryDatabase.getDatabase().categoryDao().getAllCategories().size })
    }
}
