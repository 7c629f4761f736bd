/*
 * Hosts a word-review screen. The companion launchers check whether enough review words are
 * available, save the chosen filters through UserManager and start this activity single-top with a
 * label extra. The activity reads that extra in onCreate or onNewIntent and shows a ReviewFragment
 * built with a new ReviewWordsPresenter. While visible, it sends the user to the splash screen
 * when no user is stored and stops speech on pause. Back presses go first to the fragment's filter
 * panel, then to the back stack, then to an exit confirmation.
 */
package com.pelreria.features.review

import app.binding.FrameBinding
import app.matching.ReviewWordsPresenter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.manager.SpeechManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.intro.SplashActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.ReviewWords
import com.pelreria.util.ThemeUtils
import logging.Logger
import java.util.ArrayList

class ReviewActivity : BaseActivity() {

    private lateinit var binding: FrameBinding
    /**
     * Kept so onBackPressed can ask the fragment to collapse its filter; it stays null until a
     * fragment has been shown.
     */
    private var reviewFragment: ReviewFragment? = null

    private fun showReviewFragment(label: String?) {
        // A missing label extra becomes an empty string, so the fragment always receives a
        // non-null label.
        val fragment = ReviewFragment.newInstance(ReviewWordsPresenter(), label ?: "")
        reviewFragment = fragment
        showFragment("review", fragment)
    }

    /**
     * A null intent leaves the current fragment in place. Otherwise a new fragment is shown under
     * the tag "review", and the field is updated to point at it.
     */
    private fun parseIntent(intent: Intent?) {
        if (intent == null) return
        Logger.instance.debug("PARSE INTENT")
        val loadGames = intent.getBooleanExtra("loadGames", false)
        val label = intent.getStringExtra("label")
        if (loadGames) {
            showReviewFragment(label)
        } else {
            showReviewFragment(label)
        }
    }

    /**
     * Because the launchers add FLAG_ACTIVITY_SINGLE_TOP, a relaunch while this activity is on top
     * arrives here instead of creating a new instance, so the new label is parsed again.
     */
    override fun onNewIntent(intent: Intent?) {
        Logger.instance.debug("ON NEW INTENT")
        super.onNewIntent(intent)
        parseIntent(intent)
    }

    /**
     * This runs on every resume, so a user cleared while the screen was in the background still
     * triggers the redirect. Calling finish keeps Back from returning to this screen.
     */
    private fun redirectToSplashIfNoUser() {
        Logger.instance.debug("SPLASH8--------------")
        val app = PelreriaApplication.initSlow()
        val intent = Intent(app, SplashActivity::class.java)
        if (!UserManager.userIsNotEmpty()) {
            startActivity(intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        redirectToSplashIfNoUser()
    }

    override fun onPause() {
        super.onPause()
        SpeechManager.instance.stopSpeaking()
    }

    override fun inflateBinding() {
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
    }

    /**
     * Fragment back-stack entries are popped before any dialog appears. The dialog is shown only
     * when the stack is empty, and "No" just dismisses it.
     */
    fun showExitDialog() {
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AppCompatAlertDialogStyle))
                .setTitle(getString(R.string.review_exit_title))
                .setMessage(getString(R.string.review_exit_question))
                .setPositiveButton(getString(R.string.dialog_yes)) { _, _ -> finish() }
                .setNegativeButton(getString(R.string.dialog_no)) { _, _ -> }
            builder.create().show()
        }
    }

    fun openWordsReview(ids: ArrayList<String>, label: String, type: Int) {
        Logger.instance.debug("loadWords $label $type ids: ${ids.size}")
        finish()
        MyCardsActivity.launchWordList(this, ids, false, label, type)
    }

    fun setupStatusBar() {
        ThemeUtils.setupWindow(window)
        window.statusBarColor = ContextCompat.getColor(this, ThemeUtils.resolveAttribute(this, R.attr.background))
    }

    override fun onBackPressed() {
        // A true result means the press was used to collapse the filter, so no dialog or pop
        // happens.
        if (reviewFragment?.collapseFilterIfExpanded() == true) return
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()
        window.statusBarColor = ContextCompat.getColor(this, ThemeUtils.resolveAttribute(this, R.attr.background))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        parseIntent(intent)
    }

    companion object {
        /**
         * The single game id is wrapped in a one-element list, so the single-game thresholds in
         * launchForGames apply.
         */
        fun launchForGame(context: Context, filters: Filters, gameId: Int, mode: Int, label: String, loadAll: Boolean = false): Boolean {
            val ids = ArrayList<Int>()
            ids.add(gameId)
            return launchForGames(context, filters, ids, mode, label, loadAll)
        }

        /**
         * The checks run in order. First, 20 or more ids from getReviewWordIds launch at once.
         * Next, if the filter lists 10 or more ids, only that reduced list decides. Finally, a
         * single game with at least 10 available words launches. Every launch saves the filters
         * before starting; every refusal shows a toast and returns false.
         */
        fun launchForGames(context: Context, filters: Filters, ids: ArrayList<Int>, mode: Int, label: String, loadAll: Boolean): Boolean {
            val reviewWords = ReviewWords
            val requestReset = 21
            val availableWords = reviewWords.getReviewWordIds(requestReset, filters)
            if (availableWords.size >= 20) {
                val intent = Intent(context, ReviewActivity::class.java).apply {
                    putExtra("loadGames", true)
                    putExtra("label", label)
                }
                UserManager.saveFiltersReview(ids, mode, loadAll, filters)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(intent)
                return true
            }

            if (filters.listOfIds.size >= 10) {
                val filteredIds = reviewWords.filterKnownIds(filters.listOfIds)
                // The caller's Filters object is changed in place, so the saved filters below hold
                // the reduced list.
                filters.listOfIds.clear()
                filters.listOfIds.addAll(filteredIds)

                // One game needs at least 10 remaining ids, and several games need 20. For
                // example, two games with 25 listed ids reduced to 15 get the toast and false.
                if ((ids.size == 1 && filters.listOfIds.size < 10) ||
                    (ids.size > 1 && filters.listOfIds.size < 20)) {
                    Logger.instance.debug("START FOR GAMES 3")
                    Toast.makeText(context, context.getString(R.string.review_words_start_toast), Toast.LENGTH_LONG).show()
                    return false
                } else {
                    val intent = Intent(context, ReviewActivity::class.java).apply {
                        putExtra("loadGames", true)
                        putExtra("label", label)
                    }
                    UserManager.saveFiltersReview(ids, mode, loadAll, filters)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    context.startActivity(intent)
                    return true
                }
            }

            // This is reached only when the filter lists fewer than 10 ids and fewer than 20 words
            // were available.
            return if (availableWords.size >= 10 && ids.size == 1) {
                val intent = Intent(context, ReviewActivity::class.java).apply {
                    putExtra("loadGames", true)
                    putExtra("label", label)
                }
                UserManager.saveFiltersReview(ids, mode, loadAll, filters)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(intent)
                true
            } else {
                Toast.makeText(context, context.getString(R.string.review_words_start_toast), Toast.LENGTH_LONG).show()
                false
            }
        }
    }
}
