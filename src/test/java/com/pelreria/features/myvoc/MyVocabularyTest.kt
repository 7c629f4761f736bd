/*
 * Exercises the My Vocabulary fragment inside the main activity. setUp seeds four words on three
 * levels and a category, "Travel", holding words 2 and 4. The helpers open the fragment from the
 * drawer, lay out its list tall enough to bind every row, read the shown words, type a search and
 * wait, and apply filter panel sections. The tests cover several behaviours: listing with
 * translations and level icons, opening from the home page and hiding again, searching, sorting
 * and forgetting, combining filters, Back closing panels before the screen, and the floating
 * menu's card item.
 */
package com.pelreria.features.myvoc

import android.os.Looper
import app.study.WordAdapter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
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
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.data.model.WordLevel
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.ReviewWords

import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout
import content.registry.UserCategoryRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyVocabularyTest {
    /**
     * Applied as a JUnit rule, so it wraps every test in the class.
     */
    @get:Rule val backend = BackendRule()

    /** Four words on three levels; the user's category "Travel" holds 사람 and 빨리. */
    @Before
    fun setUp() {
        resetDatabases()
        io {
            WordDatabase.getDatabase().wordDao().insertWords(listOf(word("1", "사과", "apple"), word("2", "사람", "person"),
                word("3", "가다", "to go"), word("4", "빨리", "quickly")))
            CategoryDatabase.getDatabase().categoryDao().insertCategoryWithWords(CategoriesEntity("c1", "Travel"),
                listOf(CategoriesWordsEntity(categoryId = "c1", wordId = "2"), CategoriesWordsEntity(categoryId = "c1", wordId = "4")))
        }
        runBlocking { UserCategoryRepository.syncUserCategories() }
        // Level index 0 holds 사과, index 1 holds 사람 and 가다, index 2 holds 빨리, and index 3 is empty.
        // This matches the unknown, uncertain and familiar icons asserted in the listing test.
        UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example", arrayListOf(
            arrayListOf(WordLevel("1", "사과", "apple", grade = "A")),
            arrayListOf(WordLevel("2", "사람", "person", grade = "A"), WordLevel("3", "가다", "to go", grade = "A")),
            arrayListOf(WordLevel("4", "빨리", "quickly", grade = "A")), arrayListOf())))
    }

    /**
     * Set by openFromDrawer, or directly by the home-page test. Tests that call main.onBackPressed
     * or read its popups must set it first.
     */
    private lateinit var main: MainActivity

    /** The main screen, with My Vocabulary chosen in its drawer. */
    private fun openFromDrawer(): View {
        // setup() runs the activity through its creation so the drawer can be used at once. The
        // settle then lets the home page finish before the drawer pick.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()
        Screens.pickDrawerItem(main, R.id.action_my_vocabulary)
        val myVoc = main.supportFragmentManager.findFragmentByTag("myvoc")!!
        assertEquals(true, myVoc.isVisible)
        return myVoc.requireView()
    }

    /** Lays the list out tall and gives its rows' views. */
    private fun rows(screen: View): List<View> {
        // Exact specs of 1080 by 4000 pixels make all four rows bind. childCount only counts
        // laid-out rows, so rows below 4000 pixels would be missed.
        val list = screen.findViewById<RecyclerView>(R.id.voc_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Returns a set, so it checks which words are shown but not their order. The sort test reads
     * rows directly for that.
     */
    private fun words(screen: View) = rows(screen).map { it.findViewById<TextView>(R.id.subtitle).text.toString() }.toSet()

    /** Types into the search field and waits out its one-second pause. */
    private fun search(screen: View, text: String) {
        screen.findViewById<EditText>(R.id.list_search_input).setText(text)
        // 1100 ms clears the one-second pause, so the narrowed list has been posted before the
        // rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    /** Opens a section of the filter panel with [button], ticks [chips] and applies it. */
    private fun filter(screen: View, button: Int, vararg chips: Int) {
        // The section button opens the panel, and the chips are then clicked in the order given
        // before submit.
        screen.findViewById<View>(button).performClick()
        val panel = screen.findViewById<FilterView>(R.id.filterView)
        chips.forEach { panel.findViewById<View>(it).performClick() }
        panel.findViewById<Button>(R.id.submit).performClick()
        // The 600 ms idle lets the applied filter reach the list before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun theDrawersMyVocabularyListsTheUsersWordsWithTheirTranslationsAndLevels() {
        val screen = openFromDrawer()

        // Maps each word to its translation and the resource id its level icon was created from.
        val shown = rows(screen).associate { row ->
            row.findViewById<TextView>(R.id.subtitle).text.toString() to
                (row.findViewById<TextView>(R.id.trailingText).text.toString() to
                    shadowOf(row.findViewById<ImageView>(R.id.rightImage).drawable).createdFromResId)
        }
        assertEquals(mapOf("사과" to ("apple" to R.drawable.card_level_unknown), "사람" to ("person" to R.drawable.card_level_uncertain),
            "가다" to ("to go" to R.drawable.card_level_uncertain), "빨리" to ("quickly" to R.drawable.card_level_familiar)), shown)
        // The count covers all four seeded words, one from each list entry.
        assertEquals("4 words", screen.findViewById<TextView>(R.id.voc_words_count).text.toString())
    }

    @Test
    fun theHomePagesButtonOpensMyVocabularyAndTheDrawersHomeHidesItAgain() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()
        // The home page in review mode (the user has words) shows the button.
        Screens.views(main.window.decorView).first { it.id == R.id.myVocButton && it.isShown }.performClick()
        val myVoc = main.supportFragmentManager.findFragmentByTag("myvoc")!!
        assertEquals(true, myVoc.isVisible)
        assertEquals(setOf("사과", "사람", "가다", "빨리"), words(myVoc.requireView()))

        // Picking Home in the drawer must hide the vocabulary fragment and show the one tagged
        // "home".
        Screens.pickDrawerItem(main, R.id.action_home)
        assertEquals(false, myVoc.isVisible)
        assertEquals(true, main.supportFragmentManager.findFragmentByTag("home")!!.isVisible)
    }

    @Test
    fun aSearchByKoreanOrByTranslationNarrowsTheListAndOneWithNoMatchShowsTheEmptyView() {
        val screen = openFromDrawer()

        // "사" matches 사과 and 사람 on the Korean, and "go" matches 가다 through its translation "to
        // go".
        search(screen, "사")
        assertEquals(setOf("사과", "사람"), words(screen))
        search(screen, "go")
        assertEquals(setOf("가다"), words(screen))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.voc_empty_state).visibility)

        search(screen, "zebra")
        assertEquals(setOf<String>(), words(screen))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.voc_empty_state).visibility)
        // With no rows the floating button is hidden along with the list.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.voc_floating_button).visibility)
    }

    @Test
    fun theTitleSortsTheWordsFromAToZAndAWordsMenuForgetsItsLevel() {
        val screen = openFromDrawer()
        // Clicking the title sorts the list, giving 가다, 빨리, 사과, 사람.
        screen.findViewById<View>(R.id.voc_title).performClick()
        assertEquals(listOf("가다", "빨리", "사과", "사람"), rows(screen).map { it.findViewById<TextView>(R.id.subtitle).text.toString() })

        // A long press opens the word's menu; "Forget this word" takes it out of the user's levels.
        rows(screen)[1].performLongClick()
        Screens.settle(200)
        // The menu is the first ListView inside the latest popup window, and item 0 is clicked.
        val menu = Screens.views(shadowOf(main.application).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        menu.performItemClick(null, 0, 0)
        assertEquals(listOf("가다", "사과", "사람"), rows(screen).map { it.findViewById<TextView>(R.id.subtitle).text.toString() })
        assertEquals(-1, ReviewWords.levelIndexOf("4"))
    }

    @Test
    fun aLevelAndACategoryFilterTogetherLeaveTheWordsThatMeetBothAndBackClosesThePanel() {
        val screen = openFromDrawer()

        // The second level (step II) holds 사람 and 가다; the category Travel holds 사람 and 빨리.
        filter(screen, R.id.voc_steps_button, R.id.chipStepII)
        // The second level's chip leaves 사람 and 가다.
        assertEquals(setOf("사람", "가다"), words(screen))
        val panel = screen.findViewById<FilterView>(R.id.filterView)
        // The category section opens on the same panel, so the step filter is still in force when
        // Travel is added.
        screen.findViewById<View>(R.id.voc_category_button).performClick()
        val travel = Screens.views(panel).filterIsInstance<LabelToggleAvo>().first { it.text.startsWith("Travel") }
        travel.performClick()
        panel.findViewById<Button>(R.id.submit).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Only 사람 is both on the second level and in Travel.
        assertEquals(setOf("사람"), words(screen))

        // Back first closes the open panel, and leaves the main screen open.
        screen.findViewById<View>(R.id.voc_kind_button).performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        // Back is sent to the activity while the kind section is open. It must hide the panel and
        // leave the activity running.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.GONE, panel.visibility)
        assertEquals(false, main.isFinishing)
    }

    @Test
    fun backClosesTheFloatingMenuWhoseCardItemOpensMyCardsWithTheShownWords() {
        val screen = openFromDrawer()
        // Filtering to the second level leaves words 2 and 3, which the floating menu's card item
        // must pass on to the card screen.
        filter(screen, R.id.voc_steps_button, R.id.chipStepII)

        // Back first closes the open floating menu, and leaves the main screen open.
        val menu = screen.findViewById<RapidFloatingActionLayout>(R.id.voc_floating_layout)
        screen.findViewById<View>(R.id.voc_floating_button).performClick()
        // The settles give the floating menu time to expand or collapse before isExpanded is read.
        Screens.settle(500)
        assertEquals(true, menu.isExpanded)
        main.onBackPressed()
        Screens.settle(500)
        assertEquals(false, menu.isExpanded)
        assertEquals(false, main.isFinishing)

        screen.findViewById<View>(R.id.voc_floating_button).performClick()
        Screens.settle(500)
        // The first item ("Review") studies the shown words as cards.
        Screens.views(screen).filterIsInstance<TextView>().first { it.text.toString() == "Review" }.performClick()

        // The card screen's intent is read from the main activity's shadow and started by the
        // test.
        val cards = Screens.start(shadowOf(main).nextStartedActivity) as MyCardsActivity
        val stack = cards.supportFragmentManager.findFragmentByTag("cards")!!.requireView().findViewById<RecyclerView>(R.id.card_stack_view)
        waitUntil { (stack.adapter?.itemCount ?: 0) > 0 }
        // The dealt cards are exactly the shown words' ids "2" and "3", compared as a set.
        assertEquals(setOf("2", "3"), (stack.adapter as WordAdapter).words.map { it.id }.toSet())
    }
}
