/*
 * Shows the words of one selected category, lets the user start review modes and games over them,
 * and edits user-made categories. The host activity calls setCategory first; when the fragment is
 * unhidden, refreshOnShow runs bindCategory, which fills the header counts, saves a CustomDeck on
 * the IO dispatcher and then asks CategoryPresenter to load words. The presenter is attached in
 * onViewCreated, and the view-interface overrides at the end of the class render what it delivers.
 * The type field (0 or other) picks which of two action buttons appears, so setupStartButton,
 * setupRfab and updateModeButtons are re-run together whenever it changes. Each position in the
 * floating menu becomes a Filters object and a MyCardsActivity or ReviewActivity launch in
 * handleRfacItem.
 */
package com.pelreria.features.categories

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MainScreenBinding
import app.category2.CategoryPresenter
import app.category2.CategoryView2
import app.category2.WordsAdapter
import app.category2.WordsView
import content.registry.CategoryRepository
import content.registry.UserCategoryRepository
import app.congrats.BaseFragment
import app.decks.Category
import app.decks.CategoryRequestImpl
import app.decks.CommunityCategory
import app.decks.CustomDeck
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
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.CategoriesOnboarding
import com.pelreria.util.MenuItemFactory
import com.pelreria.util.ThemeUtils
import com.pelreria.util.ReviewWords
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Acts as the view for CategoryPresenter and WordsAdapter, and receives clicks from the floating
 * label-list menu, whose items carry Int payloads.
 */
class CategoriesFragment : BaseFragment(), CategoryView2, WordsView, RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener<Int> {

  private var layoutManager: LinearLayoutManager? = null
  /**
   * Non-null only between createContentView and clearBindings; the binding getter throws outside
   * that window.
   */
  private var _binding: MainScreenBinding? = null
  private val presenter = CategoryPresenter()
  private var adapter: WordsAdapter? = null
  /**
   * 0 shows firstFab; any other value shows secondFabLayout. Set by setCategory and the four
   * mode-switch listeners, and also passed on to the MyCardsActivity launches.
   */
  private var type = 0
  private var category: Category? = null
  /**
   * When false, both action buttons are hidden and the onboarding tip is never scheduled.
   */
  private var hasInterface = true
  private var community = false

  /**
   * Read once when the fragment is constructed; this class only changes the in-memory copy.
   */
  private var onboardingSkipped = PreferencesManager.getBoolean("onBoarding_skip_cat", false)

  /**
   * The flag flips before the delayed post, so repeated showWords calls queue at most one tip per
   * fragment instance; the tip appears 200 ms after the words arrive.
   */
  private fun scheduleOnboarding() {
    if (!onboardingSkipped && hasInterface) {
      onboardingSkipped = true
      requireView().postDelayed({ CategoriesOnboarding.showCategoryListTip(this) }, 200)
    }
  }

  private val binding: MainScreenBinding get() = _binding!!

