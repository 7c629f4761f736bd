/*
 * Hosts the quiz screens as six fragments that stay attached to one container and are toggled by
 * hiding and showing rather than by replacement. onCreate builds the fragments, adds them all
 * hidden, then routes the launch intent, and later intents take the same route through
 * onNewIntent. Navigation goes through switchFragment, which hides the fragment that
 * activeFragment names and shows the target. activeFragment changes only in setupFragments and the
 * show* methods.
 */
package com.pelreria.features.quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import app.binding.FrameBinding
import app.category3.QuizPresenter
import app.congrats.BaseFragment
import app.decks.Category
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.categories.CommunitySearchFragment
import com.pelreria.features.intro.SplashActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ThemeUtils
import model.Quiz
import logging.Logger

class QuizActivity : BaseActivity() {

    private lateinit var binding: FrameBinding

    private lateinit var activeFragment: BaseFragment
    private lateinit var communityFragment: QuizCommunityFragment
    private lateinit var quizzesFragment: QuizzesFragment
    private lateinit var quizPlayFragment: CardQuizFragment
    private lateinit var quizDetailFragment: QuizMenuFragment
    private lateinit var quizzesSearchFragment: QuizzesSearchFragment
    private lateinit var communitySearchFragment: CommunitySearchFragment
    private var searching = false

