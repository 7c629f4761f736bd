/*
 * Robolectric tests of the review games started through ReviewActivity: when a review may start,
 * how each game's cards look, scoring and level moves, the results dialog and its restart,
 * recreation, and the choice panel. Helpers seed twelve words at one level for a global user,
 * launch the screen from a throwaway Activity, fetch the fragment tagged "review", lay the pager
 * out to get the current card, and play a match or recognize game to its end. Tests poll with
 * waitUntil for the adapter type of the game dealt and advance the main looper past the one-second
 * move after a right answer. Game indices as the tests use them: 0 write (WordMatchAdapter2), 1
 * match and 2 recognize (WordMatchingAdapter), 3 listen (WordMatchAdapter), 4 speak
 * (WordListAdapter2).
 */
package com.pelreria.features.review

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.congrats.CongratulationDialog
import app.matching.WordListAdapter2
import app.matching.WordMatchAdapter
import app.matching.WordMatchAdapter2
import app.matching.WordMatchingAdapter
import com.pelreria.Screens
import com.pelreria.R
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.storeMatchingWords
import com.pelreria.data.db.word
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.data.model.Filters
import com.pelreria.data.model.WordLevel
import com.pelreria.util.ReviewWords
import com.pelreria.util.SoundPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewGamesTest {

    @Before
    fun setUp() {
        resetDatabases()
        // "dirty_lvl" is set to false before each test, so every test starts from the same stored
        // value.
        PreferencesManager.putBoolean("dirty_lvl", false)
        // The answer sounds (res/raw) as Robolectric's media player plays them.
        for (sound in listOf("success", "fail")) {
            val uri = Uri.parse(SoundPlayer.SOUND_BASE_URI + sound)
            // Each sound gets a 150 ms duration and no preparation delay so the shadow media
            // player can load it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), ShadowMediaPlayer.MediaInfo(150, 0))
        }
    }

    /** A user who has studied words 1..count (all in the first level). */
    private fun userWith(count: Int) = UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example",
        arrayListOf(ArrayList((1..count).map { WordLevel("$it", "w$it", grade = "A") }), arrayListOf(), arrayListOf(), arrayListOf())))

    @Test
    fun aReviewStartsOnlyWithEnoughWordsToReview() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        userWith(5)
        // With five studied words even one game of five is refused, and the start toast is shown.
        assertFalse(ReviewActivity.launchForGame(home, Filters(), 0, 5, ""))
        assertEquals(home.getString(R.string.review_words_start_toast), ShadowToast.getTextOfLatestToast())
        // 12 words are enough for one game, not for two.
        userWith(12)
        assertFalse(ReviewActivity.launchForGames(home, Filters(), arrayListOf(0, 1), 5, "", false))
        // A refused launch starts no activity.
        assertNull(shadowOf(home).nextStartedActivity)
        // Accepted, the launch records the chosen games and size in UserManager, which the
        // assertions read back, and passes the label as the "label" extra.
        assertTrue(ReviewActivity.launchForGame(home, Filters(), 2, 5, "Travel"))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ReviewActivity::class.java.name, started.component!!.className)
        assertEquals("Travel", started.getStringExtra("label"))
        assertEquals(listOf(2), UserManager.getReviewGames())
        assertEquals(5, UserManager.getReviewSize())
    }

    /** Words 1..12 in the word and matching databases, each matching the others; the user knows them at level. */
    private fun wordsAtLevel(level: Int) {
        val ids = (1..12).map { "$it" }
        storeMatchingWords(ids)
        // Four level lists; level picks the one that gets all twelve words, the others stay empty.
        val levels = arrayListOf<ArrayList<WordLevel>>(arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf())
        levels[level].addAll(ids.map { WordLevel(it, "w$it", grade = "A") })
        UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example", levels))
    }

    /** As a game card of the home page does: the review screen for these games. */
    private fun startReview(games: ArrayList<Int>, size: Int): ReviewFragment {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(ReviewActivity.launchForGames(home, Filters(), games, size, "Travel", false))
        val activity = Screens.start(shadowOf(home).nextStartedActivity) as ReviewActivity
        // The review content lives in the fragment tagged "review" inside the started activity.
        return activity.supportFragmentManager.findFragmentByTag("review") as ReviewFragment
    }

    private fun pager(review: ReviewFragment) = review.requireView().findViewById<ViewPager2>(R.id.review_cards)

    /** The card the game shows now, laid out. */
    private fun card(review: ReviewFragment): RecyclerView.ViewHolder {
        val pager = pager(review)
        // Unlike the first-card lookup in ReviewFromHomeTest, this uses pager.currentItem, so it
        // returns the right holder after the pager has advanced; the !! fails the test if nothing
        // is bound.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
    }

    private fun text(review: ReviewFragment, id: Int) = review.requireView().findViewById<TextView>(id).text.toString()

    /** Plays the match (or recognize) game shown to its end, each card with the right word. */
    private fun pickRightWords(review: ReviewFragment) {
        // The loop follows the adapter's word order and re-lays out the pager each time, so each
        // pass answers the card now shown.
        for (word in (pager(review).adapter as WordMatchingAdapter).words) {
            val card = card(review) as WordMatchingAdapter.MatchingHolder
            val options = listOf(card.optionCard0, card.optionCard1, card.optionCard2, card.optionCard3, card.optionCard4, card.optionCard5)
            // Each option card's first child is a TextView; the one whose text equals the card's
            // word is clicked.
            options.first { (it.getChildAt(0) as TextView).text == word.word }.performClick()
            // The right answer moves on by itself after a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        }
    }

    @Test
    fun withFewerWordsThanTheGamesNeedTheScreenShowsTheMessageAndNoGame() {
        wordsAtLevel(0)
        // Twelve words against a size of 15: too few, so the message shows and no adapter is set.
        val review = startReview(arrayListOf(0), 15)
        waitUntil { review.requireView().findViewById<View>(R.id.review_message).visibility == View.VISIBLE }
        assertEquals(review.getString(R.string.review_words_start_toast), text(review, R.id.review_message))
        assertNull(pager(review).adapter)
    }

    @Test
    fun inTheWriteGameARightAnswerMovesTheWordUpALevelAndAWrongOneDown() {
        // The words start at level index 1, so a right answer can move one to 2 and a wrong one to
        // 0; the third card, left unanswered, stays at 1.
        wordsAtLevel(1)
        val review = startReview(arrayListOf(0), 5)
        waitUntil { pager(review).adapter is WordMatchAdapter2 }
        val words = (pager(review).adapter as WordMatchAdapter2).getWords()
        assertEquals("Write 1/5", text(review, R.id.review_title))

        // Sends the typed answer with the IME send action, then taps the action bar; each call
        // moves one card on, so two calls take the title from 1/5 to 3/5.
        fun write(answer: String) {
            val card = card(review) as WordMatchAdapter2.WordViewHolder
            card.answerInput.setText(answer)
            card.answerInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
            card.actionBar.performClick()
        }
        write(words[0].word)
        write("x")
        assertEquals(2, ReviewWords.levelIndexOf(words[0].id))
        assertEquals(0, ReviewWords.levelIndexOf(words[1].id))
        assertEquals(1, ReviewWords.levelIndexOf(words[2].id))
        // Only the word that went up earns points; the header shows them.
        assertEquals("20", text(review, R.id.review_points))
        assertEquals("Write 3/5", text(review, R.id.review_title))
    }

    @Test
    fun withMissingWordsAndNoServerTheGameIsDealtFromTheWordsAtHand() {
        // Words 1..6 are here; 7..12 are only on a server that can't be reached.
        storeMatchingWords((1..6).map { "$it" })
        // The user has twelve studied words, but only six are stored, and the test does not go
        // online.
        userWith(12)
        val review = startReview(arrayListOf(0), 5)
        waitUntil { pager(review).adapter is WordMatchAdapter2 }
    }

    @Test
    fun onlineWithNoStoredMatchingsAndAnUnreachableServerTheGameIsStillDealt() {
        // Only the word table is filled, so no matchings are stored, and going online sends the
        // screen to a server the test name calls unreachable.
        io { WordDatabase.getDatabase().wordDao().insertWords((1..12).map { word("$it") }) }
        userWith(12)
        Screens.goOnline()
        val review = startReview(arrayListOf(0), 5)
        waitUntil { pager(review).adapter is WordMatchAdapter2 }
    }

    /** As wordsAtLevel(0), each word an 11-syllable phrase and its number. */
    private fun longWords() {
        wordsAtLevel(0)
        // Word n's text becomes the phrase followed by n, so each word has eleven syllables plus
        // its digits.
        io { WordDatabase.getDatabase().wordDao().insertWords((1..12).map { word("$it", "오늘은날씨가참좋습니다$it") }) }
    }

    @Test
    fun inTheWriteGameAWordOfMoreThanTenSyllablesGetsASlotAndAKeyForEach() {
        longWords()
        val review = startReview(arrayListOf(0), 5)
        waitUntil { pager(review).adapter is WordMatchAdapter2 }
        val card = card(review) as WordMatchAdapter2.WordViewHolder
        // The length is read from the card's tag text, so the slot counts are checked against
        // whatever word is shown: one top slot per character, and keys split between the left and
        // right rows.
        val length = card.tagText.text.length
        assertEquals(length, card.tokenRowTop.childCount)
        assertEquals(length, card.tokenRowLeft.childCount + card.tokenRowRight.childCount)
    }

    @Test
    fun inTheSpeakGameAWordOfMoreThanTenSyllablesGetsASlotAndAKeyForEach() {
        longWords()
        // Game 4 is the speak game, dealt by WordListAdapter2.
        val review = startReview(arrayListOf(4), 5)
        waitUntil { pager(review).adapter is WordListAdapter2 }
        val card = card(review) as WordListAdapter2.WordViewHolder
        val length = card.tagText.text.length
        assertEquals(length, card.answerRow.childCount)
        assertEquals(length, card.firstLetterRow.childCount + card.secondLetterRow.childCount)
    }

    @Test
    fun aMatchGameAnsweredRightToTheEndShowsTheScoreAndRestartDealsNewWords() {
        wordsAtLevel(0)
        val review = startReview(arrayListOf(1), 5)
        waitUntil { pager(review).adapter is WordMatchingAdapter }
        // The first adapter is kept so the restart can be told apart by identity.
        val firstDeal = pager(review).adapter as WordMatchingAdapter
        pickRightWords(review)
        val fm = review.requireActivity().supportFragmentManager
        waitUntil { fm.findFragmentByTag("congratulation") is CongratulationDialog }
        val dialog = fm.findFragmentByTag("congratulation") as CongratulationDialog
        // Screens.views walks the dialog's view tree; one text must contain both "5/5" and "100",
        // and the list of texts is the failure message.
        val texts = Screens.views(dialog.requireView()).filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.toString(), texts.any { it.contains("5/5") && it.contains("100") })

        // The dialog's second button restarts the game.
        Screens.views(dialog.requireView()).first { it.id == R.id.konfetti_fab_second }.performClick()
        // A new deal of five words, from the first card.
        waitUntil { pager(review).adapter.let { it is WordMatchingAdapter && it !== firstDeal && it.itemCount == 5 } }
        assertEquals("Match 1/5", text(review, R.id.review_title))
        assertEquals(null, fm.findFragmentByTag("congratulation"))
    }

    @Test
    fun aRecreatedReviewScreenDealsItsGameAgain() {
        wordsAtLevel(0)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(ReviewActivity.launchForGames(home, Filters(), arrayListOf(1), 5, "Travel", false))
        // The intent from the launch builds the screen directly so it can be recreated, and the
        // fragment is looked up from the new instance.
        val screen = Robolectric.buildActivity(ReviewActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        screen.recreate()
        val review = screen.get().supportFragmentManager.findFragmentByTag("review") as ReviewFragment
        waitUntil { pager(review).adapter is WordMatchingAdapter }
        assertEquals("Match 1/5", text(review, R.id.review_title))
    }

    @Test
    fun continueTappedAsTheLastListenCardMovesOnByItselfShowsTheResultsOnce() {
        wordsAtLevel(0)
        val review = startReview(arrayListOf(3), 5)
        waitUntil { pager(review).adapter is WordMatchAdapter }
        val main = Handler(Looper.getMainLooper())
        repeat(5) { n ->
            val card = card(review) as WordMatchAdapter.WordMatchHolder
            // The right option is picked by the card's correctIndex, then Continue is tapped.
            listOf(card.optionButton1, card.optionButton2, card.optionButton3, card.optionButton4)[card.correctIndex].performClick()
            card.actionButton2.performClick()
            // On the last card Continue is tapped as the second passes: queued behind the card's own
            // timer, it lands just after the card has moved on by itself, before the results show.
            if (n == 4) main.post { main.postDelayed({ card.actionButton2.performClick() }, 1000) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        }
        Screens.settle(500)
        val dialogs = review.requireActivity().supportFragmentManager.fragments.filterIsInstance<CongratulationDialog>()
        // Exactly one results dialog is expected, so the late Continue tap on the last card must
        // not open a second one.
        assertEquals(1, dialogs.size)
        val texts = Screens.views(dialogs[0].requireView()).filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.toString(), texts.any { it.contains("5/5") && it.contains("100") })
    }

    @Test
    fun thePanelsChoicesAreSavedAndUsedByTheNextReview() {
        wordsAtLevel(0)
        val review = startReview(arrayListOf(0), 5)
        waitUntil { pager(review).adapter is WordMatchAdapter2 }
        val view = review.requireView()
        // The filter button opens the choice panel over the running game.
        view.findViewById<View>(R.id.review_filter).performClick()
        val panel = view.findViewById<ReviewChoiceView>(R.id.review_choice)
        assertEquals(View.VISIBLE, panel.visibility)
        // Match and recognize instead of write, five words each, beginner words only.
        panel.findViewById<View>(R.id.first).performClick()
        panel.findViewById<View>(R.id.second).performClick()
        panel.findViewById<View>(R.id.third).performClick()
        panel.findViewById<View>(R.id.review_size_five).performClick()
        panel.findViewById<View>(R.id.chipBeginner).performClick()
        panel.findViewById<View>(R.id.submit).performClick()

        // Submitting hides the panel and stores games 1 and 2, size five and the beginner filter
        // in UserManager.
        assertEquals(View.GONE, panel.visibility)
        assertEquals(listOf(1, 2), UserManager.getReviewGames())
        assertEquals(5, UserManager.getReviewSize())
        assertTrue(UserManager.getReviewFilters().difficulty.beginner)
        // The next review plays both games, one after the other, each with its own five words.
        waitUntil { pager(review).adapter is WordMatchingAdapter }
        val firstGame = pager(review).adapter as WordMatchingAdapter
        val firstTitle = text(review, R.id.review_title)
        assertTrue(firstTitle, firstTitle == "Match 1/5" || firstTitle == "Recognize 1/5")
        pickRightWords(review)
        // A new adapter instance marks the second game, whose title must name the other game.
        waitUntil { pager(review).adapter.let { it is WordMatchingAdapter && it !== firstGame } }
        assertEquals(if (firstTitle.startsWith("Match")) "Recognize 1/5" else "Match 1/5", text(review, R.id.review_title))
        // No word of the first game may appear again in the second.
        assertTrue((pager(review).adapter as WordMatchingAdapter).words.none { it in firstGame.words })
    }
}