  /**
   * Re-wires every button for the current type and category; the counts are computed
   * synchronously, while word loading runs in a coroutine. Requires category to be set, because
   * the later steps use category!!.
   */
  private fun bindCategory() {
    Logger.writer.log("UP init 0")
    setupStartButton()
    setupRfab()
    updateModeButtons()
    if (category != null) {

      val count = category?.count
      val name = category?.name
      // Falls back to no_title for a null or empty name, so the header reads like "<no_title text>
      // (12)" for an unnamed category of 12 cards.
      val catName = if (name.isNullOrEmpty()) getString(R.string.no_title) else name
      binding.headerText.text = "$catName ($count)"
      // Tied to lifecycleScope, so the load is cancelled when the fragment is destroyed.
      lifecycleScope.launch(Dispatchers.Main) {

          // user-made categories are saved before their words are loaded
          if (category !is CommunityCategory && category !is CategoryRequestImpl) {
            if (category is CustomDeck) {
              withContext(Dispatchers.IO) {
                UserCategoryRepository.saveUserCategory(category as CustomDeck)
              }
            }
          }

        // CustomDeck and pinned categories go through loadMissingIds; all others go through
        // getWordsWithIds.
        if (category is CustomDeck || category!!.isPinned) {
          Logger.writer.log(" has missing ${category!!.isPinned}")
          Logger.writer.log(" has ${category is CustomDeck}")
          presenter.loadMissingIds(category)
        } else {
          presenter.getWordsWithIds(category)
        }

      }

      binding.titleText.text = CategoryManager.countHighLevelIds(category!!).toString()
      binding.footerText.text = CategoryManager.countLowLevelIds(category!!).toString()
    }

    // A new layout manager is attached on every bind.
    layoutManager = NoAnimLineLayoutManager(requireContext())
    binding.recyclerView.layoutManager = layoutManager

    binding.headerIcon.setOnClickListener {
      (requireActivity() as CategoriesActivity).navigateBack()
    }

    binding.toolbarBinding.button.setOnClickListener {
      (requireActivity() as CategoriesActivity).openAddWords()
    }

    // footer and emptyIcon switch to type 1, while bottomBar and logoImage switch back to 0. The
    // footer and bottomBar listeners collapse the open menu first. All four re-run the three setup
    // calls, because updateModeButtons reads type and setupRfab rebuilds the menu.
    binding.footer.setOnClickListener {
      closeRfab()
      type = 1
      setupStartButton()
      setupRfab()
      updateModeButtons()

    }

    binding.bottomBar.setOnClickListener {
      closeRfab()
      type = 0
      setupStartButton()
      setupRfab()
      updateModeButtons()
    }

    binding.emptyIcon.setOnClickListener {
      type = 1
      setupStartButton()
      setupRfab()
      updateModeButtons()
    }

    binding.logoImage.setOnClickListener {
      type = 0
      setupStartButton()
      setupRfab()
      updateModeButtons()
    }

  }


  /**
   * If CategoryManager finds categories under this label, MyCardsActivity opens with the filters;
   * otherwise it falls back to the current category's explicit card-id list, which must then be
   * non-null.
   */
  private fun launchMyCards(filters: Filters, label: String, type: Int) {
    Logger.writer.log("HERE1")
    val categories = CategoryManager.getCategoryIdListWithName(label)
    if (categories.isNotEmpty()) {
      Logger.writer.log("HERE2")
      MyCardsActivity.launchWithFilters(requireActivity(), filters, label, type)
    } else {
      Logger.writer.log("HERE3 " + category?.cardIds!!.size)
      MyCardsActivity.launchWordList(requireActivity(), ArrayList(category?.cardIds!!), false, label, type)
    }
  }

  /**
   * For CategoryRequestImpl the category's own card ids replace whatever ids the filters held;
   * other categories rely on the category-name filter alone.
   */
  private fun launchReview(filters: Filters, game: Int, sampleSize: Int) {
    if (category!! is CategoryRequestImpl) {
      filters.listOfIds.clear()
      filters.listOfIds.addAll(category?.cardIds!!)
    }
    ReviewActivity.launchForGame(requireActivity(), filters, game, sampleSize, category?.name!!)
  }

  /**
   * Same id handling as launchReview, but passes a list of game codes and the byPriority flag.
   */
  private fun launchReviewGames(filters: Filters, games: ArrayList<Int>, sampleSize: Int, byPriority: Boolean) {
    if (category!! is CategoryRequestImpl) {
      filters.listOfIds.clear()
      filters.listOfIds.addAll(category?.cardIds!!)
    }
    ReviewActivity.launchForGames(requireActivity(), filters, games, sampleSize, category?.name!!, byPriority)
  }

  /**
   * Differs from startReviewMode only in its strategy flags and the type passed to launchMyCards
   * (0 here, 1 there), and it skips the known-ids check.
   */
  private fun startFilteredReview() {
    val filters = Filters()
    val categories = FiltersCategory()
    val strategy = FiltersStrategy(true, true, true)
    categories.listOfCategories.add(category?.name!!)
    filters.strategy = strategy
    filters.categories = categories
    launchMyCards(filters, category?.name!!, 0)
  }

