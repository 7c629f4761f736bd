/*
 * Tests GamesActivity, a word chain in which each word must begin with the last syllable of the
 * word before it, using words.db seeded in setUp and the BackendRule backend for words the
 * database lacks. A guess is typed into searchInput and sent with clearButton. A right guess is
 * added to the list at once, then after a delay the game adds its own reply and the score rises by
 * one. Time is driven by idling the main looper, which runs both the turn countdown and the
 * delayed reply. The high score is kept in PreferencesManager and is zeroed first, so every test
 * starts from 0.
 */
package com.pelreria.features.games

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WordChainGameTest {
    @get:Rule val backend = BackendRule()

    /** words.db: 도시 is the only beginner noun, so it opens every game; 시간 is known to the backend alone. */
    @Before
    fun setUp() {
        resetDatabases()
        // Zeroed so the time-out test can check that it becomes exactly 1.
        PreferencesManager.putInt("high_score", 0)
        UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example"))
        UserManager.saveFilters(Filters())
        io {
            WordDatabase.getDatabase().wordDao().insertWords(listOf(
                word("g1", "도시", "city"), word("g2", "간식", "snack", grade = "B"),
                word("g3", "식당", "restaurant", grade = "B"), word("g4", "당근", "carrot", grade = "B")))
        }
    }

    private fun words(game: GamesActivity): List<String> {
        val list = game.findViewById<RecyclerView>(R.id.recyclerView)
        // The 8000 px height keeps every row of the chain bound, so childCount covers the whole
        // list.
        list.measure(0, 0); list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.word_info_detail).text.toString() }
    }

    private fun count(game: GamesActivity) = game.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0
    private fun text(game: GamesActivity, id: Int) = game.findViewById<TextView>(id).text.toString()

    private fun openGame(): GamesActivity {
        val game = Robolectric.buildActivity(GamesActivity::class.java).setup().get()
        // A fresh game shows one row, its opening word.
        waitUntil { count(game) == 1 }
        return game
    }

    private fun play(game: GamesActivity, guess: String) {
        game.findViewById<EditText>(R.id.searchInput).setText(guess)
        // In this game clearButton submits the typed guess.
        game.findViewById<ImageButton>(R.id.clearButton).performClick()
    }

    /** The clock of the main looper moves on by [millis]: the turn's countdown and the game's delayed reply. */
    private fun elapse(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun theDrawersGamesOpensTheGameWithAFirstWord() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fires the drawer item as a tap on it would.
        main.binding.navigationView.menu.performIdentifierAction(R.id.action_games, 0)
        // The drawer closes before the screen opens.
        elapse(300)
        // Screens.next returns the intent the main screen started, and the test starts that
        // activity by hand.
        val game = Screens.start(Screens.next()!!) as GamesActivity
        waitUntil { count(game) == 1 }
        assertEquals(listOf("도시"), words(game))
        // secondaryLabel holds the score of the current game.
        assertEquals("0", text(game, R.id.secondaryLabel))
    }

    @Test
    fun aRightWordExtendsTheChainWithTheGamesReplyAndScores() {
        val game = openGame()
        // 시간 is found by the backend; the game answers from words.db with a word that starts with 간.
        play(game, "시간")
        // The count reaches 2 once the guess is accepted. elapse(1000) then lets the game's reply
        // arrive, which makes 3.
        waitUntil { count(game) == 2 }
        elapse(1000)
        assertEquals(listOf("도시", "시간", "간식"), words(game))
        assertEquals("1", text(game, R.id.secondaryLabel))
        // 식당 and the reply 당근 are both in words.db.
        assertEquals("식", game.findViewById<EditText>(R.id.searchInput).text.toString())
        play(game, "식당")
        waitUntil { count(game) == 4 }
        elapse(1000)
        assertEquals(listOf("도시", "시간", "간식", "식당", "당근"), words(game))
        assertEquals("2", text(game, R.id.secondaryLabel))
        // searchSubtitle follows the best score, which the score of 2 has already raised.
        assertEquals("2", text(game, R.id.searchSubtitle))
    }

    @Test
    fun aWordOffTheChainOrUnknownIsRefusedAndTheTurnGoesOn() {
        val game = openGame()
        play(game, "간식")
        // 간식 does not start with 시, the last syllable of 도시, so it is refused at once with no
        // lookup.
        assertEquals(game.getString(R.string.errorWrongLetter), ShadowToast.getTextOfLatestToast())
        // Neither words.db nor the backend knows 시식: words.db has words to answer with (식당),
        // and for 시사 only the backend has (사랑, 사람).
        for (guess in listOf("시식", "시사")) {
            // Resetting makes shownToastCount count only this guess's toast.
            ShadowToast.reset()
            play(game, guess)
            // The backend lookup answers later, so the test waits for the toast.
            waitUntil { ShadowToast.shownToastCount() == 1 }
            assertEquals(game.getString(R.string.errorWordNotFound), ShadowToast.getTextOfLatestToast())
        }
        assertEquals(listOf("도시"), words(game))
        assertEquals("0", text(game, R.id.secondaryLabel))
        // After the refusals the chain, the score and the primed syllable 시 are all unchanged.
        assertEquals("시", game.findViewById<EditText>(R.id.searchInput).text.toString())
    }

    @Test
    fun theClockRunningOutEndsTheGameAndKeepsTheHighScore() {
        val game = openGame()
        play(game, "시간")
        waitUntil { count(game) == 2 }
        elapse(1000)
        // Another 31 seconds of looper time runs the turn's countdown out.
        elapse(31_000)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The time-out message is formatted with the final score, 1.
        assertEquals(game.getString(R.string.timeOutMsg, 1), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(game.findViewById<EditText>(R.id.searchInput).isEnabled)
        // The game shows a word the player could have played.
        waitUntil { count(game) == 4 }
        // The fourth row is 식당, a word from words.db that follows the game's reply 간식.
        assertEquals("식당", words(game)[3])
        assertEquals(1, PreferencesManager.getInt("high_score", 0))
        // Once the game is over a word opens its card.
        words(game)
        game.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.card_info_header).performClick()
        val card = shadowOf(game).nextStartedActivity
        assertEquals(MyCardsActivity::class.java.name, card.component!!.className)
        // The card extra carries the word's id, g1 for 도시.
        assertEquals("g1", card.getStringExtra("card"))

        // The positive button starts a new game. The score returns to 0 while the best score stays
        // 1.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { count(game) == 1 }
        assertEquals("0", text(game, R.id.secondaryLabel))
        assertEquals("1", text(game, R.id.searchSubtitle))
    }
}
