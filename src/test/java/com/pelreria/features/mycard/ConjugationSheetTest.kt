/*
 * Checks the conjugation sheet for a verb card. The test seeds one word of kind "v", saves default
 * filters and clicks the main screen's featured card. It starts the card screen that click fired
 * and, once a card is dealt, clicks the card's word. It waits for the ConjugationDialog tagged
 * "conjugate" to have a view. Then it selects each segment of the sheet and compares the set of
 * forms listed under it.
 */
package com.pelreria.features.mycard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.study.WordViewHolder
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.db.io
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.db.word
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.waitUntil
import com.pelreria.data.model.Filters
import com.pelreria.features.main.MainActivity
import features.conjugation.ConjugationDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConjugationSheetTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun aVerbsCardOpensTheConjugationSheetWhoseSegmentsListTheFormsOfTheirLevel() {
        resetDatabases()
        // kind = "v" marks the word as a verb, and it is the only word in the database, so the
        // featured card deals it.
        io { WordDatabase.getDatabase().wordDao().insertWords(listOf(word("2005", "보다", "to see", kind = "v"))) }
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
        // Filters are saved before the main activity is built, because setup() runs its creation
        // at once.
        UserManager.saveFilters(Filters())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()
        main.findViewById<View>(R.id.featuredCard).performClick()
        val cards = Screens.start(shadowOf(main).nextStartedActivity) as MyCardsActivity
        val stack = cards.supportFragmentManager.findFragmentByTag("cards")!!.requireView().findViewById<RecyclerView>(R.id.card_stack_view)
        waitUntil { (stack.adapter?.itemCount ?: 0) > 0 }
        stack.measure(0, 0); stack.layout(0, 0, 1080, 1920)

        // The word above the card's kind label asks the server for the verb's forms.
        (stack.findViewHolderForAdapterPosition(0) as WordViewHolder).wordView.performClick()
        // The safe cast lets the wait pass over a missing or not-yet-created dialog instead of
        // throwing.
        waitUntil { (cards.supportFragmentManager.findFragmentByTag("conjugate") as? ConjugationDialog)?.view != null }
        val sheet = cards.supportFragmentManager.findFragmentByTag("conjugate")!!.requireView()
        val segments = sheet.findViewById<ViewGroup>(R.id.conjugation_segmented_group)
        val list = sheet.findViewById<RecyclerView>(R.id.conjugation_list)

        // Clicks segment child [segment], lays the list out and collects each row's footer text as
        // a set, so row order and repeats do not matter. Every row must fit in the 1920-pixel
        // height, or its holder is null and the !! fails.
        fun shown(segment: Int): Set<String> {
            segments.getChildAt(segment).performClick()
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.adapter!!.itemCount).map {
                list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.row_footer_text).text.toString()
            }.toSet()
        }
        // The -고 form belongs to every level.
        assertEquals(setOf("봐요", "봤어요", "볼 거예요", "보고"), shown(1))
        // Segments are checked in the order 1, 2, 0, so each selection has to replace the previous
        // segment's rows rather than add to them.
        assertEquals(setOf("봅니다", "보고"), shown(2))
        assertEquals(setOf("봐", "보고"), shown(0))
    }
}