  private fun startReviewMode() {
    val filters = Filters()
    val categories = FiltersCategory()
    val strategy = FiltersStrategy(false, true, false)
    categories.listOfCategories.add(category?.name!!)
    filters.strategy = strategy
    filters.categories = categories
    // Proceeds only when filterKnownIds returns a non-empty list; otherwise the pin_to_review
    // toast is shown.
    val filterIds = ReviewWords.filterKnownIds(category?.getCards())
    if (filterIds.isNotEmpty()) {
      launchMyCards(filters, category?.name!!, 1)
    } else {
      Toast.makeText(requireActivity(), getString(R.string.pin_to_review), Toast.LENGTH_LONG).show()
    }
  }


  /**
   * Sends up to ten non-null word strings in adapter order, which showWords has sorted least-known
   * first. With no adapter the extra is null. The activity starts only if ThemeUtils.canShowDialog
   * allows it.
   */
  private fun openDialogActivity() {
    val intent = Intent(requireActivity(), DialogActivity::class.java)
    val words = adapter?.getWords()?.map { it.word }?.filterNotNull()?.take(10)
    val list = if (words != null) ArrayList<String>(words) else null
    Logger.writer.log("HERE WORDS $list")
    intent.putStringArrayListExtra("words", list)
    if (ThemeUtils.canShowDialog(requireContext())) {
      startActivity(intent)
    }
  }

  /**
   * The three buttons pass kind codes 4, 3 and 2 to launchFiltered, all under the same word_filter
   * tab label.
   */
  private fun showMenuDialog(filters: Filters) {
    val dialogTheme = ContextThemeWrapper(requireActivity(), R.style.AlertDialogTheme)

    val builder = AlertDialog.Builder(dialogTheme)
    builder.setTitle(getString(R.string.choose_by))
    builder.setMessage(getString(R.string.filter_by_kind))
    builder.setNeutralButton(getString(R.string.word)) { _, _ ->
      val tab = getString(R.string.word_filter)
      MyCardsActivity.launchFiltered(requireActivity(), filters, tab, 4)
    }
    builder.setPositiveButton(getString(R.string.phrase)) { _, _ ->
      val tab = getString(R.string.word_filter)
      MyCardsActivity.launchFiltered(requireActivity(), filters, tab, 3)
    }
    builder.setNegativeButton(getString(R.string.verb)) { _, _ ->
      val tab = getString(R.string.word_filter)
      MyCardsActivity.launchFiltered(requireActivity(), filters, tab, 2)
    }

    val dialog: Dialog = builder.create()
    dialog.show()
  }

  private fun showRemoveWordMenu(word: WordEntity, view: View) {

    // The popup is anchored at the end of the long-pressed cell; only action_remove opens a
    // confirmation, and every other item is consumed without action.
    val popup = PopupMenu(requireContext(), view, Gravity.END)
    popup.menuInflater.inflate(R.menu.menu_dictionary, popup.menu)
    popup.setOnMenuItemClickListener { menuItem: MenuItem ->
      when (menuItem.itemId) {
        R.id.action_remove -> {

          val dialogTheme = ContextThemeWrapper(requireContext(), R.style.MenuDialogTheme)
          val builder = AlertDialog.Builder(dialogTheme)
          builder.setMessage(
            getString(
              R.string.confirm_remove,
              word.word, category?.name!!
            )
          )
          builder.setPositiveButton(requireContext().getString(R.string.yes)) { _, _ ->

            lifecycleScope.launch(Dispatchers.Main) {
              // The word is removed and the category saved before the presenter refreshes, so the
              // refresh reads the updated data. The cast holds because the menu is only offered
              // for CustomDeck.
              withContext(Dispatchers.IO) {
                CategoryDatabase.getDatabase().categoryDao()
                  .deleteCategoryWordPair(word.id, category?.id!!)
                UserCategoryRepository.saveUserCategory(category as CustomDeck)
              }
              presenter.getWordsWithIds(category)
              presenter.uploadCategory(category as CustomDeck)
            }

          }
          builder.setNegativeButton(requireContext().getString(R.string.cancel)) { di, _ -> di.cancel() }
          builder.show()
          // Returning true marks the menu click as handled.
          true
        }

        else -> {
          true
        }
      }
    }
    popup.show()
  }

  private fun setupStartButton() {
    binding.firstFab.setOnClickListener {
      startFilteredReview()
    }
  }

