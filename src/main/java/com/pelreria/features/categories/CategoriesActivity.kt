/*
 * Hosts six fragments in one container and moves between them by hiding the current one and
 * showing another. The companion launchers build single-top intents, and both onCreate and
 * onNewIntent pass the intent to handleIntent, which picks the first fragment to show. The active
 * field records which fragment is on screen: switchFragment reads it to know what to hide, and
 * attachFragments and the select*Tab methods set it. Back presses go through onBackPressed and
 * navigateBack, which let the detail fragment and folder navigation handle them first. The chosen
 * category is shared through CategoryManager rather than carried in the intent.
 */
package com.pelreria.features.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import app.binding.FrameBinding
import app.congrats.BaseFragment
import app.decks.Category
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.intro.SplashActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ThemeUtils
import logging.Logger

class CategoriesActivity : BaseActivity() {
    companion object {
        /**
         * The category is not put in the intent. It is stored with CategoryManager.selectCategory
         * and read back by handleIntent through getSelectedCategory, so selection must happen
         * before the intent is handled.
         */
        fun launchCategory(context: Context, cat: Category, type: Int, hasInterface: Boolean = true) {
            val intent = Intent(context, CategoriesActivity::class.java)
            intent.putExtra("loadDetails", true)
            intent.putExtra("type", type)
            intent.putExtra("hasInterface", hasInterface)
            CategoryManager.selectCategory(cat)
            // With FLAG_ACTIVITY_SINGLE_TOP, an instance already on top gets the intent in
            // onNewIntent instead of a new instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        /**
         * Only the id travels in the intent, and handleIntent passes it to loadCategoryDetail.
         */
        fun launchCategoryById(context: Context, catId: String) {
            Logger.log("startForCategoryShare " + catId)
            val intent = Intent(context, CategoriesActivity::class.java)
            intent.putExtra("fetchDetails", true)
            intent.putExtra("catId", catId)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            context.startActivity(intent)
        }
    }

    /**
     * True when the last handled intent carried a search extra. showSearch then skips the back
     * stack.
     */
    private var hasSearchQuery: Boolean = false
    private lateinit var communityFragment: CategoriesFragment2

    private lateinit var categoriesFragment: CategoriesFragment3
    private lateinit var categoryDetailFragment: CategoriesFragment
    private lateinit var categoriesSearchFragment: CategoriesSearchFragment
    private lateinit var communitySearchFragment: CommunitySearchFragment
    private lateinit var addWordsFragment: AddWordsFragment

    private lateinit var binding: FrameBinding
    /**
     * The fragment currently shown. switchFragment hides it before showing the next one, so it
     * must be set before any switch.
     */
    private lateinit var active: BaseFragment

    // Adds the fragment hidden, first dropping any fragment already registered under the tag
    private fun addHiddenFragment(tag: String, frag: BaseFragment) {
        val fragment =supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, frag, tag).hide(frag).commit()
        } else {
            // Both commits are queued and run in order, so the old fragment is removed before the
            // new one is added under the same tag.
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            supportFragmentManager.beginTransaction().add(R.id.container, frag, tag).hide(frag).commit()
        }
    }

    private fun loadCategoryDetail(id: String?) {
        // A missing catId extra does nothing.
        if (id == null) return
		categoryDetailFragment.removeWordById(id!!)
    }

    private fun handleIntent(intent_: Intent?) {

        val intent = intent_ ?: return
        val loadDetails = intent.getBooleanExtra("loadDetails", false)
        val search = intent.getStringExtra("search")
        hasSearchQuery = search != null

        val fetchDetails = intent.getBooleanExtra("fetchDetails", false)

        // A search extra wins over loadDetails, and loadDetails wins over fetchDetails. An intent
        // with none of them shows the categories list. For example, an intent from launchCategory
        // has loadDetails set and no search, so it takes the detail branch.
        if (hasSearchQuery) {
            showSearch(search!!)
        } else if (loadDetails) {
            val type = intent.getIntExtra("type", 0)
            val hasInterface = intent.getBooleanExtra("hasInterface", true)
			// If no category has been selected, the intent is dropped and no fragment is shown.
			val cat = CategoryManager.getSelectedCategory() ?: return
            // addStack is false, so this detail view is not on the back stack. If nothing else is
            // stacked, back then finishes the activity.
            showCategoryDetail(cat, type, false, hasInterface)
        } else if (fetchDetails) {
            loadCategoryDetail(intent.getStringExtra("catId"))
        } else {
            // Shown directly, with no back-stack entry, and active is left unchanged.
            supportFragmentManager.beginTransaction().show(categoriesFragment).commit()
        }
    }


    private fun redirectToSplashIfLoggedOut() {
        Logger.log("SPLASH1--------------")
        val mainIntent = Intent(PelreriaApplication.appContext, SplashActivity::class.java)
        // This check runs on every resume. When UserManager reports no user, the splash screen
        // opens and this activity finishes.
        if (!UserManager.userIsNotEmpty()) {
            startActivity(mainIntent)
            finish()
        }


    }

    /**
     * All six fragments start hidden. handleIntent decides which one is shown first.
     */
    private fun attachFragments(first: BaseFragment) {
        // active starts as the given fragment even though it is added hidden, so the first
        // switchFragment hides it again.
        active = first
        addHiddenFragment("categories", categoriesFragment)
        addHiddenFragment("categories_search", categoriesSearchFragment)
        addHiddenFragment("categories_details", categoryDetailFragment)
        addHiddenFragment("categories_community", communityFragment)
        addHiddenFragment("categories_community_search", communitySearchFragment)
        addHiddenFragment("categories_add_words", addWordsFragment)
    }

    /**
     * addStack records the hide/show pair on the back stack, so popBackStack in navigateBack
     * reverses it and shows the previous fragment. active itself is not updated here.
     */
    private fun switchFragment(frag: BaseFragment, addStack: Boolean = true, animate: Boolean = false) {

        val transaction = supportFragmentManager.beginTransaction()
        if (animate)
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

        transaction.hide(active).show(frag)
        if (addStack)
            transaction.addToBackStack(null)

        transaction.commit()
    }

	override fun inflateBinding() {
		binding = FrameBinding.inflate(layoutInflater)
		setContentView(binding.getRootLayout())
	}

	/**
	 * Back is handled in three steps. First, the categories list steps up one folder when it is
	 * inside one. Otherwise, the last stacked switch is undone. With an empty back stack, the
	 * activity finishes.
	 */
	fun navigateBack() {
		val fm = supportFragmentManager
        if (active == categoriesFragment && (categoriesFragment.getFolderDepth() > 0)) {
            categoriesFragment.goBack()
        } else if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            finish()
        }
    }

    fun showCategoryDetail(cat: Category, type: Int, addStack: Boolean = true, hasInterface: Boolean = true, isCommunity: Boolean = false) {
        switchFragment(categoryDetailFragment, addStack)
        // This re-selects the category in CategoryManager, so the stored selection matches what
        // the detail fragment shows.
        CategoryManager.selectCategory(cat)
        categoryDetailFragment.setCategory(cat, type, hasInterface, isCommunity)

    }

    fun showSearch(search: String = "") {
        categoriesSearchFragment.setSearchQuery(search)
        // A search from an intent extra is not stacked, while a search opened in the app is.
        switchFragment(categoriesSearchFragment, !hasSearchQuery)
    }

    /** The word search whose taps add words to the open category. */
    fun openAddWords() {
        switchFragment(addWordsFragment)
    }

    fun showCommunity() {
        switchFragment(communityFragment)
    }


    fun showCommunitySearch() {
        switchFragment(communitySearchFragment)
    }

    fun moveToFolder(cat: Category, prefix: String)
    {
		Logger.log("MOVE TO FOLDER222 " + prefix + " " + cat.name)
		categoriesFragment.openFolder(cat, prefix)
    }


    fun showCategories() {
        switchFragment(categoriesFragment)
    }

    /**
     * Each select*Tab method reapplies the theme, recolours the status bar from
     * appBarBackgroundColor and records the active fragment. This one, unlike the others, logs no
     * page view.
     */
    fun selectCategoriesTab() {
        ThemeUtils.applyTheme(this)
        window.statusBarColor = ContextCompat.getColor(this, ThemeUtils.resolveThemeColorRes(this, R.attr.appBarBackgroundColor))
        active = categoriesFragment
    }

    fun selectCategoryDetailTab() {
        AnalyticsLogger.logViewPage("categories_details")
        ThemeUtils.applyTheme(this)
        window.statusBarColor = ThemeUtils.resolveThemeColor(this, R.attr.appBarBackgroundColor)
        active = categoryDetailFragment

    }

    fun selectSearchTab() {
        AnalyticsLogger.logViewPage("categories_search")
        ThemeUtils.applyTheme(this)
        window.statusBarColor = ThemeUtils.resolveThemeColor(this, R.attr.appBarBackgroundColor)
        active = categoriesSearchFragment

    }

    fun selectCommunityTab() {
        AnalyticsLogger.logViewPage("community_categories_details")
        ThemeUtils.applyTheme(this)
        window.statusBarColor = ContextCompat.getColor(this, ThemeUtils.resolveThemeColorRes(this, R.attr.appBarBackgroundColor))
        active = communityFragment
    }

    fun selectCommunitySearchTab() {
        AnalyticsLogger.logViewPage("community_categories_search")
        ThemeUtils.applyTheme(this)
        window.statusBarColor = ThemeUtils.resolveThemeColor(this, R.attr.appBarBackgroundColor)
        active = communitySearchFragment
    }

    fun refreshCommunity() {
        communityFragment.reloadCategories()
    }

    override fun onBackPressed() {
        // If closeRfab returns true, the detail fragment has handled the press and nothing else
        // happens.
        if (active == categoryDetailFragment && categoryDetailFragment.closeRfab()) {
            return
        }
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fresh instances on every create. addHiddenFragment drops any restored fragment with the same
        // tag, so these references stay the attached ones.
        categoriesFragment = CategoriesFragment3.create()
        categoryDetailFragment = CategoriesFragment.newInstance()
        categoriesSearchFragment = CategoriesSearchFragment.newInstance()
        communitySearchFragment = CommunitySearchFragment.newInstance()
        addWordsFragment = AddWordsFragment()

        communityFragment = CategoriesFragment2.create()

        // attachFragments must run before handleIntent, which shows one of these fragments and
        // relies on active being set.
        attachFragments(categoriesFragment)
        handleIntent(intent)

    }


    override fun onNewIntent(intent_: Intent?) {
        super.onNewIntent(intent_)
        // Single-top relaunches arrive here and reuse the existing fragments.
        handleIntent(intent_)
    }

    override fun onResume() {
		super.onResume()
		var bar = supportActionBar
        bar?.hide()
        ThemeUtils.applyStatusBarStyle(window, isDarkMode)
        AnalyticsLogger.logViewPage("categories")
        redirectToSplashIfLoggedOut()
    }

}
