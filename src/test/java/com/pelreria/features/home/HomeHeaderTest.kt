/*
 * Builds the home header's level and streak cards straight from the application context for a user
 * whose third word list holds a grade A and a grade B word and whose fourth holds a grade C word.
 * The level card counts the user's A words and C words separately, and the streak card shows
 * today's count against the daily goal next to the stored streak.
 */
package com.pelreria.features.home

import android.app.Application
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.pelreria.R
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.WordLevel
import com.pelreria.features.home.top.LevelView
import com.pelreria.features.home.top.StreakView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeHeaderTest {

    @Test
    fun theLevelAndStreakCardsShowTheStoredUsersGradesAndDailyGoal() {
        resetDatabases()
        val graded = listOf(WordLevel("1", "w1", grade = "A"), WordLevel("2", "w2", grade = "B"), WordLevel("3", "w3", grade = "C"))
        UserManager.setGlobalUser(UserEntity("u1", "Min", "min@guest.example",
            arrayListOf(arrayListOf(), arrayListOf(), ArrayList(graded.take(2)), ArrayList(graded.drop(2)))))
        // AppTheme is set on the application before the views are inflated from it, so their
        // themed attributes resolve.
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }

        val level = LevelView(context)
        assertEquals("1 words graded A", level.findViewById<TextView>(R.id.tv_points).text.toString())
        assertEquals("1 words graded C", level.findViewById<TextView>(R.id.tv_wrong).text.toString())
        // With no words in the letter decks every threshold is 0, so any grade is past the last level.
        assertEquals("Level 15", level.findViewById<TextView>(R.id.tv_level).text.toString())

        val streak = StreakView(context)
        // Nothing has been practised in this test, so the daily count is 0 next to the goal.
        assertEquals("0/400", streak.findViewById<TextView>(R.id.tv_card_name).text.toString())
        // Compared with UserManager.getStreak() rather than a fixed number, since the streak is
        // computed there.
        assertEquals("${UserManager.getStreak()}", streak.findViewById<TextView>(R.id.tv_streak).text.toString())
    }
}
