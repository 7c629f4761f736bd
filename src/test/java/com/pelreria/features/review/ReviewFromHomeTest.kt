/*
 * Robolectric tests that start the review screen the way the home page does and check what the
 * first card shows and what one right answer changes. Each test seeds word tables and sets a
 * global user whose first level list holds all twelve studied words. Each then launches the review
 * and polls until the pager's adapter has the type of the game dealt. The listen test also gives
 * Robolectric's media player the success sound, lays the pager out to get a bound card, answers it
 * and advances the main looper past the card's one-second move.
 */
package com.pelreria.features.review

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.matching.WordMatchAdapter
import app.matching.WordMatchAdapter2
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.storeMatchingWords
import com.pelreria.data.db.word
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.data.model.Filters
import com.pelreria.data.model.WordLevel
import com.pelreria.features.main.MainActivity
import com.pelreria.util.ReviewWords
import com.pelreria.util.SoundPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReviewFromHomeTest {
    @get:Rule val backend = BackendRule()

    /**
     * Clearing the databases before each test keeps words and matchings stored by one test out of
     * the next.
     */
    @Before
    fun setUp() = resetDatabases()

    @Test
    fun theHomePagesListenCardOpensTheListeningGameWhereTheRightSoundMovesTheWordUp() {
        // Twelve ids, "1" to "12"; the listen game deals ten of them, as the "Listen 1/10" title
        // asserted below shows.
        val ids = (1..12).map { "$it" }
        storeMatchingWords(ids)
        // The user's four level lists hold all twelve words in index 0, so a right answer is
        // expected to move a word to index 1.
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example",
            arrayListOf(ArrayList(ids.map { WordLevel(it, "w$it", grade = "A") }), arrayListOf(), arrayListOf(), arrayListOf())))
        UserManager.saveFilters(Filters())
        val success = Uri.parse(SoundPlayer.SOUND_BASE_URI + "success")
        // MediaInfo(150, 0) gives the sound a 150 ms duration and no preparation delay, so
        // Robolectric's media player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), success), ShadowMediaPlayer.MediaInfo(150, 0))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()

        main.findViewById<View>(R.id.listenCard).performClick()
        // The click only records an intent on the shadow activity; nextStartedActivity pops it and
        // Screens.start gets the screen it opens.
        val review = Screens.start(shadowOf(main).nextStartedActivity) as ReviewActivity
        val pager = review.findViewById<ViewPager2>(R.id.review_cards)
        // The adapter is not in place right after start, so the test polls before reading the
        // title.
        waitUntil { pager.adapter is WordMatchAdapter }
        val title = review.findViewById<TextView>(R.id.review_title)
        assertEquals("Listen 1/10", title.text.toString())

        // The pager is measured and laid out at 1080x1920 so its inner RecyclerView binds position
        // 0; without this the view holder lookup finds nothing.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        val card = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as WordMatchAdapter.WordMatchHolder
        // The card's word is read before answering so its level can be checked after the card has
        // moved on.
        val word = (pager.adapter as WordMatchAdapter).words[0]
        // The right sound, then the check: the card shows the word and moves on after a second.
        listOf(card.optionButton1, card.optionButton2, card.optionButton3, card.optionButton4)[card.correctIndex].performClick()
        card.actionButton2.performClick()
        // 1100 ms is just past the one-second wait, so the pager has advanced and the title reads
        // card 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        assertEquals(1, ReviewWords.levelIndexOf(word.id))
        assertEquals("Listen 2/10", title.text.toString())
        assertEquals("20", review.findViewById<TextView>(R.id.review_points).text.toString())
    }

    @Test
    fun wordsTheServerHasNoMatchingsForAreStillDealt() {
        // Only the word table is filled here: unlike storeMatchingWords, no matchings are stored
        // for these words.
        io { WordDatabase.getDatabase().wordDao().insertWords((1..12).map { word("$it") }) }
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example",
            arrayListOf(ArrayList((1..12).map { WordLevel("$it", "w$it", grade = "A") }), arrayListOf(), arrayListOf(), arrayListOf())))
        // Online, the screen can ask the server for matchings, which per the test name has none
        // for these words.
        Screens.goOnline()
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A bare Activity acts as the caller; game 0 with five cards and an empty label is
        // accepted since twelve words are studied.
        assertTrue(ReviewActivity.launchForGames(home, Filters(), arrayListOf(0), 5, "", false))
        val review = Screens.start(shadowOf(home).nextStartedActivity) as ReviewActivity
        // Game 0 is the write game, dealt by WordMatchAdapter2, so its adapter appearing shows the
        // words were dealt without matchings.
        waitUntil { review.findViewById<ViewPager2>(R.id.review_cards).adapter is WordMatchAdapter2 }
    }
}
