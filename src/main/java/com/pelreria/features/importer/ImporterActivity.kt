/*
 * Hosts the two import pages in one container and switches between them by hiding and showing
 * fragments instead of replacing them. Both fragments are added hidden at creation, the conflict
 * page is shown first, and an intent with a non-empty title extra then brings the importer page on
 * top. The active field records the visible page; the fragments update it from onHiddenChanged,
 * and back handling reads it to choose between the importer's exit dialog and popping the back
 * stack. On every resume, a user with no stored account is sent to SplashActivity.
 */
package com.pelreria.features.importer

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import app.congrats.BaseFragment
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.intro.SplashActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ThemeUtils
import app.binding.FrameBinding
import logging.Logger

class ImporterActivity : BaseActivity() {
    private lateinit var binding: FrameBinding
    private lateinit var conflictFragment: ConflictFragment
    private lateinit var importerFragment: ImporterFragment
    private lateinit var active: BaseFragment

    /**
     * If a fragment with this tag is already registered, it is removed first so the new instance
     * can take the tag. Either way, the new fragment ends up added and hidden.
     */
    private fun addHiddenFragment(tag: String, frag: BaseFragment) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, frag, tag).hide(frag).commit()
        } else {
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, frag, tag)
                .hide(frag)
                .commit()
        }
    }

    private fun showConflictPage() {
        replaceFragment(conflictFragment)
    }

    /**
     * The title is set before the fragment is shown.
     */
    private fun showImporterPage(title: String) {
        importerFragment.setTitle(title)
        replaceFragment(importerFragment)
    }

    /**
     * A missing title extra becomes an empty string and leaves the current page as it is.
     */
    private fun handleIntent(intent: Intent?) {
        if(intent == null) {
            return
        }
        Logger.writer.log("PARSE INTENT")
        val title = intent.getStringExtra(
            "title"
        ) ?: ""
        if(title.length > 0) {
            showImporterPage(title)
        }
    }

    /**
     * Runs on every resume. When no user is stored, it opens SplashActivity and finishes this
     * activity.
     */
    private fun checkLoginState() {
        Logger.writer.log("SPLASH4--------------")
        val context = PelreriaApplication.initSlow()
        val intent = Intent(context, SplashActivity::class.java)

        val hasUser = UserManager.userIsNotEmpty()
        if(!hasUser) {
            startActivity(intent)
            finish()
        }

    }

    /**
     * Sets active before the first replaceFragment call, which hides active. Because
     * conflictFragment is both first and the target, hiding and then showing it leaves it visible.
     */
    private fun initFragments(first: BaseFragment) {
        active = first
        addHiddenFragment("conflict_frag", conflictFragment)
        addHiddenFragment("importer_frag", importerFragment)
    }

    /**
     * Each call with addStack true adds one back stack entry, and navigateBack counts these
     * entries to decide between popping and finishing.
     */
    private fun replaceFragment(frag: BaseFragment, addStack: Boolean = true, animate: Boolean = false) {
        val trans = supportFragmentManager.beginTransaction()
        if(animate) {
            // fade transition
            trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }
        trans
            .hide(active)
            .show(frag)
        if(addStack) {
            trans.addToBackStack(null)
        }
        trans.commit()
    }

    override fun inflateBinding() {
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
    }

    /**
     * After onCreate the conflict page is the only entry, so back finishes the activity. Once the
     * importer page is shown there are two entries, and back pops to the conflict page.
     */
    fun navigateBack() {
        Logger.writer.log("COUCOU back 2 " + fragmentManager.backStackEntryCount)
        val count = supportFragmentManager.backStackEntryCount
        if(count > 1) {
            Logger.writer.log( "COUCOU back 3")
            supportFragmentManager.popBackStack()
        }
        else {
            Logger.writer.log( "COUCOU back 4")
            finish()
        }
    }

    fun onConflictPageShown() {
        AnalyticsLogger.instance.logViewPage("conflict_page")

        ThemeUtils.applyTheme(this)
        this.window.statusBarColor = ThemeUtils.getThemeColor(this, R.attr.colorSurface)

        active = conflictFragment
    }
    fun onImporterPageShown() {
        AnalyticsLogger.instance.logViewPage("importer_page")

        ThemeUtils.applyTheme(this)
        this.window.statusBarColor = ThemeUtils.getThemeColor(this, R.attr.colorSurface)

        active = importerFragment
    }

    /**
     * On the importer page, back asks for confirmation through the exit dialog; on any other page
     * it goes straight to navigateBack.
     */
    override fun onBackPressed() {
        Logger.writer.log("COUCOU back 0000")
        if(active == importerFragment) {
            importerFragment.showExitDialog()
        }
        else {
            navigateBack()
        }
    }

    /**
     * Order matters: fragments must exist before initFragments adds them, and handleIntent runs
     * after showConflictPage, so a title shows the importer page over the hidden conflict page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        conflictFragment = ConflictFragment.create()
        importerFragment = ImporterFragment.create()

        initFragments(conflictFragment)

        showConflictPage()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.hide()

        ThemeUtils.applyStatusBarStyle(window, isDarkMode)

        AnalyticsLogger.instance.logViewPage("importer")
        checkLoginState()
    }

    companion object
}