    /**
     * Every fragment is added hidden. If one with the same tag already exists, as after the
     * FragmentManager restores fragments on recreation, it is removed with commitNow first so that
     * the removal completes before the new instance takes the tag.
     */
    private fun replaceFragment(tag: String, frag: BaseFragment) {

        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null)
            supportFragmentManager.beginTransaction().add(R.id.fragContainer, frag,tag).hide(frag).commit()
        else {
            supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            supportFragmentManager.beginTransaction().add(R.id.fragContainer, frag,tag).hide(frag).commit()
        }
    }

    override fun inflateBinding() {
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
    }

    private fun loadQuizDetails(id: String?) {
        if (id == null) return
        quizDetailFragment.removeWordById(id)
    }

    /**
     * Routing priority is search, then loadDetails, then fetchDetails. The quizzes list is shown
     * directly only when none of these extras is set.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val loadDetails = intent.getBooleanExtra("loadDetails", false)
        val search = intent.getStringExtra("search")
        searching = search != null
        val fetchDetails = intent.getBooleanExtra("fetchDetails", false)
        if (searching)
            search(search!!)
        else if (loadDetails) {
            intent.getIntExtra("type", 0)
            intent.getBooleanExtra("hasInterface", true)
            CategoryManager.getSelectedCategory()
        } else if (fetchDetails) {
            val catId = intent.getStringExtra("catId")
            loadQuizDetails(catId)
        } else
                supportFragmentManager.beginTransaction().show(quizzesFragment).commit()
    }

    private fun redirectToSplashIfNoUser() {
        Logger.log("SPLASH9--------------")
        val context: Context = PelreriaApplication.appContext
        val intent = Intent(context, SplashActivity::class.java)
        // This runs on every onResume, so the screen leaves for SplashActivity whenever
        // userIsNotEmpty reports false, including after returning from the background.
        if (!UserManager.userIsNotEmpty()) {
            startActivity(intent)
            finish()
        }
    }

    private fun setupFragments(first: BaseFragment) {
        // activeFragment must be set before any switchFragment call, because that call hides it.
        // All six fragments must already be created, since reading an unset lateinit field throws.
        activeFragment = first
        replaceFragment("quizzes",quizzesFragment)
        replaceFragment("quiz_play",quizPlayFragment)
        replaceFragment("quizzes_search",quizzesSearchFragment)
        replaceFragment("quiz_details",quizDetailFragment)
        replaceFragment("quiz_community",communityFragment)
        replaceFragment("quiz_community_search",communitySearchFragment)
    }

    /**
     * Hides the current fragment and shows frag in one transaction but leaves activeFragment
     * unchanged. The next switch hides whichever fragment activeFragment still names.
     */
    private fun switchFragment(frag: BaseFragment, addStack : Boolean = true, animate: Boolean = false) {
        val trans = supportFragmentManager
            .beginTransaction()

        if (animate)
            trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

        trans.hide(activeFragment)
            .show(frag)

            // With addStack true, a back press pops this transaction and restores the previous
            // hide/show state.
            if (addStack) trans.addToBackStack(null)
            trans.commit()
     }

    // Leaves a quiz subfolder first, otherwise pops the back stack or closes the screen
    fun handleBackFromFragment() {
        val fm = supportFragmentManager
        // While getDepth is above 0 on the quizzes list, the back press is spent on popLevel and
        // the back stack is left untouched.
        if (activeFragment == quizzesFragment)
            if (quizzesFragment.getDepth()>0) {
                quizzesFragment.popLevel()
                return
            }
        // Otherwise an earlier switch recorded on the back stack is undone, and with an empty
        // stack the activity finishes.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            finish()
        }
    }

    fun openQuiz(quiz: Quiz,type: Int, isCommunity: Boolean = false) {
        switchFragment(quizPlayFragment)
        quizPlayFragment.setQuizSet(quiz)
    }

    fun openCommunity() {
        switchFragment(communityFragment)
    }

    fun openCommunitySearch() {
        switchFragment(communitySearchFragment)
    }

    fun moveToFolder(cat: Category,prefix: String) {
        Logger.log("MOVE TO FOLDER2")
        quizzesFragment.openFolder(cat,prefix)
    }

    fun openQuizzes() {
        switchFragment(quizzesFragment)
    }

    fun search(search:String="") {
        quizzesSearchFragment.setSearchQuery(search)
        // Search is switched in without a back stack entry, so a back press does not undo this
        // transaction.
        switchFragment(quizzesSearchFragment,false)
    }

    fun showQuizzesTab() {
        ThemeUtils.applyTheme(this)
        window.statusBarColor = ContextCompat.getColor(this, ThemeUtils.resolveThemeColorRes(this, R.attr.colorPrimaryDark))
        // Each show* method applies the theme, colours the status bar from colorPrimaryDark and
        // records which fragment is now active. This one and showCommunityCategoryDetails resolve
        // the colour through a resource id and ContextCompat, while the others resolve it
        // directly.
        activeFragment = quizzesFragment
    }

    fun showCategoryDetails() {
        AnalyticsLogger.logViewPage("categories_details")
        ThemeUtils.applyTheme(this)
        window.statusBarColor=ThemeUtils.resolveThemeColor(this, R.attr.colorPrimaryDark)
        activeFragment = quizDetailFragment
    }

    fun showCategorySearch() {
        AnalyticsLogger.logViewPage("categories_search")
        ThemeUtils.applyTheme(this)
        window.statusBarColor=ThemeUtils.resolveThemeColor(this, R.attr.colorPrimaryDark)
        activeFragment = quizzesSearchFragment
    }

    fun showCommunityCategoryDetails() {
        AnalyticsLogger.logViewPage("community_categories_details")
        ThemeUtils.applyTheme(this)
        window.statusBarColor = ContextCompat.getColor(this, ThemeUtils.resolveThemeColorRes(this, R.attr.colorPrimaryDark))
        activeFragment = communityFragment
    }

    fun showCommunityCategorySearch() {
        AnalyticsLogger.logViewPage("community_categories_search")
        ThemeUtils.applyTheme(this)
        window.statusBarColor=ThemeUtils.resolveThemeColor(this, R.attr.colorPrimaryDark)
        activeFragment = communitySearchFragment
    }

    fun showCategoryPlay() {
        AnalyticsLogger.logViewPage("category_play")
        ThemeUtils.applyTheme(this)
        window.statusBarColor=ThemeUtils.resolveThemeColor(this, R.attr.colorPrimaryDark)
        activeFragment = quizPlayFragment
    }

    override fun onBackPressed() {
        if (activeFragment==quizDetailFragment) {
            // While the detail fragment reports its FAB open, the back press is ignored here.
            if (quizDetailFragment.isFabOpen()) return
        }
        handleBackFromFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All six fragments are created fresh on each onCreate, and replaceFragment swaps them in
        // for any same-tagged ones already present.
        quizzesFragment = QuizzesFragment.newInstance()
        quizPlayFragment = CardQuizFragment.newInstance(QuizPresenter(),"TEST")
        quizDetailFragment = QuizMenuFragment.create()
        quizzesSearchFragment = QuizzesSearchFragment.newInstance()
        communitySearchFragment = CommunitySearchFragment.newInstance()
        communityFragment = QuizCommunityFragment.newInstance()
        // quizzesFragment starts as the active fragment, though it stays hidden until handleIntent
        // or a switch shows it.
        setupFragments(quizzesFragment)
        handleIntent(intent) // initial load
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-routes the existing activity without rebuilding fragments, so the earlier
        // activeFragment and back stack remain.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.hide()
        ThemeUtils.applyStatusBarStyle(window,isDarkMode)
        AnalyticsLogger.logViewPage("quiz")
        redirectToSplashIfNoUser()
    }


    fun refreshCommunity() {
        communityFragment.reloadCategories()
    }

    companion object
}
