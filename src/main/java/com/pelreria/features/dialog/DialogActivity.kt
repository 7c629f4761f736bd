/*
 * Hosts a list fragment, a detail fragment and a search fragment in one container, and switches
 * between them by hiding and showing rather than replacing. All three are added hidden in
 * onCreate. parseIntent then picks one from the launching intent. replaceFragment hides
 * activeFragment, shows the target, and can record the switch on the back stack. replaceFragment
 * does not change activeFragment itself; it changes only in setupFragments and the show*Fragment
 * methods, which the detail fragment calls when it is unhidden. onResume sends the user to the
 * splash screen when no user is stored.
 */
package com.pelreria.features.dialog

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import app.binding.FrameBinding
import app.congrats.BaseFragment
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.entity.DialogEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.categories.CategoriesSearchFragment
import com.pelreria.features.intro.SplashActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ThemeUtils
import logging.Logger

class DialogActivity : BaseActivity() {
    companion object
    private lateinit var binding: FrameBinding

    private lateinit var activeFragment: BaseFragment
    private lateinit var dialogsFragment: DialogListFragment
    private lateinit var dialogDetailFragment: DialogDetailFragment
    private lateinit var dialogSearchFragment: CategoriesSearchFragment
    /**
     * True when the last parsed intent carried a search extra; in that case parseIntent shows no
     * fragment at all.
     */
    private var isSearching = false

    // Adds the fragment hidden, replacing any fragment already registered under the same tag
    private fun addHiddenFragment(tag: String, frag: BaseFragment) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, frag, tag).hide(frag).commit()
        } else {
            // The old instance is removed with commitNow, so the removal has run before the add is
            // queued and the tag ends up bound only to frag.
            supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, frag, tag).hide(frag).commit()
        }
    }

    fun showDetail(dialog: DialogEntity, addStack: Boolean = true) {
        // commit is asynchronous, so setDialog below runs before the detail fragment's
        // onHiddenChanged refresh, which then renders this dialog.
        replaceFragment(dialogDetailFragment, addStack)
        dialogDetailFragment.setDialog(dialog)
    }

    fun search(search:String = "") {
        // The query is set before the switch so the search fragment already has it when it becomes
        // visible.
        dialogSearchFragment.setSearchQuery(search)
        replaceFragment(dialogSearchFragment, true)
    }

    private fun parseIntent(intent: Intent?) {
        Logger.writer.log("HERE HERE parseIntent")
        if (intent == null) return
        val words: ArrayList<String>? =
            intent.getStringArrayListExtra("words")
        val loadDetails: Boolean = intent.getBooleanExtra("loadDetails", false)
        val search: String? = intent.getStringExtra("search")
        isSearching = search != null

        // loadDetails alone also opens the detail screen; setWords(null) then only clears the
        // previous word list.
        val hasWords = loadDetails || words != null
        if (!isSearching) {
            if (hasWords) {
                // As in showDetail, the words are set before the queued transaction runs and
                // unhides the fragment.
                replaceFragment(dialogDetailFragment, true)
                dialogDetailFragment.setWords(words)
            } else {
                // With no words the list is shown without hiding activeFragment or adding a back
                // stack entry.
                supportFragmentManager.beginTransaction().show(dialogsFragment).commit()
            }
        }
    }

    private fun redirectToSplashIfNeeded() {
        Logger.writer.log("SPLASH3--------------")
        val splashIntent = Intent(PelreriaApplication.appContext, SplashActivity::class.java)
        // A false result means no stored user, so the splash screen is started and this activity
        // is finished.
        if (!UserManager.userIsNotEmpty()) {
            startActivity(splashIntent)
            finish()
        }
    }

    private fun setupFragments(frag: BaseFragment) {
        // The list fragment counts as active first, so the first replaceFragment hides it.
        activeFragment = frag
        addHiddenFragment("dialogs", dialogsFragment)
        addHiddenFragment("dialog_details", dialogDetailFragment)
        addHiddenFragment("dialog_search", dialogSearchFragment)
    }

    private fun replaceFragment(frag: BaseFragment, addStack: Boolean = true, animate: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
        if (animate) transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // With addStack the hide/show pair is recorded, so popBackStack in navigateBack reverses
        // it.
        transaction.hide(activeFragment).show(frag)
        if (addStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    override fun inflateBinding() {
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
    }

    fun navigateBack() {
        // Back pops the last recorded switch; with an empty stack, e.g. when the list was shown
        // directly, the activity closes.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    fun showDetailFragment() {
        AnalyticsLogger.logViewPage("dialog_details")
        ThemeUtils.applyTheme(this)
        window.statusBarColor = ThemeUtils.getThemeColor(this, R.attr.cardBackground)
        // The detail fragment calls this when it becomes visible; the next replaceFragment hides
        // whatever is recorded here.
        activeFragment = dialogDetailFragment
    }

    fun showSearchFragment() {
        AnalyticsLogger.logViewPage("dialogs_search")
        ThemeUtils.applyTheme(this)
        window.statusBarColor = ThemeUtils.getThemeColor(this, R.attr.cardBackground)
        activeFragment = dialogSearchFragment
    }

    fun showDialogsFragment() {
        ThemeUtils.applyTheme(this)
        window.statusBarColor =
            ContextCompat.getColor(this, ThemeUtils.getThemeColorRes(this, R.attr.cardBackground))
        // Same as showDetailFragment, but the colour is resolved through a resource id and no page
        // view is logged.
        activeFragment = dialogsFragment
    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // New instances are made on every create, and addHiddenFragment replaces any fragment restored
        // under the same tag.
        dialogsFragment = DialogListFragment.newInstance()
        dialogDetailFragment = DialogDetailFragment.newInstance()
        dialogSearchFragment = CategoriesSearchFragment.newInstance()
        setupFragments(dialogsFragment)
        // parseIntent runs after setupFragments because replaceFragment needs activeFragment to be
        // initialised.
        parseIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A relaunch into this running instance is parsed like a fresh intent; the fragments are
        // not recreated.
        parseIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.hide()
        ThemeUtils.setStatusBarStyle(window, isDarkMode)
        AnalyticsLogger.logViewPage("dialogs")
        redirectToSplashIfNeeded()
    }

}
