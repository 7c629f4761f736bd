/*
 * Drives the grammar analysis screen under Robolectric, reached from the main screen's drawer,
 * while BackendRule provides the backend that answers the analyses. openFromDrawer opens the
 * screen the way a user does. send types a sentence and submits it through the editor action.
 * count and rows read what the result list shows. setUp signs a user in, stores default Filters,
 * empties today's analysis counter and puts the device online, so each test starts with no
 * analyses counted.
 */
package com.pelreria.features.analysis

import android.app.Activity
import android.content.ClipboardManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.data.model.Filters
import com.pelreria.features.main.MainActivity
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.DateHelper
import com.pelreria.util.RemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AnalysisTest {
    @get:Rule val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
        UserManager.saveFilters(Filters())
        // A day without analyses yet (the preferences outlive a test in this process).
        PreferencesManager.putString2("grammar_current", "")
        // The device reports an internet connection for the whole test.
        Screens.goOnline()
    }

    /** The analysis screen as the drawer of the main screen opens it. */
    private fun openFromDrawer(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main screen is built and settled first, so the drawer exists and its startup work is
        // done. next then waits for the activity that the drawer item starts, and the test checks
        // that it is the analysis screen before starting it.
        Screens.settle()
        Screens.pickDrawerItem(main, R.id.action_analysis)
        val opened = Screens.next()!!
        assertEquals(AnalysisActivity::class.java.name, opened.component!!.className)
        return Screens.start(opened)
    }

    private fun send(screen: Activity, sentence: String) {
        val input = screen.findViewById<EditText>(R.id.searchInput)
        input.setText(sentence)
        // The editor's Done action is what submits the sentence, as the keyboard key would.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    private fun rows(screen: Activity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Under Robolectric the list creates no row views until it is measured and laid out.
        // Measuring with zero specs leaves the size unspecified, and the 8000-pixel height leaves
        // room for every row, so childCount covers all items.
        list.measure(0, 0); list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    /**
     * Counts the adapter's items whether they are laid out or not, so the count can be polled
     * while answers arrive.
     */
    private fun count(screen: Activity) = screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    @Test
    fun theDrawersGrammarAnalysisOpensTheScreenWhereASentencesAnalysisShowsBelowItAndATapCopiesIt() {
        val screen = openFromDrawer()
        assertEquals(app.getString(R.string.grammar_analysis), screen.title)
        // Before any sentence is sent, the list holds one item.
        assertEquals(1, count(screen))

        send(screen, "친구는 학교에 가요")
        // Each analysis adds two rows, the sentence and its answer, so one sentence takes the list
        // from 1 to 3 items.
        waitUntil { count(screen) == 3 }

        val rows = rows(screen)
        assertEquals("친구는 학교에 가요", rows[1])
        // The backend looked up each word of this sentence: the words, their forms and the endings after them.
        assertTrue(rows[2], rows[2].contains("친구는: 친구 (friend) + 는 (topic particle)"))
        assertTrue(rows[2], rows[2].contains("학교에: 학교 (school) + 에 (place or time particle)"))
        assertTrue(rows[2], rows[2].contains("가요: 가다 (to go, present form)"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_indicator).visibility)
        // The one analysis was added to today's counter.
        assertEquals(1, DateHelper.getCounter("grammar_current"))

        // A tap on the answer copies it.
        screen.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(2).findViewById<View>(R.id.content).performClick()
        // The clipboard holds exactly the answer row's text.
        assertEquals(rows[2], app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aSentenceWithoutHangulOrOfOneLetterIsRefusedAndNothingIsSent() {
        val screen = openFromDrawer()

        send(screen, "I go to school")
        assertEquals(app.getString(R.string.word_contains_no_korean), ShadowToast.getTextOfLatestToast())
        send(screen, "가")
        assertEquals(app.getString(R.string.word_too_short), ShadowToast.getTextOfLatestToast())

        // Settling lets any queued work run first. The unchanged count then shows that neither
        // sentence was sent, not only that no answer had arrived yet.
        Screens.settle()
        assertEquals(1, count(screen))
        assertEquals(0, DateHelper.getCounter("grammar_current"))
    }

    @Test
    fun pastTheDailyLimitAFreeUserIsOfferedTheUpgradeInsteadAndAPremiumUserIsNot() {
        val screen = openFromDrawer()
        // The free limit comes from the remote config helper, so the loop follows whatever value
        // it returns.
        val limit = RemoteConfigHelper.getGrammarLimit().toInt()
        repeat(limit) {
            send(screen, "우리는 밥을 먹어요")
            // it counts from 0, so after the k-th sentence the list holds 1 + 2k items; with a
            // limit of 3 the waits are for 3, 5 and 7.
            waitUntil { count(screen) == 3 + 2 * it }
        }
        assertEquals(limit, DateHelper.getCounter("grammar_current"))

        send(screen, "우리는 밥을 먹어요")
        assertEquals(app.getString(R.string.grammar_limit_reached), ShadowToast.getTextOfLatestToast())
        // The refusal starts the upgrade screen. Reading nextStartedActivity also takes that
        // intent off the queue, which the null check at the end relies on.
        assertEquals(UpgradeOverviewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        Screens.settle()
        // The sentence beyond the limit leaves the list at 1 + 2 × limit items and the counter at
        // limit.
        assertEquals(1 + 2 * limit, count(screen))
        assertEquals(limit, DateHelper.getCounter("grammar_current"))

        // Premium users have no limit.
        UserManager.setPremium(true)
        send(screen, "우리는 밥을 먹어요")
        // After setPremium the same sentence is analysed, which brings the list to 3 + 2 × limit
        // items.
        waitUntil { count(screen) == 3 + 2 * limit }
        // No activity has started since the upgrade screen was taken off the queue, so a premium
        // user is not offered the upgrade.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
