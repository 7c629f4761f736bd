/*
 * Shows one category's words inside QuizActivity, with a header of counts, two tabs and floating
 * buttons that start learn, review, game, dialog or mode-choice flows for that category. refreshUi
 * is the central pass: it rebinds click listeners, rebuilds the floating menu, repaints the tab
 * colors and asks CategoryPresenter to load the category's words. The presenter is attached to
 * this fragment, which also implements showWords and showEmpty to fill or hide the list. Most
 * actions build a Filters object that names the category and hand it to MyCardsActivity or
 * ReviewActivity. refreshUi runs on view creation, on resume, on unhiding and on every tab click,
 * and the binding exists only between createContentView and clearBindings.
 */
package com.pelreria.features.quiz

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.congrats.BaseFragment
import app.decks.Category
import app.decks.CategoryRequestImpl
import app.decks.CommunityCategory
import app.decks.CustomDeck
import app.category3.CategoryPresenter
import app.category2.WordsView
import app.category3.WordAdapter
import app.category2.CategoryView2
import content.registry.UserCategoryRepository
import com.pelreria.R
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.CommunityCat
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersCategory
import com.pelreria.data.model.FiltersKind
import com.pelreria.data.model.FiltersStrategy
import com.pelreria.data.model.WordTest
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.features.dialog.DialogActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.features.review.ReviewActivity
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.CategoriesOnboarding
import com.pelreria.util.MenuItemFactory
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ThemeUtils
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList
import model.Quiz
import app.binding.MainScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import content.registry.CategoryRepository

/**
 * Serves as the view for CategoryPresenter through WordsView and CategoryView2, and as the
 * listener for the floating label list, so it both receives loaded words and handles menu taps.
 */
