/*
 * Hosts a card test screen. On first creation only, onCreate themes the window and places a
 * WordCardsFragment under the tag "test" into R.id.content. Each resume logs a page view. When
 * UserManager reports no user, it sends the user to SplashActivity and finishes this screen. Back
 * presses go through showExitDialog, which pops fragment back stack entries first and asks for
 * confirmation only once none remain. Pausing stops any speech in progress.
 */
package com.pelreria.features.test

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.binding.FrameBinding
import app.study.WordsPresenter
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.manager.SpeechManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.intro.SplashActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ThemeUtils
import logging.Logger

class TestsActivity : BaseActivity() {

    private lateinit var binding: FrameBinding

    override fun inflateBinding() {
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
    }

    private fun redirectIfNoUser() {
        Logger.info("SPLASH12--------------")
        val firstLaunch =
            Intent(PelreriaApplication.initSlow(), SplashActivity::class.java)
        // The double negation means the redirect runs only when no user is present, and finish()
        // keeps this screen off the back stack behind the splash.
        if (!UserManager.userIsNotEmpty()) {
            startActivity(firstLaunch)
            finish()
        }
    }

    fun showExitDialog() {
        val fm = supportFragmentManager
        // For example, with one entry stacked, the first back press pops it and the second shows
        // the confirmation dialog.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme))
            builder.setTitle(getString(R.string.finish_test_title))
            builder.setMessage(getString(R.string.finish_test_message))
            // Only the positive button closes the activity; the negative handler is empty, so
            // choosing it just dismisses the dialog.
            builder.setPositiveButton(getString(R.string.yes)) { _: DialogInterface?, _: Int -> finish() }
            builder.setNegativeButton(getString(R.string.no)) { _: DialogInterface?, _: Int -> }
            val alert = builder.create()
            alert.show()
        }
    }

    fun openCardsForReview(ids: ArrayList<String>, type: Int) {
       val title =  getString(R.string.study_learn_title)
       MyCardsActivity.launchWordList(this, ids, false, title, type)
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        ThemeUtils.applyTheme(this)
        this.window.statusBarColor =
            ContextCompat.getColor(this, ThemeUtils.resolveAttribute(this, R.attr.backgroundColor))
        // Skipping this on recreation avoids stacking a second fragment over the one the fragment
        // manager restores under the same container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(
            R.id.content,
            WordCardsFragment.create(WordsPresenter()),
            "test"
        ).commit()
    }

    override fun onPause() {
        super.onPause()
        SpeechManager.stopSpeaking()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logViewPage("test")
        redirectIfNoUser()
    }
}
