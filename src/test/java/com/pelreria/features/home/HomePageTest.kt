/*
 * Robolectric tests that drive the main screen's home pages. Each test sets a global user and
 * saved filters through UserManager before building MainActivity, then calls Screens.settle so
 * posted work has run before any view is read. Clicks are not followed into a new screen: the test
 * pops the intent the shadow activity recorded and checks its target class and its "label" extra.
 * The tests cover the featured card, the offline toast, the tab pager, the pages kept after
 * recreation, and the header, carousels and deck cards.
 */
package com.pelreria.features.home

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.home.HomeFragment
import com.pelreria.util.ProgressStats
import content.registry.CategoryRepository
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.data.model.Filters
import com.pelreria.data.model.SongArtist
import com.pelreria.data.model.WordLevel
import com.pelreria.features.kpop.KpopManager
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun theMainScreenShowsTheHomePageWhoseFeaturedCardOpensTheBeginnerCards() {
        // The user must be in place before the activity is built, because the first layout is
        // asserted straight after setup.
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
        UserManager.saveFilters(Filters())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Without settling, views filled by posted work could still show their initial text when
        // the assertions read them.
        Screens.settle()

        // No saved category or song: the featured card is the difficulty the filters hold, beginner by default.
        assertEquals("Beginner", main.findViewById<TextView>(R.id.featuredTitle).text.toString())
        main.findViewById<View>(R.id.featuredCard).performClick()

        // nextStartedActivity removes and returns the intent the activity recorded, so no second
        // activity actually runs in the test.
        val opened = shadowOf(main).nextStartedActivity
        // The !! makes the test fail if the recorded intent has no explicit component.
        assertEquals(MyCardsActivity::class.java.name, opened.component!!.className)
        assertEquals("Beginner", opened.getStringExtra("label"))
    }

    @Test
    fun withoutInternetTheFeaturedSongShowsTheOfflineMessageInsteadOfItsLyrics() {
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
        // With a song saved in the filters, the featured card shows the song's title rather than a
        // difficulty.
        UserManager.saveFilters(Filters(song = SongArtist("Spring Day", "BTS")))
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With a null active network the device reports no connection, so tapping the card takes
        // the offline branch.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()

        assertEquals("Spring Day", main.findViewById<TextView>(R.id.featuredTitle).text.toString())
        main.findViewById<View>(R.id.featuredCard).performClick()

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        // The click only shows the toast, so no intent is recorded.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aTapOnThePracticeTabsTitleShowsThePracticePage() {
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
        UserManager.saveFilters(Filters())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()
        val pager = main.findViewById<ViewPager>(R.id.player_view_pager)
        // The pager starts on page 0, which the test needs as its baseline before tapping the
        // Practice tab.
        assertEquals(0, pager.currentItem)

        // Searches every view under the tab layout for a TextView reading "Practice"; first throws
        // if no tab has that title.
        val title = Screens.views(main.findViewById(R.id.player_tab_layout)).filterIsInstance<TextView>().first { it.text.toString() == "Practice" }
        Screens.tapThrough(main.window.decorView, title)
        // The longer settle gives the pager time to move to the new page before currentItem is
        // read.
        Screens.settle(300)

        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aRecreatedMainScreenKeepsTheReviewAndPracticePages() {
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
        UserManager.saveFilters(Filters())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.settle()
        // recreate destroys and rebuilds the activity as a configuration change would, so the
        // pages must come back from saved state.
        controller.recreate()
        Screens.settle()

        // The review page offers the tests, the practice page My Vocabulary.
        val pages = controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>()
        // For each HomeFragment in fragment-manager order, keeps whichever of the two buttons is
        // visible; the expected [[tests],[myVoc]] means the review page comes first and the
        // practice page second.
        val shown = pages.map { page -> listOf(R.id.testsButton, R.id.myVocButton).filter { page.requireView().findViewById<View>(it).visibility == View.VISIBLE } }
        assertEquals(listOf(listOf(R.id.testsButton), listOf(R.id.myVocButton)), shown)
    }

    @Test
    fun theHeaderCountsTheUsersWordsTheCarouselsListDecksSongsAndArtistsAndADeckOpensItsCards() {
        // Four level lists with one word in list 0 and two in list 2, so the user has 1 + 0 + 2 +
        // 0 = 3 words, which the header shows as "3".
        val levels = arrayListOf(arrayListOf(WordLevel("1", "w1", grade = "A")), arrayListOf(),
            arrayListOf(WordLevel("2", "w2", grade = "B"), WordLevel("3", "w3", grade = "C")), arrayListOf())
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example", levels))
        UserManager.saveFilters(Filters())
        // The splash loads the songs and artists from the server before the main screen opens.
        KpopManager.loadArtists(true)
        // The test waits for a non-empty song list rather than assuming the load has finished when
        // loadArtists returns.
        waitUntil { KpopManager.getSongs().isNotEmpty() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()

        // The header shows computeLevel() plus one, so a computed level of 0 displays as "1".
        assertEquals("${ProgressStats.INSTANCE.computeLevel() + 1}", main.findViewById<TextView>(R.id.player_title_text).text.toString())
        assertEquals("${UserManager.getStreak()}", main.findViewById<TextView>(R.id.player_duration_text).text.toString())
        assertEquals("3", main.findViewById<TextView>(R.id.player_time_text).text.toString())

        // Collects every TextView in the window so names can be looked up in any carousel.
        val texts = Screens.views(main.window.decorView).filterIsInstance<TextView>().toList()
        val shown = texts.map { it.text.toString() }
        val deck = CategoryRepository.getAllItems().first().name
        // The built-in decks, and the stand-in server's songs and artists.
        assertEquals(listOf<String>(), listOf(deck, "Night Sky", "Warm Heart", "Starlight Avenue", "Blue Harbor") - shown)

        var card: View = texts.first { it.text.toString() == deck }
        // Climbs from the deck's caption to its nearest ancestor with a click listener; the cast
        // throws if it reaches a parent that is not a View.
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MyCardsActivity::class.java.name, opened.component!!.className)
        assertEquals(deck, opened.getStringExtra("label"))
        // Opening a deck also saves it in the filters as the only chosen category.
        assertEquals(listOf(deck), UserManager.getFilters().categories.listOfCategories)
    }
}
