package com.pelreria.features.review

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.R
import com.pelreria.data.db.MatchingDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.word
import com.pelreria.data.entity.MatchingEntity
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.data.model.Filters
import com.pelreria.data.model.WordLevel
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewGamesTest {

    @Before
    fun setUp() {
        resetDatabases()
        PreferencesManager.putBoolean("dirty_lvl", false)
    }

    /** A user who has studied words 1..count (all in the first level). */
    private fun userWith(count: Int) = UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example",
        arrayListOf(ArrayList((1..count).map { WordLevel("$it", "w$it", grade = "A") }), arrayListOf(), arrayListOf(), arrayListOf())))

    @Test
    fun aReviewStartsOnlyWithEnoughWordsToReview() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        userWith(5)
        assertFalse(ReviewActivity.launchForGame(home, Filters(), 0, 5, ""))
        assertEquals(home.getString(R.string.review_words_start_toast), ShadowToast.getTextOfLatestToast())
        // 12 words are enough for one game, not for two.
        userWith(12)
        assertFalse(ReviewActivity.launchForGames(home, Filters(), arrayListOf(0, 1), 5, "", false))
        assertNull(shadowOf(home).nextStartedActivity)
        assertTrue(ReviewActivity.launchForGame(home, Filters(), 2, 5, "Travel"))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ReviewActivity::class.java.name, started.component!!.className)
        assertEquals("Travel", started.getStringExtra("label"))
        assertEquals(listOf(2), UserManager.getReviewGames())
        assertEquals(5, UserManager.getReviewSize())
    }

    @Test
    fun theReviewScreenDealsEachChosenGameItsOwnWords() {
        val ids = (1..12).map { "$it" }
        io {
            WordDatabase.getDatabase().wordDao().insertWords(ids.map { word(it) })
            MatchingDatabase.getDatabase().matchingDao().insert(ids.map { MatchingEntity(it, JSONArray(ids - it).toString()) })
        }
        userWith(12)
        UserManager.saveFiltersReview(listOf(0, 1), 5, false, Filters())

        val intent = Intent(Intent.ACTION_MAIN).putExtra("loadGames", true).putExtra("label", "Travel")
        val activity = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.toolbarRecyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        // The games arrive as their candidates load, in either order; five words each, none in both.
        assertEquals(setOf("Write", "Match"), rows.map { it.lines().first() }.toSet())
        val dealt = rows.map { row -> row.lines().drop(1).map { it.substringBefore(":") } }
        assertEquals(listOf(5, 5), dealt.map { it.size })
        assertTrue(dealt[0].intersect(dealt[1].toSet()).isEmpty())
    }
}
