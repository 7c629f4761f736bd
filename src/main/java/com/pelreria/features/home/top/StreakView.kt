/*
 * Builds a streak card: it inflates the card_streak layout, caches four child views in init and
 * fills them from the stored point goal, ProgressStats' current points and UserManager's current
 * and longest streaks. The lateinit fields must be set before updateViews reads them, and every
 * constructor calls init to ensure that. refresh re-reads the same sources and rewrites the views.
 */
package com.pelreria.features.home.top

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.util.ProgressStats

import logging.Logger

class StreakView : LinearLayout {

    private lateinit var goalValue: TextView
    private lateinit var streakValue: TextView
    private lateinit var streakLongValue: TextView
    private lateinit var progressBar: ProgressBar

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?) : super(context!!) {
        init()
    }

    private fun init() {
        addView(inflate(context, R.layout.card_streak, null))

        goalValue = findViewById(R.id.tv_card_name)
        streakValue = findViewById(R.id.tv_streak)
        streakLongValue = findViewById(R.id.tv_longest_streak)
        progressBar = findViewById(R.id.progress_bar)

        updateViews()
    }

    private fun updateViews() {
        val goal = PreferencesManager.getString("point_goal", "400")

        val currentPoints = ProgressStats.INSTANCE.computeCurrentPoints()

        Logger.log("UPDATE getStreak2")

        val streak = UserManager.getStreak()
        val longStreak = UserManager.getLongStreak()

        goalValue.text = "" + currentPoints + "/" + goal
        streakValue.text = streak.toString()
        streakLongValue.text = longStreak.toString()

        // The ratio is scaled by 1000; for example 100/400 gives 250. A goal of "0" yields
        // infinity, which toInt turns into Int.MAX_VALUE, or NaN, which becomes 0, when the points
        // are also 0.
        progressBar.progress = (1000 * (currentPoints / goal.toDouble())).toInt()

    }

    /**
     * Public entry for callers to redraw after the points or streaks change; construction alone
     * fills the views only once.
     */
    fun refresh() {
        updateViews()
    }

    fun setTitle(title: String) {
        val txtTitle = findViewById<TextView>(R.id.tv_title)
        txtTitle.text = title
    }
}