  /**
   * For type 0, footerText and emptyIcon are tinted avo_blue and titleText and logoImage
   * avo_light_brown; for any other type they become avo_purple and avo_blue. The hasInterface and
   * community checks come afterwards so they can override the branch.
   */
  private fun updateModeButtons() {
    if (type == 0) {
      binding.firstFab.visibility = View.VISIBLE
      binding.secondFabLayout.visibility = View.GONE

      binding.footerText.setTextColor(ThemeUtils.getThemeColor(requireContext(), R.attr.avo_blue))
      binding.emptyIcon.backgroundTintList = ContextCompat.getColorStateList(
        requireContext(),
        ThemeUtils.getThemeColorRes(requireContext(), R.attr.avo_blue)
      )
      binding.titleText.setTextColor(
        ThemeUtils.getThemeColor(
          requireContext(),
          R.attr.avo_light_brown
        )
      )
      binding.logoImage.backgroundTintList = ContextCompat.getColorStateList(
        requireContext(),
        ThemeUtils.getThemeColorRes(requireContext(), R.attr.avo_light_brown)
      )

    } else {
      binding.firstFab.visibility = View.GONE
      binding.secondFabLayout.visibility = View.VISIBLE
      binding.footerText.setTextColor(
        ThemeUtils.getThemeColor(
          requireContext(),
          R.attr.avo_purple
        )
      )
      binding.emptyIcon.backgroundTintList = ContextCompat.getColorStateList(
        requireContext(),
        ThemeUtils.getThemeColorRes(requireContext(), R.attr.avo_purple)
      )
      binding.titleText.setTextColor(
        ThemeUtils.getThemeColor(
          requireContext(),
          R.attr.avo_blue
        )
      )
      binding.logoImage.backgroundTintList = ContextCompat.getColorStateList(
        requireContext(),
        ThemeUtils.getThemeColorRes(requireContext(), R.attr.avo_blue)
      )

    }

    // Runs after the type branch, so it hides whichever button that branch just showed.
    if (!hasInterface) {
      binding.firstFab.visibility = View.GONE
      binding.secondFabLayout.visibility = View.GONE
    }

    // The listener is re-attached on every call, replacing the previous one rather than stacking.
    if (community) {
      binding.addButton.visibility = View.VISIBLE
      binding.extraPanel.visibility = View.GONE
      binding.addButton.setOnClickListener {
        // free users may keep at most three own categories
        if (CategoryRepository.getUserCategories().size >= 3 && !UserManager.isPremium()) {
          Toast.makeText(this.context, requireContext().getString(R.string.category_limit_reached), Toast.LENGTH_LONG).show()
          requireContext().startActivity(Intent(requireContext(), UpgradeOverviewActivity::class.java))
        } else {
          Toast.makeText(this.context, requireContext().getString(R.string.category_saved), Toast.LENGTH_LONG).show()
          presenter.saveCategory(category)
        }
      }
    } else {
      binding.extraPanel.visibility = View.VISIBLE
      binding.addButton.visibility = View.GONE
    }
  }

  /**
   * Flipped on each click of the menu content view; true != expanded is simply its negation.
   */
  private var expanded = false
  /**
   * Assigned only when setupRfab finds a positive count, so closeRfab checks isInitialized. After
   * the count later drops to zero, the previously built helper stays assigned.
   */
  private lateinit var rfabHelper: RapidFloatingActionHelper

