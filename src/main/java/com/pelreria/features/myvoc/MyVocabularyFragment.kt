/*
 * Shows the user's saved vocabulary as a searchable, sortable list with a filter panel, word
 * actions and a floating menu that starts study and review screens. Setup runs in onViewCreated,
 * which creates the presenter, default filters and comparator, then wires the views. Every refresh
 * goes through searchWords: it writes the search text into the shared filters, asks ReviewWords
 * for matching words in comparator order, installs a new adapter, switches the header, bottom bar
 * and empty state, and rebuilds the floating menu for the result count. The filter panel edits a
 * copy of the filters and hands it back through onApply. onApply then replaces the fragment's
 * filters, searches again and updates the filter button labels.
 */
package com.pelreria.features.myvoc

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.congrats.BaseFragment
import app.congrats.BaseWordListener
import com.pelreria.R
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersCategory
import com.pelreria.data.model.FiltersDifficulty
import com.pelreria.data.model.FiltersStrategy
import com.pelreria.data.model.FiltersSteps
import com.pelreria.data.model.WordLevel
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.features.dialog.DialogActivity
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.features.review.ReviewActivity
import com.pelreria.util.FilterUtils
import com.pelreria.util.MenuItemFactory
import com.pelreria.util.NetworkUtil
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ThemeUtils
import com.pelreria.util.ThemeUtils.themeColor
import com.pelreria.util.ReviewWords
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem
import app.binding.VocListFragmentBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.study.CardsListener

/**
 * Acts as its own word-click, card, word-action and floating-menu listener, so every callback
 * lands in this class and reads the shared filters and comparator fields.
 */
