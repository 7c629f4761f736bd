/*
 * Checks under Robolectric that shared links open the right screens. Each test builds or obtains a
 * link, resolves it the way a VIEW intent is resolved, starts the activity that answers it, and
 * then starts every screen that activity launches in turn. Before each test, setUp clears the
 * databases and seeds a word with id "7" and a user. This gives both the card link and the shared
 * category a word that exists. The open helper returns the whole chain of started activities. The
 * tests filter that chain by type to check that the main screen sits under the target screen.
 */
package com.pelreria.features.intro

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.decks.CommunityCategory
import app.decks.CustomDeck
import app.study.WordViewHolder
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.word
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.features.categories.CategoriesActivity
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.CardBinder
import data.sync.RetrofitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedLinksTest {
    /**
     * Applied as a JUnit rule, so it wraps every test in the class, including the server call in
     * the category test.
     */
    @get:Rule val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        resetDatabases()
        io {
            WordDatabase.getDatabase().wordDao().insertWords(listOf(word("7", "사과", "apple")))
            UserDatabase.getDatabase().userDao().insert(UserEntity("u1", "Jun", "jun@mail.example"))
        }
    }

    /** Opens [link] as Android does: the activity that answers a VIEW of it, then the screens it starts (the latest first). */
    private fun open(link: String): List<Activity> {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // single() fails the test unless exactly one activity answers the link, so a second
        // matching intent filter would break all three tests.
        val info = app.packageManager.queryIntentActivities(view, 0).single().activityInfo
        // The VIEW intent is pinned to the resolved class before it is started, so the first entry
        // of the returned list is always the activity that answered the link.
        val shown = mutableListOf(Screens.start(view.setClassName(app, info.name)))
        while (true) {
            // Each started screen may start another, so the loop keeps starting them until
            // Screens.next gives null and then returns everything shown.
            val next = Screens.next(10) ?: return shown
            shown += Screens.start(next)
        }
    }

    @Test
    fun aCardLinkSharedFromAWordCardOpensThatCard() {
        // The card's share button sends the link CardBinder builds.
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
        // A bare activity launches the card screen, so the intent that launchWordCard fires can be
        // read back from its shadow.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        MyCardsActivity.launchWordCard(caller, "7", true, "")
        val cards = Screens.start(shadowOf(caller).nextStartedActivity) as MyCardsActivity
        val stack = cards.supportFragmentManager.findFragmentByTag("cards")!!.requireView().findViewById<RecyclerView>(R.id.card_stack_view)
        // The stack fills asynchronously, and it needs a layout before
        // findViewHolderForAdapterPosition returns a holder for position 0.
        waitUntil { (stack.adapter?.itemCount ?: 0) > 0 }
        stack.measure(0, 0); stack.layout(0, 0, 1080, 1920)
        (stack.findViewHolderForAdapterPosition(0) as WordViewHolder).checkAnimation.performClick()
        // The shared text can hold more than the link, so the regex keeps the first run of
        // non-whitespace that starts with https.
        val sent = Screens.next()!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = Regex("https://\\S+").find(sent)!!.value

        val shown = open(link)
        assertEquals(1, shown.filterIsInstance<MainActivity>().size)
        // The card screen reached through the link must carry the seeded word's id "7" in its card
        // extra.
        assertEquals("7", shown.filterIsInstance<MyCardsActivity>().single().intent.getStringExtra("card"))
    }

    @Test
    fun aCategoryLinkOpensTheCommunityCategorysDetail() {
        // Another user shared it with the community, as the category list's share does.
        val deck = CustomDeck().apply { setCategoryId("cat-42"); setCategoryName("Travel"); replaceCards(listOf("7")) }
        // The deck holds one card, id "7", so the header asserted below is the name "Travel" with
        // a count of 1.
        runBlocking { RetrofitProvider.getService().insertCategory(CommunityCategory.toCommunityCat(deck), "shared") }
        val shown = open(CardBinder.buildCategoryUri("cat-42").toString())
        assertEquals(1, shown.filterIsInstance<MainActivity>().size)
        val categories = shown.filterIsInstance<CategoriesActivity>().single()
        // The detail fragment is read only after pending work settles, since the categories screen
        // is already started by then.
        Screens.settle()
        val detail = categories.supportFragmentManager.findFragmentByTag("categories_details")!!
        assertEquals(false, detail.isHidden)
        assertEquals("Travel (1)", detail.requireView().findViewById<TextView>(R.id.headerText).text.toString())
    }

    @Test
    fun aLinkOfAnUnknownTypeOpensTheMainScreenOnly() {
        // A type that is neither a card nor a category yields exactly the splash screen and then
        // the main screen, in that order, and nothing after them.
        val shown = open("https://wordcards.example/song?id=7&type=song")
        assertEquals(listOf(SplashActivity::class.java, MainActivity::class.java), shown.map { it.javaClass })
    }
}
