/*
 * Checks the progress charts screen, reached from the main screen's drawer header, against a
 * backend rule and freshly reset databases. The words helper builds grade A levels whose word and
 * translation come from each id. The user helper turns those levels into the global user.
 * openChartsFromMain opens the screen as a person would, and page selects a pager page and forces
 * a layout so that page's fragment exists before its views are read. The tests cover the weekly
 * bar chart built from stored snapshots, the level pie with its legend and word list, and the
 * empty state with its button home.
 */
package com.pelreria.features.snapshot

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.SnapshotDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.data.model.WordLevel
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.DateHelper
import java.time.Duration
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgressChartsTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun setUp() = resetDatabases()

    /**
     * For id "3" this gives WordLevel("3", "w3", "t3", grade = "A"), and the results are collected
     * into a new ArrayList.
     */
    private fun words(vararg ids: String) = ArrayList(ids.map { WordLevel(it, "w$it", "t$it", grade = "A") })

    /**
     * Each list passed becomes one level of lvl, in order. The user is made global and also
     * returned, so a test can keep changing its levels.
     */
    private fun user(vararg levels: ArrayList<WordLevel>) =
        UserEntity("u1", "Min", "min@mail.example", arrayListOf(*levels)).also { UserManager.setGlobalUser(it) }

    /** As a person would: the main screen, a tap on the drawer header's profile, then the screen that opens. */
    private fun openChartsFromMain(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.headerBinding.message.performClick()
        // Advances the main looper 300 ms so whatever the click posts has run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SnapshotActivity::class.java.name, opened.component!!.className)
        // The recorded intent is handed to Screens.start, so the charts screen is really created
        // from it.
        return Screens.start(opened)
    }

    /** Shows the pager's [page] and lays the screen out, so the page's fragment is made; returns it. */
    private fun page(charts: Activity, page: Int): Fragment {
        charts.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(page, false)
        val root = charts.window.decorView
        // Exact 1080 by 1920 specs give the pager a non-zero size, which its RecyclerView needs
        // before it binds a page.
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        // The pager's host fragment is tagged history, and its pages are child fragments.
        // ViewPager2's FragmentStateAdapter tags each page as f plus its item id, which is the
        // position unless getItemId is overridden.
        val pager = (charts as SnapshotActivity).supportFragmentManager.findFragmentByTag("history")!!
        return pager.childFragmentManager.findFragmentByTag("f$page")!!
    }

    @Test
    fun theDayChartHoldsABarForEachDayWithStudyStoredWithItsLevelCounts() {
        val today = DateHelper.nowCalendar
        val yesterday = DateHelper.nowCalendar.apply { add(Calendar.DAY_OF_YEAR, -1) }
        // Level counts 1, 2, 0, 1 go into yesterday's stored snapshot.
        val studied = user(words("1"), words("2", "3"), words(), words("4"))
        io {
            SnapshotDatabase.getDatabase().snapshotDao().insert(SnapshotDatabase.createSnapshot(studied,
                yesterday.get(Calendar.DAY_OF_MONTH), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.YEAR)))
        }
        // Today one more word is mastered and one is uncertain; the user's store writes today's counts.
        studied.lvl[0].add(studied.lvl[1].removeAt(0))
        studied.lvl[2].add(WordLevel("5", "w5", "t5", grade = "B"))
        UserManager.updateSnapshotPoints()
        val dao = SnapshotDatabase.getDatabase().snapshotDao()
        // Polls until both days have a row in the date range, so today's write is in place before
        // the screen opens.
        waitUntil { io { dao.findBetween(DateHelper.formatDateKey(yesterday), DateHelper.formatDateKey(today)).blockingFirst().size } == 2 }

        val charts = openChartsFromMain()
        val tabs = charts.findViewById<TabLayout>(R.id.player_tab_layout)
        // Three pages, in this order; the bar chart is the second, at index 1.
        assertEquals(listOf("Word levels", "This week", "Previous months"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val chart = page(charts, 1).requireView().findViewById<BarChart>(R.id.chart)
        // The bar data arrives after the view exists, so the test polls for it.
        waitUntil { chart.data != null }

        val bars = chart.data!!.dataSets.single().entries
        // Seven bars, one per day shown; days with no snapshot have zero height.
        assertEquals(7, bars.size)
        // Each bar is stacked: x is the day of the year and yVals holds the four level counts. The
        // filter keeps only the days with study.
        val studiedBars = bars.filter { it.y > 0f }.map { it.x.toInt() to it.yVals.toList() }
        assertEquals(listOf(yesterday.get(Calendar.DAY_OF_YEAR) to listOf(1f, 2f, 0f, 1f), today.get(Calendar.DAY_OF_YEAR) to listOf(2f, 1f, 1f, 1f)),
            studiedBars)
    }

    @Test
    fun theLevelPieHasASliceForEachLevelAndItsListOpensTheWordsCards() {
        // Counts 2, 1, 0, 3, which total 6 words.
        user(words("1", "2"), words("3"), words(), words("4", "5", "6"))
        val charts = openChartsFromMain()
        val view = page(charts, 0).requireView()

        val pie = view.findViewById<PieChart>(R.id.chart)
        assertEquals(listOf(2f, 1f, 0f, 3f), pie.data!!.dataSet.entries.map { it.value })
        // An empty level shows a dash instead of 0, and the note gives the total.
        assertEquals(listOf("2", "1", "—", "3", "6 words"),
            listOf(R.id.value1_text, R.id.value2_text, R.id.value3_text, R.id.value4_text, R.id.note_text).map { view.findViewById<TextView>(it).text.toString() })

        // The first level with words is shown first; a level's row shows that level's words instead.
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter!!.itemCount)
        // row4 belongs to the fourth level, which holds 3 words.
        view.findViewById<View>(R.id.row4_layout).performClick()
        assertEquals(3, list.adapter!!.itemCount)
        // A tap on the familiar slice (a sixth of the ring, from 120 to 180 degrees clockwise from the top) shows its word.
        val radius = minOf(pie.width, pie.height) / 4f
        val angle = Math.toRadians(150.0 - 90.0)
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
            pie.width / 2f + radius * cos(angle).toFloat(), pie.height / 2f + radius * sin(angle).toFloat(), 0))
        // The list narrows to the familiar level's single word, and the title names the count and
        // the level.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("1 word: Familiar", view.findViewById<TextView>(R.id.chart_title_text).text.toString())

        // Measure and layout make the list create its row views, so child 0 exists to be clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        val card = shadowOf(charts).nextStartedActivity
        assertEquals(MyCardsActivity::class.java.name, card.component!!.className)
    }

    @Test
    fun aUserWithNoStudySeesTheEmptyStateAndZeroBars() {
        user(words(), words(), words(), words())
        val charts = openChartsFromMain()
        val view = page(charts, 0).requireView()

        // An all-zero pie draws one placeholder slice; the legend panel replaces the word list.
        assertEquals(listOf(0f, 0f, 0f, 0f, 1f), view.findViewById<PieChart>(R.id.chart).data!!.dataSet.entries.map { it.value })
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.legend_layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.recycler_view).visibility)
        assertEquals(listOf("—", "0 words"), listOf(R.id.value1_text, R.id.note_text).map { view.findViewById<TextView>(it).text.toString() })

        val chart = page(charts, 1).requireView().findViewById<BarChart>(R.id.chart)
        waitUntil { chart.data != null }
        // A yMax of 0 means every one of the seven bars has zero height.
        assertEquals(0f, chart.data!!.yMax)

        // The empty state's button leads back to MainActivity.
        view.findViewById<View>(R.id.button).performClick()
        val home = shadowOf(charts).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
    }
}