class MyVocabularyFragment : BaseFragment(), BaseWordListener, CardsListener,
    WordActionListener, RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener<Int> {
    /**
     * Display width in pixels, read in onViewCreated and given to the filter panel each time it
     * opens; stays 0 until then.
     */
    private var screenWidth = 0
    /**
     * Set only in setupRfab, which runs from searchWords, so closeRfab and onRfabItemClick need at
     * least one search to have run first.
     */
    private lateinit var rfabHelper: RapidFloatingActionHelper
    /**
     * Order that searchWords passes to ReviewWords.findWithFilters; the two header texts switch it
     * between comparatorWordLevelAZ and comparatorWordLevelRecent.
     */
    private lateinit var comparator: Comparator<WordLevel>
    /**
     * Holds only the adapter made in setupViews; searchWords installs its own new adapter on
     * vocList and leaves this field unchanged.
     */
    private lateinit var wordsListAdapter: MyVocAdapter

    /**
     * Valid only between createContentView and clearBindings; any access outside that window
     * throws a NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!
    private var _binding: VocListFragmentBinding? = null

    /**
     * Single filter state shared by search, the filter panel and every launched screen; onApply
     * replaces it with a copy instead of sharing the panel's object.
     */
    private lateinit var filters: Filters

    private lateinit var presenter: MyVocPresenter

    /**
     * Records which bottom button opened the filter panel (1 category, 2 difficulty, 3 steps, 4
     * kind), so onApply resets only that button's label; it is -1 until a button is pressed.
     */
    private var selectedMenu = -1

    /**
     * Debounces the search box. jobRef holds the pending search coroutine and lastTextRef the last
     * text seen; both live outside the watcher and are shared across keystrokes.
     */
    private class SearchTextWatcher(
        private val jobRef: Ref.ObjectRef<Job?>,
        private val lastTextRef: Ref.ObjectRef<String>,
        private val scope: CoroutineScope,
        private val delayMillis: Long,
        private val fragment: MyVocabularyFragment
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // no-op
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // no-op
        }

        /**
         * Trace with a 1000 ms delay: typing "ca" and then "cat" within a second cancels the "ca"
         * job. Only searchWords("cat") runs, 1000 ms after the last key.
         */
        override fun afterTextChanged(s: Editable?) {
            // A null Editable returns before the pending job is cancelled, so an earlier search
            // can still run.
            if (s == null) return
            val newText = s.toString()
            // The pending job is cancelled on every change, even when the text is unchanged; in
            // that case no new job is started.
            jobRef.element?.cancel()
            // Only a text that differs from the last one starts a new delayed search, so an
            // identical edit starts no new query.
            if (lastTextRef.element != newText) {
                lastTextRef.element = newText
                jobRef.element = scope.launch {
                    delay(delayMillis)
                    // A second check after the delay: the search goes ahead only if no newer text
                    // has replaced this one while the coroutine slept.
                    if (lastTextRef.element == newText) {
                        fragment.searchWords(newText)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all state is set up later in onViewCreated.
         */
        fun newInstance(): MyVocabularyFragment = MyVocabularyFragment()
    }

    // Data: Load vocabulary words by level
    private fun loadWordsForLevel(level: Int): List<WordLevel> =
        ReviewWords.getLevel(level)

    //**********************  VIEWS  *********************************************
    // Tech: View hierarchy/visibility
    private fun animateFilterOut() {
        // Fades the filter panel out over 500 ms and fades the list and search bar back in over
        // the same time.
        YoYo.with(Techniques.FadeOut)
            .duration(500)
            .onEnd {
                // GONE is set only when the fade ends. Until then filterView still reports
                // VISIBLE, so collapseFilterIfExpanded called again within those 500 ms returns
                // true and starts another fade.
                binding.filterView.visibility = View.GONE
            }
            .playOn(binding.filterView)
        // Reverses the fade-outs in animateFilterIn; without these the list and search bar would
        // stay invisible after the panel closes.
        YoYo.with(Techniques.FadeIn).duration(500).playOn(binding.vocList)
        YoYo.with(Techniques.FadeIn).duration(500).playOn(binding.searchContainer)
    }

    /**
     * Needs filters, comparator and presenter set first, because the sort listeners and the search
     * watcher call searchWords, which reads all three.
     */
    private fun setupViews() {
        // Hide the keyboard when enter is released
        binding.searchInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                ThemeUtils.hideKeyboard(requireActivity())
                true
            } else {
                false
            }
        }
        // The cast throws ClassCastException unless the host activity is MainActivity; the clear
        // button and the header back button both use it.
        val mainActivity = requireActivity() as MainActivity
        // Setup search input
        val searchInput = binding.searchInput
        ClearButtonHelper.setupClearButton(searchInput, mainActivity)

        binding.includedActionBar.button.setOnClickListener{
            mainActivity.showHomeFragment()
        }

        // Add listener to search input
        watchSearchInput(searchInput, 1000)
        // Setup RecyclerView
        binding.vocList.layoutManager = NoAnimLineLayoutManager(requireContext())
        // The first list comes from loadWordsForLevel(0) and is shown through this adapter; it
        // stays until searchWords installs a filtered adapter.
        wordsListAdapter = MyVocAdapter(this)
        binding.vocList.adapter = wordsListAdapter

        wordsListAdapter.words = loadWordsForLevel(0)

        setupScrollListener()

        // Tech: Sort toggles
        binding.titleText.setOnClickListener {
            // A tap on the title highlights it, dims the count text, switches the header icons and
            // sorts with comparatorWordLevelAZ. searchWords() with no argument sets filters.search
            // to "", whatever the search box holds.
            binding.countText.setTextColor(themeColor(requireContext(), R.attr.textColorSecondary))
            binding.titleText.setTextColor(themeColor(requireContext(), R.attr.colorIcon))
            binding.closeImage.visibility = View.INVISIBLE
            binding.logoImage.visibility = View.VISIBLE
            comparator = WordLevel.comparatorWordLevelAZ
            searchWords()
        }
        // A tap on the count text mirrors the title handler: it shows closeImage, hides logoImage
        // and sorts with comparatorWordLevelRecent, clearing filters.search the same way.
        binding.countText.setOnClickListener {
            binding.closeImage.visibility = View.VISIBLE
            binding.logoImage.visibility = View.GONE
            binding.countText.setTextColor(themeColor(requireContext(), R.attr.colorIcon))
            binding.titleText.setTextColor(themeColor(requireContext(), R.attr.textColorSecondary))
            comparator = WordLevel.comparatorWordLevelRecent
            searchWords()
        }
    }

    // UI Flow: Word actions
    override fun onWordLongClick(wordId: String, view: View) {
        showWordPopupMenu(wordId, view)
    }

    /**
     * Opens the card screen for this one word with the "my words" title and the fixed mode value
     * 1.
     */
    override fun onWordClick(wordId: String) {
        MyCardsActivity.launchWordCard(
            requireActivity(), wordId, true, getString(R.string.myvoc_my_words), 1
        )
    }

    /**
     * Called from the category picker; the presenter stores the word in the chosen category.
     */
    private fun assignCategory(categoriesEntity: CategoriesEntity, wordsId: String) {
        presenter.addWordToCategory(categoriesEntity, wordsId)
    }

    // Tech field: Filter/view state
    private fun resetFilters() {
        // Starts each filter group at its default and then limits the strategy to review words
        // only. onRfabItemClick sets the same three strategy flags again before every launch.
        filters = Filters(
            FiltersDifficulty(),
            FiltersStrategy(),
            FiltersSteps(),
            FiltersCategory()
        )

        filters.strategy.all = false
        filters.strategy.review = true
        filters.strategy.new = false
        filters.search = ""
    }

    // Business Logic: Navigation
    private fun openReviewGame(filters: Filters, game: Int, maxExamples: Int) {
        // Starts a single game; the last argument is always an empty string.
        ReviewActivity.launchForGame(requireActivity(), filters, game, maxExamples, "")
    }

    // Business Logic: Navigation
    private fun openReviewGames(
        filters: Filters,
        game: ArrayList<Int>,
        maxExamplesRotate: Int,
        random: Boolean
    ) {
        // Starts a series of games. maxExamplesRotate and random are passed through as given, and
        // the string argument is always empty.
        ReviewActivity.launchForGames(
            requireActivity(),
            filters,
            game,
            maxExamplesRotate,
            "",
            random
        )
    }

    // Business Logic: Navigation
    private fun openDialogWithWords() {
        // Uses the adapter currently on vocList, which after any search is the one searchWords
        // installed.
        val intent = Intent(requireActivity(), DialogActivity::class.java)
        val wordsAdapter = binding.vocList.adapter as MyVocAdapter
        val wordLevels = wordsAdapter.words
        // Picks up to 10 random words from the visible list. A list of 4 sends all 4 in shuffled
        // order, and an empty list sends an empty extra.
        val words: ArrayList<String> = wordLevels.map { it.word }
            .shuffled()
            .take(10)
            .toCollection(ArrayList<String>())
        Logger.writer.log("HERE WORDS $words")
        intent.putStringArrayListExtra("words", words)
        // Without a network connection nothing is started and no message is shown.
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            startActivity(intent)
        }
    }

    /**
     * Offers three ways to open the card screen with the current filters. The neutral, positive
     * and negative buttons pass modes 4, 3 and 2.
     */
    private fun showDictionDialog(filters: Filters) {
        val context = requireActivity()

        // Wrap the activity context with a theme
        val themedContext = ContextThemeWrapper(context, R.style.MenuDialogTheme)

        val builder = androidx.appcompat.app.AlertDialog.Builder(themedContext)
        builder.setTitle(getString(R.string.myvoc_diction_title))
        builder.setMessage(getString(R.string.myvoc_diction_message))

        builder.setNeutralButton(getString(R.string.myvoc_diction_korean_only)) { _, _ ->
            MyCardsActivity.launchFiltered(
                requireActivity(),
                filters,
                getString(R.string.myvoc_my_words),
                4
            )
        }

        builder.setPositiveButton(getString(R.string.myvoc_diction_korean_first)) { _, _ ->
            MyCardsActivity.launchFiltered(
                requireActivity(),
                filters,
                getString(R.string.myvoc_my_words),
                3
            )
        }

        builder.setNegativeButton(getString(R.string.myvoc_diction_translation_first)) { _, _ ->
            MyCardsActivity.launchFiltered(
                requireActivity(),
                filters,
                getString(R.string.myvoc_my_words),
                2
            )
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Runs each time the fragment is shown again; it applies the vocabulary theme on the host
     * activity and empties the search box.
     */
    private fun onBecomeVisible() {
        Logger.writer.log("ON VISIBLE1")
        // Apply vocabulary theme when this fragment becomes visible
        val mainActivity = requireActivity() as MainActivity
        mainActivity.applyVocabularyTheme()

        // Setting "" fires the search watcher. If the last text was non-empty, a second, delayed
        // searchWords("") follows the direct one in onHiddenChanged.
        clearSearchText()
    }

    /**
     * Returns whether the panel was visible before the call, and starts the fade-out only in that
     * case.
     */
    fun collapseFilterIfExpanded(): Boolean {
        val wasExpended = binding.filterView.visibility == View.VISIBLE
        Logger.writer.log("---------wasExpended $wasExpended")
        if (wasExpended) animateFilterOut()

        return wasExpended
    }

    /**
     * Each bottom button passes true for exactly one section, so the panel shows just the group
     * that button controls.
     */
    private fun showFilterTab(
        actionStrategy: Boolean,
        actionSteps: Boolean,
        actionCategory: Boolean,
        actionDifficulty: Boolean,
        actionKind: Boolean
    ) {
        // setFilters, the width and refreshView all run before the fade-in starts, so the panel
        // first appears with the current filter values.
        binding.filterView.setType(1)

        binding.filterView.setSectionVisibility(
            actionStrategy,
            actionSteps,
            actionCategory,
            actionDifficulty,
            actionKind
        )
        binding.filterView.setFilters(filters)
        binding.filterView.width = screenWidth
        binding.filterView.refreshView()

        // The panel reports back through onApply and onCancel on this fragment.
        binding.filterView.setOnApplyListener(this@MyVocabularyFragment)

        animateFilterIn()
    }

    /**
     * Long-press menu anchored at the word's view and aligned to its end. Items without a handler
     * are still reported as handled by returning true.
     */
    private fun showWordPopupMenu(wordId: String, textView: View) {
        val popupMenu =
            PopupMenu(requireContext(), textView, Gravity.END).apply {
                menuInflater.inflate(R.menu.my_vocabulary_word, menu)

                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        // Forgets the word's level, saves the user data and refreshes the list, so
                        // the word's new state shows at once.
                        R.id.action_reset -> {
                            // Forget the word's level
                            ReviewWords.removeWordLevel(wordId)

                            Logger.writer.log("UPDATE FORGET MYVOC")
                            UserManager.updateUserDB()

                            // Called without text, so filters.search is cleared as well.
                            searchWords()
                            true
                        }

                        R.id.action_category -> {
                            // Categories are read on the IO dispatcher and the dialog is built
                            // back on Main; the coroutine uses the fragment's lifecycleScope.
                            lifecycleScope.launch(Dispatchers.Main) {
                                val categoriesEntityList =
                                    withContext(Dispatchers.IO) { CategoryDatabase.getDatabase().categoryDao().getAllCategories() }

                                // Names are added in the same order as categoriesEntityList, so
                                // the dialog index `which` maps straight back to the matching
                                // entity. No categories gives a dialog with no items.
                                val categoryStrings = ArrayList<String>()
                                for (category in categoriesEntityList) {
                                    categoryStrings.add(category.name)
                                }

                                val builder = AlertDialog.Builder(requireContext())
                                builder.setTitle(getString(R.string.myvoc_choose_category))
                                builder.setItems(
                                    categoryStrings.toTypedArray()
                                ) { dialog, which ->
                                    assignCategory(categoriesEntityList[which], wordId)

                                    dialog.dismiss()
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.myvoc_added_to_category),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                builder.show()
                            }
                            true
                        }

                        else -> true
                    }
                }
                show()
            }
    }

    //**********************  LIFECYCLE  *****************************************
    // Tech: Fragment lifecycle
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflates without attaching to the container and returns the binding's root, so binding
        // always refers to the view returned here.
        _binding = VocListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Drops the binding so the view can be released; later binding access throws.
     */
    override fun clearBindings() {
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        Logger.writer.log("ON onResume1")
    }

    /**
     * Hidden/shown switches happen when fragments are hidden and shown instead of replaced; each
     * time it is shown again, the list is refreshed from current data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onBecomeVisible()

            Logger.writer.log("MYVOCABULARY 12")

            searchWords()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.writer.log("MY VOCABULARY CREATE1")
        super.onViewCreated(view, savedInstanceState)

        // The presenter must exist before any searchWords call, since searchWords asks it for the
        // word count.
        presenter = MyVocPresenter()
        presenter.attachView(this)
        // The default sort is comparatorWordLevelRecent, matching the count-text toggle.
        comparator = WordLevel.comparatorWordLevelRecent
        Logger.writer.log("MY VOCABULARY CREATE2")
        // resetFilters must run before setupViews, because the listeners set up there read filters
        // through searchWords.
        resetFilters()
        setupViews()
        Logger.writer.log("MY VOCABULARY CREATE3")
        // Reads the full display width for showFilterTab; it is read after setupViews, before any
        // filter button can be tapped.
        val metrics = android.util.DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels

        // Each bottom button opens the panel for one group and records its number in selectedMenu
        // for onApply: first 1 (category), second 2 (difficulty), sort 3 (steps), clear 4 (kind).
        binding.firstButton.setOnClickListener {
            showFilterTab(false, false, true, false, false)
            selectedMenu = 1
        }

        binding.secondButton.setOnClickListener {
            showFilterTab(false, false, false, true, false)
            selectedMenu = 2
        }
        binding.sortButton.setOnClickListener {
            showFilterTab(false, true, false, false, false)
            selectedMenu = 3
        }

        binding.clearButton.setOnClickListener {
            showFilterTab(false, false, false, false, true)
            selectedMenu = 4
        }


        Logger.writer.log("MY VOCABULARY CREATE LAST")
    }


    // UI Flow: Search handling
    private fun watchSearchInput(searchInput: EditText, delayMillis: Long) {
        // Both refs outlive single keystrokes and are shared by one watcher, so every change sees
        // the previous job and text.
        val jobRef = Ref.ObjectRef<Job?>()
        // Starts as "", so the very first empty-text change launches no search.
        val lastTextRef = Ref.ObjectRef<String>().apply { element = "" }
        // This scope is tied to the view lifecycle and uses a SupervisorJob, so one failing search
        // job does not cancel later ones.
        val scope: CoroutineScope = viewLifecycleOwner.lifecycleScope
        searchInput.addTextChangedListener(
            SearchTextWatcher(
                jobRef = jobRef,
                lastTextRef = lastTextRef,
                scope = scope,
                delayMillis = delayMillis,
                fragment = this@MyVocabularyFragment
            )
        )
    }

    private fun clearSearchText() {
        binding.searchInput.setText("")
    }

    // Tech: Scroll/UI state
    private fun setupScrollListener() {
        // Shows the divider while the user drags and hides it once scrolling is idle; during
        // settling it stays as it is.
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                val isDragging = newState == RecyclerView.SCROLL_STATE_DRAGGING
                if (isDragging) {
                    binding.dividerView.visibility = View.VISIBLE
                }
                if (isIdle) {
                    binding.dividerView.visibility = View.GONE
                }
            }
        }

        binding.vocList.addOnScrollListener(listener)
    }

    /**
     * Rebuilt on every search. A count of 0 or less paints the button gray and a positive count
     * uses colorIcon for both normal and pressed colors.
     */
    private fun setupRfab(reviewsCount: Int) {
        val rfaContent =
            RapidFloatingActionContentLabelList(requireContext())
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this)
        val items = MenuItemFactory.buildMenuItems(requireContext(), reviewsCount)

        if (reviewsCount <= 0) {
            binding.floatingButton.setNormalColor(
                ThemeUtils.themeColor(
                    requireContext(),
                    R.attr.avo_gray
                )
            )

            binding.floatingButton.setPressedColor(
                ThemeUtils.themeColor(
                    requireContext(),
                    R.attr.avo_gray
                )
            )


        } else {
            binding.floatingButton.setNormalColor(
                ThemeUtils.themeColor(
                    requireContext(),
                    R.attr.colorIcon
                )
            )

            binding.floatingButton.setPressedColor(
                ThemeUtils.themeColor(
                    requireContext(),
                    R.attr.colorIcon
                )
            )
        }

        // setIconShadowRadius is called twice, so the later 3 dp value is the one that remains.
        rfaContent.setItems(items)
            .setIconShadowRadius(ThemeUtils.dpToPx(1))
            .setIconShadowRadius(ThemeUtils.dpToPx(3))
            .setIconShadowColor(ThemeUtils.themeColor(requireContext(), R.attr.avo_white))
            .setIconShadowDy(ThemeUtils.dpToPx(1))

        // build() connects the layout, button and content, and a new helper replaces the previous
        // one on each search.
        rfabHelper = RapidFloatingActionHelper(
            requireContext(),
            binding.floatingLayout,
            binding.floatingButton,
            rfaContent
        )
            .build()
    }

    /**
     * Label and icon taps lead to the same handler, so both parts of a menu row act alike.
     */
    override fun onRFACItemLabelClick(position: Int, item: RFACLabelItem<Int>) {
        onRfabItemClick(position)
    }

    override fun onRFACItemIconClick(position: Int, item: RFACLabelItem<Int>) {
        onRfabItemClick(position)
    }

    // Business Logic: UI navigation
    private fun onRfabItemClick(position: Int) {
        // Every choice first resets the strategy to review words only, then runs the action for
        // the row position.
        Logger.writer.log("onRFACItemIconClick $position")
        filters.strategy.all = false
        filters.strategy.new = false
        filters.strategy.review = true

        // Toggles the menu content before navigating, so the open list closes.
        rfabHelper.toggleContent()

        when (position) {
            0 -> {
                Logger.writer.log("MENU LEARN")
                MyCardsActivity.launchWithFilters(
                    requireActivity(), filters, getString(R.string.myvoc_my_words),
                    1
                )
            }

            1 -> {
                Logger.writer.log("MENU QUIZ")
                // Games 0 to 3 always rotate; 4 is added only when
                // RemoteConfigHelper.isTrialHidden is true. Each call passes 5 and random false.
                val games = arrayListOf(0, 1, 2, 3)

                val speakTrialEnabled = RemoteConfigHelper.isTrialHidden

                if (speakTrialEnabled) {
                    games.add(4)
                }
                openReviewGames(filters, games, 5, false)
            }

            2 -> {
                Logger.writer.log("MENU WRITE")
                openReviewGame(filters, 0, 10)
            }

            3 -> {
                Logger.writer.log("MENU RECOGNIZE")
                openReviewGame(filters, 2, 10)
            }

            4 -> {
                Logger.writer.log("MENU MATCH")
                openReviewGame(filters, 1, 10)
            }

            5 -> {
                Logger.writer.log("MENU MATCH SOUND")
                openReviewGame(filters, 3, 10)
            }

            // Rows 6 and 7 do nothing beyond closing the menu when their remote-config flag is
            // false.
            6 -> {
                val dictionTrialEnabled = RemoteConfigHelper.isNotificationsHidden

                if (dictionTrialEnabled) {
                    Logger.writer.log("MENU DICTION")
                    showDictionDialog(filters)
                }

            }

            7 -> {
                val speakTrialEnabled = RemoteConfigHelper.isTrialHidden

                if (speakTrialEnabled) {
                    Logger.writer.log("MENU SPEAK")
                    openReviewGame(filters, 4, 10)
                }

            }

            8 -> {
                Logger.writer.log("MENU DIALOG")
                openDialogWithWords()
            }

            else -> Logger.writer.log("MENU OTHER")
        }
    }

    /**
     * Returns whether the menu was open, then collapses it either way; it throws if no search has
     * built rfabHelper yet.
     */
    fun closeRfab(): Boolean {
        val isExpanded = rfabHelper.obtainRFALayout().isExpanded
        rfabHelper.collapseContent()

        return isExpanded
    }

    // Business Logic: Search
    fun searchWords(text: String = "") {
        // Every call rebuilds the list from scratch. The text replaces filters.search, and the
        // default "" clears it.
        filters.search = text
        // Create and set adapter
        val wordsListAdapter = MyVocAdapter(this@MyVocabularyFragment)
        binding.vocList.adapter = wordsListAdapter

        val wordLevels = ReviewWords.findWithFilters(filters, comparator)
        binding.wordsCountText.text = getString(R.string.words_count, wordLevels.size.toString())

        wordsListAdapter.words = wordLevels

        // The presenter's total count decides the layout apart from the filtered result size.
        val count = presenter.countWordsByLevel()

        setEmptyState(wordLevels.isEmpty())

        // Three cases. With no words at all, the header bar shows and the bottom bar and empty
        // state hide. With words but no matches, the empty state and bottom bar show. Otherwise
        // the list shows with the bottom bar.
        if (count <= 0) {
            binding.includedActionBar.root.visibility = View.VISIBLE

            binding.bottomBar.visibility = View.GONE
            binding.emptyState.root.visibility = View.GONE
        } else if (wordLevels.isEmpty()){
            binding.includedActionBar.root.visibility = View.GONE

            binding.bottomBar.visibility = View.VISIBLE
            binding.emptyState.root.visibility = View.VISIBLE
        } else {
            binding.includedActionBar.root.visibility = View.GONE

            binding.bottomBar.visibility = View.VISIBLE
            binding.emptyState.root.visibility = View.GONE
        }

        // The floating menu is sized from the filtered count, not the total, so a search with no
        // matches grays it; setEmptyState hides it as well.
        setupRfab(wordLevels.size)
    }

    // UI Flow: Empty state
    private fun setEmptyState(isEmpty: Boolean) {
        // Hides the floating button when the filtered list is empty.
        if (isEmpty) {
            binding.floatingButton.visibility = View.GONE
        } else {
            binding.floatingButton.visibility = View.VISIBLE
        }
    }

    /**
     * Called when the panel's apply action closes it. The no* flags mark groups the panel reports
     * as cleared.
     */
    override fun onApply(
        newFilters: Filters,
        noCategory: Boolean,
        noDifficulty: Boolean,
        noSteps: Boolean,
        noKind: Boolean
    ) {
        animateFilterOut()

        // Determine which filter changed by checking full filter state
        val categoryChanged = !FilterUtils.categoriesEqual(filters.categories, newFilters.categories)
        // These comparisons must run before filters is replaced; afterwards the old and new values
        // would always match.
        val stepsChanged = !FilterUtils.stepsEqual(filters.steps, newFilters.steps)
        val difficultyChanged = !FilterUtils.difficultyEqual(filters.difficulty, newFilters.difficulty)
        val kindChanged = !FilterUtils.kindEqual(filters.kind, newFilters.kind)

        Logger.writer.log("KIND CHANGED $kindChanged $noKind")
        // Update filters
        filters = FilterUtils.copyFilters(newFilters)

        // Refresh word list
        searchWords()

        // Decide which labels show a filter summary
        val hasCategoryFilter = categoryChanged || !noCategory

        // A label gets a summary if its group changed, or if it was not cleared and its all flag
        // is set. Example: steps unchanged, noSteps false and steps.all true give true.
        val hasStepsFilter = stepsChanged || (!noSteps && filters.steps.all)

        val hasDifficultyFilter = difficultyChanged || (!noDifficulty && filters.difficulty.all)

        val hasKindFilter = kindChanged || (!noKind && filters.kind.all)

        // Update the labels of the flagged filters
        updateFilterLabels(
            hasCategoryFilter,
            hasStepsFilter,
            hasDifficultyFilter,
            hasKindFilter
        )

        // Reset labels when their filters were cleared
        if (noCategory && (selectedMenu == 0 || selectedMenu == 1)) {
            // Labels are reset only for cleared groups whose button opened the panel, or when
            // selectedMenu is 0. Example: clearing difficulty from the second button (selectedMenu
            // 2) resets only that label.
            resetCategoryLabel()
        }

        if (noDifficulty && (selectedMenu == 0 || selectedMenu == 2)) {
            resetDifficultyLabel()
        }

        if (noSteps && (selectedMenu == 0 || selectedMenu == 3)) {
            resetStepsLabel()
        }

        if (noKind && (selectedMenu == 0 || selectedMenu == 4)) {
            resetKindLabel()
        }
    }

    /**
     * Closes the panel and keeps the current filters unchanged.
     */
    override fun onCancel() {
        Logger.writer.log(filters.toString())

        animateFilterOut()
    }

    private fun animateFilterIn() {
        // Alpha is set to 0 before the panel is made visible, so it does not flash at full opacity
        // before the fade begins.
        binding.filterView.alpha = 0f
        binding.filterView.visibility = View.VISIBLE
        YoYo.with(Techniques.FadeIn)
            .duration(500)
            .playOn(binding.filterView)

        YoYo.with(Techniques.FadeOut).duration(500).playOn(binding.vocList)
        YoYo.with(Techniques.FadeOut).duration(500).playOn(binding.searchContainer)

    }

    /**
     * All four summaries are read from the presenter each time; only the flagged buttons get their
     * text as "Label (summary)".
     */
    private fun updateFilterLabels(
        actionCategory: Boolean,
        actionSteps: Boolean,
        actionDifficulty: Boolean,
        actionKind: Boolean
    ) {
        val difficulty = presenter.difficultyLabel(filters)
        val steps = presenter.stepLabel(filters)
        val categories = presenter.countCategories(filters)
        val kind = presenter.kindLabel(filters)

        if (actionDifficulty) binding.secondButton.text = "${getString(R.string.myvoc_difficulty)} ($difficulty)"

        if (actionSteps) binding.sortButton.text = "${getString(R.string.myvoc_steps)} ($steps)"

        if (actionCategory) binding.firstButton.text = "${getString(R.string.myvoc_categories)} ($categories)"

        if (actionKind) binding.clearButton.text = "${getString(R.string.myvoc_kind)} ($kind)"
    }

    /**
     * These four methods restore the plain label texts that updateFilterLabels replaces with
     * summaries.
     */
    private fun resetCategoryLabel() {
        binding.firstButton.text = getString(R.string.myvoc_categories)
    }

    private fun resetDifficultyLabel() {
        binding.secondButton.text = getString(R.string.myvoc_difficulty)
    }

    private fun resetKindLabel() {
        binding.clearButton.text = getString(R.string.myvoc_kind)
    }

    private fun resetStepsLabel() {
        binding.sortButton.text = getString(R.string.myvoc_steps)
    }
}