class QuizMenuFragment : BaseFragment(),
    WordsView,
    CategoryView2,
    RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener<Int> {

    /**
     * Set in createContentView and nulled in clearBindings; read only through getBinding.
     */
    private var _binding: MainScreenBinding? = null
    /**
     * The category being shown. Many actions dereference it with !!, so they assume it is set
     * before any click reaches them; when it is null, refreshUi skips the header text, the counts
     * and the word loading.
     */
    private var category: Category? = null
    /**
     * When true, updateTabColors shows addButton in place of extraPanel.
     */
    private var showAddButton: Boolean = false
    private val presenter = CategoryPresenter()

    /**
     * Takes 0 or 1: 0 shows firstFab and 1 shows secondFabLayout. It is also passed to
     * launchWordCard as the mode.
     */
    private var selectedTab = 0
    private var wordAdapter: WordAdapter? = null
    /**
     * Built only in setupFab, and only when the category has reviewable cards, so isFabOpen checks
     * isInitialized before using it.
     */
    private lateinit var rfabHelper: RapidFloatingActionHelper
    private var layoutManager: LinearLayoutManager? = null
    private var fabExpanded = false
    private var onboardingSkipped = PreferencesManager.getBoolean("onBoarding_skip_cat", false)

    /**
     * When false, updateTabColors hides both floating-button containers whatever tab is selected.
     */
    private var controlsEnabled = true

    /**
     * Throws NullPointerException if called before createContentView or after clearBindings.
     */
    private fun getBinding(): MainScreenBinding = _binding!!

    /**
     * Rebinds every click listener and rebuilds the floating menu on each call, so calling it
     * repeatedly replaces listeners rather than adding more.
     */
    private fun refreshUi() {
        Logger.debug("UP init 0")
        bindHeaderClick()
        setupFab()
        updateTabColors()

        category?.also { category ->
            val size = category.count
            val name = category.name
            // Unnamed categories fall back to a default title
            getBinding().headerText.text = "${if (name.isNullOrEmpty()) getString(R.string.no_title) else name} ($size)"

            // Runs on lifecycleScope with the main dispatcher, so the work is cancelled with the
            // fragment's lifecycle.
            lifecycleScope.launch(Dispatchers.Main) {
                // A local val is needed because the property is a var: the type checks below can
                // only smart-cast a stable local.
                val category = category
                // Only plain user decks are saved. CommunityCategory and CategoryRequestImpl
                // instances are skipped even when they are also CustomDeck.
                if (category is CustomDeck && category !is CommunityCategory && category !is CategoryRequestImpl) {
                    UserCategoryRepository.saveUserCategory(category)
                }
                // Loader choice: custom decks and pinned non-custom categories use
                // loadMissingWords, and only unpinned non-custom categories use loadWordsByIds.
                if (category is CustomDeck)
                {
                    Logger.debug("UP getMissing 1")
                    presenter.loadMissingWords(category)
                } else {
                    if (!category.isPinned) {
                        presenter.loadWordsByIds(category)
                    } else {
                        Logger.debug("UP getMissing 1")
                        presenter.loadMissingWords(category)
                    }
                }
            }
            // These counts are computed at once from CategoryManager and do not wait for the
            // coroutine above.
            getBinding().titleText.text = CategoryManager.countHighLevelIds(category).toString()
            getBinding().footerText.text = CategoryManager.countLowLevelIds(category).toString()
        }

        // A fresh layout manager is attached on every refresh, while the adapter in wordAdapter is
        // kept and reused.
        layoutManager = NoAnimLineLayoutManager(requireContext())
        getBinding().recyclerView.layoutManager = layoutManager

        getBinding().headerIcon.setOnClickListener {
            val activity = requireActivity() as QuizActivity
            activity.handleBackFromFragment()
        }

        getBinding().toolbarBinding.button.setOnClickListener {
            val activity = requireActivity() as QuizActivity
            activity.openQuizzes()
        }

        // footer and emptyIcon select tab 1, while bottomBar and logoImage select tab 0. Each
        // click reruns the whole refreshUi, which also starts a new word load.
        getBinding().footer.setOnClickListener {
            selectedTab = 1
            refreshUi()
        }

        getBinding().bottomBar.setOnClickListener {
            selectedTab = 0
            refreshUi()
        }

        getBinding().emptyIcon.setOnClickListener {
            selectedTab = 1
            refreshUi()
        }

        getBinding().logoImage.setOnClickListener {
            selectedTab = 0
            refreshUi()
        }
    }

    private fun bindHeaderClick() {
        // firstFab is visible only on tab 0 and starts the full learn flow.
        getBinding().firstFab.setOnClickListener { startLearnMode() }
    }

    private fun setupFab() {
        // A new content list is built on every call, and its items are set only after the
        // reviewable count check below passes.
        val rfaContent =
            RapidFloatingActionContentLabelList(requireContext()).apply {
                setOnRapidFloatingActionContentLabelListListener(this@QuizMenuFragment)
                setOnClickListener {
                    fabExpanded = !fabExpanded
                }
            }
        // When the count is zero or less, secondFab turns neutral-colored and only shows a toast.
        // The method then returns before rfabHelper is built, so no menu is attached in that case.
        val allReview = CategoryManager.getCategoryCount(category)
        Logger.debug("ALL REVIEW "+allReview)
        if (allReview <= 0) {
            getBinding().secondFab.setNormalColor(ThemeUtils.getThemeColor(requireContext(),R.attr.neutralColor))
            getBinding().secondFab.setPressedColor(ThemeUtils.getThemeColor(requireContext(),R.attr.neutralColor))
            getBinding().secondFab.setOnClickListener {
                Toast.makeText(requireActivity(),getString(R.string.learn_cards_by_learn_mode_first),Toast.LENGTH_LONG).show()
            }
            return
        }
        getBinding().secondFab.setOnClickListener {
            rfabHelper.toggleContent()
        }

        getBinding().secondFab.setNormalColor(ThemeUtils.getThemeColor(requireContext(),R.attr.secondaryColor))
        getBinding().secondFab.setPressedColor(ThemeUtils.getThemeColor(requireContext(),R.attr.secondaryColor))

        // The unchecked cast assumes MenuItemFactory returns label items carrying Int data. Their
        // order fixes the positions handled in onFabItemSelected.
        val items = MenuItemFactory.buildMenuItems(requireContext(),allReview) as List<RFACLabelItem<Int>>
        rfaContent
            .setItems(items)
            .setIconShadowRadius(ThemeUtils.dpToPx(1))
            .setIconShadowRadius(ThemeUtils.dpToPx(3))
            .setIconShadowColor(ThemeUtils.getThemeColor(requireContext(),R.attr.lightColor))
            .setIconShadowDy(ThemeUtils.dpToPx(1))
        // The helper is rebuilt on every refresh around the new content, replacing any earlier
        // one.
        rfabHelper =
            RapidFloatingActionHelper(
                requireContext(),
                getBinding().secondFabLayout,
                getBinding().secondFab,
                rfaContent,
            ).build()
    }

    /**
     * Label taps and icon taps go to the same handler, so each position acts the same whichever
     * part is tapped.
     */
    override fun onRFACItemLabelClick(
        position: Int,
        label: RFACLabelItem<Int>,
    ) {
        onFabItemSelected(position)
    }

    override fun onRFACItemIconClick(
        position: Int,
        label: RFACLabelItem<Int>,
    ) {
        onFabItemSelected(position)
    }

    /**
     * Builds one shared Filters object for the category, collapses the menu, then dispatches on
     * the item position. Positions 2 to 6 open single games with sample size 10, position 1 opens
     * a multi-game session, and 7 and 8 open the dialog screen and the mode chooser.
     */
    private fun onFabItemSelected(position: Int) {
        Logger.debug("onRFACItemIconClick")
        val filters = Filters()
        val filtersCategories = FiltersCategory()

        val strategy = FiltersStrategy(false, true,false)
        val categories = filtersCategories.listOfCategories
        // Throws if category is null; the filter list holds only this category's name.
        categories.add(category?.name!!)
        filters.strategy = strategy
        filters.categories = filtersCategories
        // Unlike startLearnMode, this path also sets an empty FiltersKind.
        filters.kind = FiltersKind()

        // Toggling here closes the open menu before the next screen is launched.
        rfabHelper.toggleContent()

        when (position) {
            0 -> {
                Logger.debug("MENU LEARN")
                startLearnReview()
            }
            1 -> {
                Logger.debug("MENU QUIZ")
                // Games 0 to 3 are always included, and game 4 only when
                // RemoteConfigHelper.isTrialHidden is true. The session samples 5 cards with
                // byPriority false.
                val gamesArray = ArrayList<Int>()
                gamesArray.add(0)
                gamesArray.add(1)
                gamesArray.add(2)
                gamesArray.add(3)
                if (RemoteConfigHelper.isTrialHidden) {
                    gamesArray.add(4)
                }
                openReviewGames(filters, gamesArray, 5,false)
            }
            2 -> {
                Logger.debug("MENU WRITE")
                // Positions do not map one-to-one to game codes: position 2 gives game 0, 3 gives
                // game 2, 4 gives game 1, 5 gives game 3 and 6 gives game 4.
                openReview(filters, 0, 10)
            }
            3 -> {
                Logger.debug("MENU RECOGNIZE")
                openReview(filters, 2, 10)
            }
            4 -> {
                Logger.debug("MENU MATCH")
                openReview(filters, 1, 10)
            }
            5 -> {
                Logger.debug("MENU MATCH SOUND")
                openReview(filters, 3, 10)
            }
            6 -> {
                Logger.debug("MENU SPEAK")
                openReview(filters, 4, 10)
            }
            7 -> {
                Logger.debug("MENU DIALOG")
                openDialogActivity()
            }
            8 -> {
                showModeDialog(filters)
                Logger.debug("MENU DICTION")
            }
            else -> {
                Logger.debug("MENU OTHER")
            }
        }
    }

    /**
     * Called when the fragment is unhidden: hides the empty-state toolbar, shows the list,
     * refreshes, then lets QuizActivity show the category details.
     */
    private fun reloadAfterShow() {
        getBinding().toolbarBinding.root.setVisibility(View.GONE)
        getBinding().recyclerView.setVisibility(View.VISIBLE)
        refreshUi()
        val quizActivity = requireActivity() as QuizActivity
        quizActivity.showCategoryDetails()
    }

    override fun showCategory(category: CommunityCat) {
        val quizActivity = requireActivity() as QuizActivity
        // Wraps the community entry as a CommunityCategory inside a Quiz and opens it at position
        // 0.
        quizActivity.openQuiz(Quiz(CommunityCategory.fromCommunityCat(category)), 0, true)
    }

    private fun updateTabColors() {
        // Tab 0 colors titleText and logoImage with selectedColor, and footerText and emptyIcon
        // with primaryColor. Tab 1 moves primaryColor to the title pair and gives the footer pair
        // secondaryColor.
        if (selectedTab == 0) {
            getBinding().firstFab.setVisibility(View.VISIBLE)
            getBinding().secondFabLayout.setVisibility(View.GONE)
            getBinding().footerText.setTextColor(ThemeUtils.getThemeColor(requireContext(),R.attr.primaryColor))
            getBinding().emptyIcon.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(),ThemeUtils.getThemeColorRes(requireContext(),R.attr.primaryColor))
            getBinding().titleText.setTextColor(ThemeUtils.getThemeColor(requireContext(),R.attr.selectedColor))
            getBinding().logoImage.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(),ThemeUtils.getThemeColorRes(requireContext(),R.attr.selectedColor))
        } else {
            getBinding().firstFab.setVisibility(View.GONE)
            getBinding().secondFabLayout.setVisibility(View.VISIBLE)
            getBinding().footerText.setTextColor(ThemeUtils.getThemeColor(requireContext(),R.attr.secondaryColor))
            getBinding().emptyIcon.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(),ThemeUtils.getThemeColorRes(requireContext(),R.attr.secondaryColor))
            getBinding().titleText.setTextColor(ThemeUtils.getThemeColor(requireContext(),R.attr.primaryColor))
            getBinding().logoImage.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(),ThemeUtils.getThemeColorRes(requireContext(),R.attr.primaryColor))
        }
        // Applied after the tab branch so it overrides the visibility set there.
        if (!controlsEnabled) {
            getBinding().firstFab.setVisibility(View.GONE)
            getBinding().secondFabLayout.setVisibility(View.GONE)
        }
        if (showAddButton) {
            getBinding().addButton.setVisibility(View.VISIBLE)
            getBinding().extraPanel.setVisibility(View.GONE)
            getBinding().addButton.setOnClickListener {
                // Non-premium users are capped. With 2 user categories the save goes ahead, but
                // with 3 or more a toast is shown and the upgrade screen opens instead.
                if (CategoryRepository.getUserCategories().size >= 3 && !UserManager.isPremium()) {
                    Toast.makeText(
                        context,
                        requireContext().getString(R.string.premium_alert_one),
                        Toast.LENGTH_LONG,
                    ).show()
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            UpgradeOverviewActivity::class.java,
                        ),
                    )
                } else {
                    Toast.makeText(
                        context,
                        requireContext().getString(R.string.category_saved),
                        Toast.LENGTH_LONG,
                    ).show()
                    presenter.saveCategory(category)
                }
            }
        } else {
            getBinding().extraPanel.setVisibility(View.VISIBLE)
            getBinding().addButton.setVisibility(View.GONE)
        }
    }

    /**
     * The learn flow uses a FiltersStrategy of (true, true, true) and opens MyCards with type 0.
     * Throws if category is null.
     */
    private fun startLearnMode() {
        val filters = Filters()
        val filtersCategories = FiltersCategory()
        val strategy = FiltersStrategy(true, true,true)
        val categories = filtersCategories.listOfCategories
        val name = category?.name!!
        categories.add(name)
        filters.strategy = strategy
        filters.categories = filtersCategories

        openMyCards(filters, name, 0)
    }

    /**
     * Uses the same strategy as the floating-menu filters but opens MyCards with type 1.
     */
    private fun startLearnReview() {
        val filters = Filters()
        val filtersCategories = FiltersCategory()
        val strategy = FiltersStrategy(false, true,false)
        val categories = filtersCategories.listOfCategories
        val name = category?.name!!
        categories.add(name)
        filters.strategy = strategy
        filters.categories = filtersCategories
        openMyCards(filters, name, 1)
    }

    private fun openMyCards(
        filters: Filters,
        label: String,
        type: Int,
    ) {
        // If CategoryManager has ids stored under this name, the filters drive the screen.
        // Otherwise the category's own cardIds are passed as an explicit word list.
        if (CategoryManager.getCategoryIdListWithName(label).isNotEmpty()) {
            MyCardsActivity.launchWithFilters(requireActivity(), filters, label, type)
        } else {
            MyCardsActivity.launchWordList(requireActivity(), ArrayList(category!!.cardIds), false, label, type)
        }
    }

    private fun openReview(
        filters: Filters,
        game: Int,
        sampleSize: Int,
    ) {
        // For CategoryRequestImpl the filter's id list is replaced by the category's cardIds. For
        // other categories listOfIds keeps whatever the fresh Filters held.
        val category = category!!
        if (category is CategoryRequestImpl) {
            filters.listOfIds.clear()
            filters.listOfIds.addAll(category.cardIds)
        }
        ReviewActivity.launchForGame(
            requireActivity(),
            filters,
            game,
            sampleSize,
            this.category?.name!!,
        )
    }

    private fun openReviewGames(
        filters: Filters,
        games: ArrayList<Int>,
        sampleSize: Int,
        byPriority: Boolean,
    ) {
        // Same id substitution as openReview, then several games are launched in one session.
        val category = category!!
        if (category is CategoryRequestImpl) {
            filters.listOfIds.clear()
            filters.listOfIds.addAll(category.cardIds)
        }
        ReviewActivity.launchForGames(requireActivity(), filters, games, sampleSize, this.category?.name!!, byPriority)
    }

    private fun openDialogActivity() {
        val intent = Intent(requireActivity(), DialogActivity::class.java)
        // Picks up to 10 random words from the adapter: 25 loaded words give 10 shuffled ones, and
        // 4 give all 4. If the adapter has not been created yet, the list and the extra are null.
        val words = wordAdapter?.words?.map { it.word }?.shuffled()?.take(10)?.toCollection(ArrayList())
        Logger.debug("HERE WORDS ${words}")
        intent.putStringArrayListExtra("words", words)
        val context: Context = requireContext()
        // The activity starts only when ThemeUtils.canShowDialog allows it; otherwise the tap does
        // nothing.
        if (ThemeUtils.canShowDialog(context)){
            startActivity(intent)
        }
    }

    /**
     * Offers three modes that all launch MyCards with the same filters. The neutral button uses
     * type 4, positive uses 3 and negative uses 2, and each uses the R.string.category text as the
     * label.
     */
    private fun showModeDialog(filters: Filters) {
        val dialogThemeContext =
            ContextThemeWrapper(requireActivity(), R.style.MenuDialogTheme)
        val builder =
            AlertDialog.Builder(dialogThemeContext)
        builder.setTitle(getString(R.string.choose_mode))
        builder.setMessage(getString(R.string.job))
        // Set up the buttons
        builder.setNeutralButton(
            getString(R.string.yes_exam),
            DialogInterface.OnClickListener { dialog, which ->
                MyCardsActivity.launchFiltered(
                    requireActivity(),
                    filters,
                    getString(R.string.category),
                    4,
                )
            },
        )
        builder.setPositiveButton(
            getString(R.string.learn_cards),
            DialogInterface.OnClickListener { dialog, which ->
                MyCardsActivity.launchFiltered(
                    requireActivity(),
                    filters,
                    getString(R.string.category),
                    3,
                )
            },
        )
        builder.setNegativeButton(
            getString(R.string.review),
            DialogInterface.OnClickListener { dialog, which ->
                MyCardsActivity.launchFiltered(
                    requireActivity(),
                    filters,
                    getString(R.string.category),
                    2,
                )
            },
        )
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    override fun showWords(words: List<WordEntity>?) {
        // Drops results that arrive after the fragment is detached, removed or hidden.
        if (context == null || !isAdded || !isVisible || getBinding().recyclerView == null) {
            return
        }
        Logger.debug("showWords "+words?.size)
        // The list is made visible before the null check, so a null result still shows the list,
        // with its old contents if any.
        getBinding().recyclerView.setVisibility(View.VISIBLE)
        if (words == null) {
            return
        }
        // Words are reordered by WordTest.sortByLeastKnown before display. The adapter is created
        // once on the first result and reused afterwards.
        val wordsList: List<WordEntity> = WordTest.sortByLeastKnown(words)
        if (wordAdapter == null) {
            wordAdapter = WordAdapter(this)
            getBinding().recyclerView.setAdapter(wordAdapter)
            wordAdapter?.setWords(wordsList)
        } else {
            wordAdapter?.setWords(wordsList)
        }
    }

    override fun showEmpty() {
        if (context == null || !isAdded || !isVisible || getBinding().recyclerView == null) {
            return
        }
        // Empty state: the list and both floating-button containers are hidden and the toolbar
        // with its open-quizzes button is shown. reloadAfterShow reverses the list and toolbar
        // part.
        getBinding().recyclerView.setVisibility(View.GONE)
        getBinding().toolbarBinding.root.setVisibility(View.VISIBLE)
        getBinding().secondFabLayout.setVisibility(View.GONE)
        getBinding().firstFab.setVisibility(View.GONE)
    }

    fun handleBack() {
        val activity = requireActivity() as QuizActivity
        // popBackStackImmediate returns false when there is nothing to pop, and in that case the
        // quizzes screen opens instead.
        if (!requireActivity().supportFragmentManager.popBackStackImmediate()) {
            activity.openQuizzes()
        }
    }

    /**
     * Has a side effect: it returns whether the menu was expanded and always collapses it. It
     * returns false if the helper was never built.
     */
    fun isFabOpen(): Boolean {
        if (!::rfabHelper.isInitialized) {
            return false
        }
        val isOpen = rfabHelper.obtainRFALayout().isExpanded()
        rfabHelper.collapseContent()
        return isOpen
    }

    fun removeWordById(id: String) {
        // Passes the id to presenter.fetchCategory and does nothing else here.
        presenter.fetchCategory(id)
    }

    override fun openWord(
        word: WordEntity,
        view: View,
    ) {
        Logger.debug("START FOR VIEWING HERE")
        // Throws if category is null. The current tab is passed as the card's mode.
        MyCardsActivity.launchWordCard(requireActivity(), word.id, true, category?.name!!, selectedTab) }

    override fun showWordMenu(
        word: WordEntity,
        view: View,
    ) {
        Logger.debug("onLongClickCell 1")
        // Long-press opens a menu only for custom decks; for other categories it is ignored.
        if (category !is CustomDeck) {
            return
        }
        showRemoveWordMenu(word, view)
    }

    private fun showRemoveWordMenu(
        word: WordEntity,
        view: View,
    ) {
        val popup = PopupMenu(requireContext(), view, Gravity.END)
        popup.menuInflater.inflate(R.menu.menu_word_session, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            val itemId = item.itemId
            // Only the delete item acts, but the listener returns true for every item, so all
            // clicks are consumed.
            if (itemId == R.id.action_delete_session) {
                val dialogThemeContext =
                    ContextThemeWrapper(requireContext(), R.style.AlertDialogTheme)
                val builder = AlertDialog.Builder(dialogThemeContext)
                builder.setMessage(getString(R.string.delete_from_category, word.word, category?.name!!))
                builder.setPositiveButton(
                    requireContext().getString(R.string.delete),
                ) { _, _ ->
                    lifecycleScope
                        .launch(Dispatchers.Main) {
                            // The pair deletion runs on the IO dispatcher. Saving, reloading and
                            // syncing then run on Main, in that order, after the delete has
                            // finished.
                            withContext(Dispatchers.IO) {
                                CategoryDatabase.getDatabase().categoryDao().deleteCategoryWordPair(word.id, this@QuizMenuFragment.category?.id!!)
                            }
                            // Re-reads the category property and casts it to CustomDeck; it was a
                            // CustomDeck when the menu opened.
                            UserCategoryRepository.saveUserCategory(category as CustomDeck)
                            presenter.loadWordsByIds(category)
                            presenter.syncCategory(category as CustomDeck)
                        }
                }
                builder.setNegativeButton(
                    requireContext().getString(R.string.cancel),
                    DialogInterface.OnClickListener { dialog, which -> dialog.cancel() },
                )
                builder.show()
            }
            true
        }
        popup.show()
    }

    /**
     * Unhiding rebuilds the screen through reloadAfterShow, and hiding dismisses any onboarding
     * tip.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            reloadAfterShow()
        } else {
            CategoriesOnboarding.dismissTip()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflated without attaching to the container, because the caller attaches the returned
        // root.
        _binding = MainScreenBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before refreshUi starts any load through it.
        presenter.attachView(this)
        refreshUi()
    }

    /**
     * On first display, both onViewCreated and onResume call refreshUi, so the screen is built
     * twice.
     */
    override fun onResume() {
        super.onResume()
        Logger.debug("RESUME----")
        refreshUi()
    }

    override fun clearBindings() {
        // After this, any getBinding call throws, which includes listeners or coroutines that fire
        // later.
        _binding = null
    }

    override fun onCategorySaved() {
        (requireActivity() as QuizActivity).handleBackFromFragment()
    }

    companion object {
        /**
         * Takes no arguments, so category and showAddButton keep their defaults here.
         */
        fun create(): QuizMenuFragment {
            return QuizMenuFragment()
        }
    }


}