  /**
   * Builds fresh menu content on each call. A count of zero or less greys the button, makes it
   * show the pin_to_review toast and returns before the helper is built. Otherwise the count is
   * passed to MenuItemFactory to build the items.
   */
  private fun setupRfab() {
    val rfaCategoryContent = RapidFloatingActionContentLabelList(requireContext())
    rfaCategoryContent.setOnRapidFloatingActionContentLabelListListener(this)
    rfaCategoryContent.setOnClickListener { expanded = true != expanded }
    val count = CategoryManager.getCategoryCount(category)
    Logger.writer.log("ALL REVIEW $count")
    if (count <= 0) {
      binding.secondFab.setNormalColor(ThemeUtils.getThemeColor(requireContext(), R.attr.avo_gray))
      binding.secondFab.setPressedColor(ThemeUtils.getThemeColor(requireContext(), R.attr.avo_gray))
      binding.secondFab.setOnClickListener {
        Toast.makeText(requireActivity(), getString(R.string.pin_to_review), Toast.LENGTH_LONG).show()
      }
      return
    } else {
      binding.secondFab.setOnClickListener {
        rfabHelper.toggleContent()
      }
      binding.secondFab.setNormalColor(ThemeUtils.getThemeColor(requireContext(), R.attr.avo_purple))
      binding.secondFab.setPressedColor(ThemeUtils.getThemeColor(requireContext(), R.attr.avo_purple))
    }
    val items = MenuItemFactory.buildMenuItems(requireContext(), count)

    rfaCategoryContent.setItems(items)
      .setIconShadowRadius(ThemeUtils.dpToPx(1))
      .setIconShadowRadius(ThemeUtils.dpToPx(3))
      .setIconShadowColor(ThemeUtils.getThemeColor(requireContext(), R.attr.avo_white))
      .setIconShadowDy(ThemeUtils.dpToPx(1))
    rfabHelper = RapidFloatingActionHelper(requireContext(), binding.secondFabLayout, binding.secondFab, rfaCategoryContent).build()
  }

  /**
   * Hides the empty-state toolbar that showEmpty may have revealed, rebinds, then asks the
   * activity to select the detail tab.
   */
  private fun refreshOnShow() {
    binding.toolbarBinding.root.visibility = View.GONE
    binding.recyclerView.visibility = View.VISIBLE
    bindCategory()
    (requireActivity() as CategoriesActivity).selectCategoryDetailTab()
  }

  /**
   * Reports whether the menu was open before it is collapsed, so a caller can tell if anything
   * changed; false when the helper was never built.
   */
  fun closeRfab(): Boolean {
    if (::rfabHelper.isInitialized) {
      val isExpanded = rfabHelper.obtainRFALayout().isExpanded
      rfabHelper.collapseContent()
      return isExpanded
    } else {
      return false
    }
  }


  /**
   * Label and icon clicks share one handler, so both parts of an item act the same way.
   */
  override fun onRFACItemLabelClick(position: Int, item: RFACLabelItem<Int>) {
    handleRfacItem(position)
  }

  override fun onRFACItemIconClick(position: Int, item: RFACLabelItem<Int>) {
    handleRfacItem(position)
  }

  /**
   * Every position starts from the same filters: the category name, strategy flags
   * false/true/false and an empty FiltersKind. The menu is toggled closed before dispatching, and
   * unknown positions only log.
   */
  private fun handleRfacItem(position: Int) {
    Logger.writer.log("onRFACItemIconClick")
    val filters = Filters()
    val categories = FiltersCategory()
    val strategy = FiltersStrategy(false, true, false)
    categories.listOfCategories.add(category?.name!!)
    filters.strategy = strategy
    filters.categories = categories
    filters.kind = FiltersKind()
    rfabHelper.toggleContent()
    when (position) {
      0 -> {
        Logger.writer.log("MENU REVIEW")
        startReviewMode()
      }

      1 -> {
        Logger.writer.log("MENU QUIZ")
        val games = ArrayList<Int>()
        // Quiz games 0 to 3 are always included. Game 4 is added only when
        // RemoteConfigHelper.isTrialHidden is true.
        games.add(0)
        games.add(1)
        games.add(2)
        games.add(3)
        if (RemoteConfigHelper.isTrialHidden) {
          games.add(4)
        }
        // The quiz samples 5 cards across the listed games, with byPriority set to false.
        launchReviewGames(filters, games, 5, byPriority = false)
      }

      // Positions 2 to 6 pass game codes 0, 2, 1, 3 and 4 with a sample of 10, so menu order is
      // not game-code order: for example, position 3 launches game 2.
      2 -> {
        Logger.writer.log("MENU WRITE")
        launchReview(filters, 0, 10)
      }

      3 -> {
        Logger.writer.log("MENU RECOGNIZE")
        launchReview(filters, 2, 10)

      }

      4 -> {
        Logger.writer.log("MENU MATCH")
        launchReview(filters, 1, 10)

      }

      5 -> {
        Logger.writer.log("MENU MATCH SOUND")
        launchReview(filters, 3, 10)
      }

      6 -> {
        Logger.writer.log("MENU SPEAK")
        launchReview(filters, 4, 10)
      }

      7 -> {
        Logger.writer.log("MENU DIALOG")
        openDialogActivity()
      }

      // Opens the kind chooser with the filters built above.
      8 -> {
        showMenuDialog(filters)
        Logger.writer.log("MENU DICTION")
      }

      else -> {
        Logger.writer.log("MENU OTHER")
      }
    }
  }

