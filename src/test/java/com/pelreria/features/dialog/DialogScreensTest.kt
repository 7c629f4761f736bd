/*
 * Tests DialogActivity under Robolectric with the plain Application and a BackendRule backend.
 * Started with a "words" list, the activity shows a heading line at once and one paragraph per
 * word when the backend answers. Started without words, it lists the dialogs saved in
 * DialogDatabase. Every test first resets the databases and sets user u1. Rows are read only after
 * the RecyclerView is measured and laid out by hand, since its children exist only after a layout
 * pass.
 */
package com.pelreria.features.dialog

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.data.db.DialogDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.entity.DialogEntity
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogScreensTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun setUp() {
        resetDatabases()
        UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example", arrayListOf(arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf())))
    }

    private fun texts(list: RecyclerView): List<String> {
        // The measure and the 1080 by 4000 layout make the adapter bind rows to child views. The
        // tall height keeps every row of these short lists on screen, so childCount matches
        // itemCount.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun aDialogIsWrittenFromTheGivenWordsOneParagraphPerLine() {
        val intent = Intent(Intent.ACTION_MAIN).putStringArrayListExtra("words", arrayListOf("w1", "w2"))
        val activity = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.dialog_recycler)
        // Three rows are expected: the heading plus one paragraph for each of the two words, in
        // the order given.
        waitUntil { (list.adapter?.itemCount ?: 0) == 3 }
        val lines = texts(list)
        assertEquals("Here is a Korean dialog generated from the following words: w1, w2", lines[0])
        assertTrue(lines[1].contains("w1") && lines[2].contains("w2"))
    }

    @Test
    fun theDialogsButtonsTappedBeforeItArrivesDoNothingAndItStillShows() {
        // The backend's answer reaches the screen only when this scheduler is let run.
        val arrival = TestScheduler()
        // The handler must be set before the activity is built, so that the activity's main-thread
        // work is queued on this scheduler.
        RxAndroidPlugins.setMainThreadSchedulerHandler { arrival }
        try {
            val intent = Intent(Intent.ACTION_MAIN).putStringArrayListExtra("words", arrayListOf("w1", "w2"))
            val activity = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.dialog_recycler)
            // Only the line naming the words is there yet.
            assertEquals(1, list.adapter!!.itemCount)
            // Both taps come while the answer is still held back. The test passes only if they
            // neither crash nor stop the dialog from arriving.
            activity.findViewById<View>(R.id.dialog_empty_layout).performClick()
            activity.findViewById<View>(R.id.dialog_empty_image).performClick()
            // Each poll releases the queued work, so the answer arrives within the wait.
            waitUntil { arrival.triggerActions(); (list.adapter?.itemCount ?: 0) == 3 }
        } finally {
            // The reset sits in finally, so a failing assertion does not leave later tests on the
            // test scheduler.
            RxAndroidPlugins.reset()
        }
    }

    @Test
    fun theSavedDialogsAreListedByTheirWords() {
        // A saved dialog with id 7 and two highlights. The row title joins the highlights with ",
        // ", and the subtitle names the id.
        io { DialogDatabase.getDatabase().dialogDao().insertDialog(DialogEntity(7, "A: 안녕", type = 0, highlights = arrayListOf("안녕", "친구"))).blockingAwait() }
        // Without the "words" extra the activity shows saved dialogs, in toolbarRecyclerView.
        val activity = Robolectric.buildActivity(DialogActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.toolbarRecyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val row = list.getChildAt(0)
        assertEquals("안녕, 친구", row.findViewById<TextView>(R.id.rowTitle).text.toString())
        assertEquals("Dialog 7", row.findViewById<TextView>(R.id.subtitleText).text.toString())
    }
}