  companion object {
    fun newInstance(): CategoriesFragment {
      return CategoriesFragment()
    }
  }

  /**
   * Returns early when detached, hidden or unbound, so results that arrive after the view is gone
   * are dropped. A null list only makes the recycler visible. The adapter is created once and
   * re-attached if the recycler no longer holds it.
   */
  override fun showWords(words: List<WordEntity>?) {
    if (context == null || !isAdded || !isVisible || _binding == null) return
    Logger.writer.log("showWords " + words?.size)
    binding.recyclerView.visibility = View.VISIBLE
    if (words != null) {
      val sorted = WordTest.sortByLeastKnown(words)
      if (adapter == null) {
        adapter = WordsAdapter(this)
        binding.recyclerView.adapter = adapter
        adapter?.updateWords(sorted)
      } else {
        if (binding.recyclerView.adapter !== adapter) binding.recyclerView.adapter = adapter
        adapter!!.updateWords(sorted)
      }
      scheduleOnboarding()
    }
  }

  /**
   * Only forwards the id to presenter.fetchSingleCategory; no removal happens in this method.
   */
  fun removeWordById(id: String) {
    presenter.fetchSingleCategory(id)
  }

  /**
   * Exposes the current mode (0 or other) to callers outside the fragment.
   */
  fun getType(): Int {
    return type
  }

  /**
   * Long-press editing is offered only for user-made categories, because removal casts to
   * CustomDeck.
   */
  override fun showWordMenu(word: WordEntity, view: View) {
    Logger.writer.log("onLongClickCell 1")
    if (category is CustomDeck) {
      showRemoveWordMenu(word, view)
    }
  }

  override fun onCategorySaved() {
    (requireActivity() as CategoriesActivity).navigateBack()
  }

  /**
   * Passes the current type so the card screen opens in the same mode.
   */
  override fun openWord(word: WordEntity, view: View) {
    Logger.writer.log("START FOR VIEWING HERE")
    MyCardsActivity.launchWordCard(requireActivity(), word.id, true, category?.name!!, type)
  }

  /**
   * After this, showWords and showEmpty return early because of their _binding check.
   */
  override fun clearBindings() {
    _binding = null
  }

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
    _binding = MainScreenBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Reveals the toolbar holding the add-words button that bindCategory wires, and hides both
   * action buttons; the same guard as showWords applies.
   */
  override fun showEmpty() {
    if (context == null || !isAdded || !isVisible || _binding == null) return
    binding.recyclerView.visibility = View.GONE
    binding.toolbarBinding.root.visibility = View.VISIBLE
    binding.secondFabLayout.visibility = View.GONE
    binding.firstFab.visibility = View.GONE
  }

  /**
   * Clears the old words at once so the previous category's list is not shown, but it does not
   * rebind. Rendering waits for the next refreshOnShow, which must come after this call.
   */
  fun setCategory(cat: Category, type: Int, hasInterface: Boolean, isCommunity: Boolean) {
    adapter?.updateWords(listOf())
    this.category = cat
    this.type = type
    this.community = isCommunity
    this.hasInterface = hasInterface
  }

  /**
   * Converts the community model into a CommunityCategory and hands it to the activity to display.
   */
  override fun showCategory(category: CommunityCat) {
    val cat = CommunityCategory.fromCommunityCat(category)
    (requireActivity() as CategoriesActivity).showCategoryDetail(cat, 0, false, false, true)
  }

  /**
   * The fragment is shown and hidden rather than recreated, so unhiding triggers the full rebind,
   * and hiding dismisses any pending onboarding tip.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) {
      refreshOnShow()
    } else {
      CategoriesOnboarding.dismissTip()
    }
  }

  /**
   * The presenter is attached only once a view exists, which the guarded callbacks also require.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.attachView(this)
  }

}
