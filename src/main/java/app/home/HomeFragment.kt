/*
 * Drives a home screen: it inflates a view binding, picks a layout state from the integer mode,
 * then fills a featured card, a review progress bar, several category, genre, song and artist
 * carousels and a row of game cards. The mode is saved across recreation. It decides which buttons
 * show, the tint of the featured icon and the strategy put into filters, and it is passed to every
 * carousel and launched activity. Clicks come back through the listener interfaces the class
 * implements. Most of them build a Filters object, some save it through UserManager, and then
 * another activity is launched. All view access goes through the binding, which is null after
 * clearBindings, so callbacks that can run late check it first.
 */
package app.home

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding.FragmentHomeBinding
import app.category.LetterCategoryA
import app.category.LetterCategoryB
import app.category.LetterCategoryC
import app.category2.HomeListener
import app.congrats.BaseFragment
import app.decks.Category
import content.registry.CategoryRepository
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Artist
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersCategory
import com.pelreria.data.model.FiltersDifficulty
import com.pelreria.data.model.FiltersStrategy
import com.pelreria.features.categories.CategoriesActivity
import com.pelreria.features.kpop.ArtistView
import com.pelreria.features.kpop.KpopActivity
import com.pelreria.features.kpop.KpopManager
import com.pelreria.features.kpop.LyricActionListener
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.features.review.ReviewActivity
import com.pelreria.util.NetworkUtil
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ThemeUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import logging.Logger
import kotlin.math.round

/**
 * The fragment passes itself as the listener to every carousel, so category, genre, song and
 * artist clicks from those views come back to the overrides below.
 */
class HomeFragment(private var mode: Int = 0) : BaseFragment(), CategoryListener, LyricActionListener,
    HomeListener, ArtistView {

    /**
     * Read once, when the fragment is constructed. A later change to the preference shows up only
     * in a new instance.
     */
    private val kpopInterest = PreferencesManager.getBoolean("kpop_interest", true)

    /**
     * Tracks whether the scroll-to-top button is shown or fading in. This keeps the fade
     * animations from restarting on every scroll event.
     */
    private var headerVisible = false

    // Theme attribute resolved to the tint colour of the featured card icon
    private var tintColorRes = com.pelreria.R.attr.colorGreen1

    /**
     * Null before createContentView and after clearBindings.
     */
    private var binding: FragmentHomeBinding? = null

    /**
     * Throws NullPointerException if called while the binding is cleared. Code that can run after
     * the view is gone must test binding itself.
     */
    private fun getBinding() = binding!!

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun clearBindings() {
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated, so a recreated fragment keeps the mode even if it was
        // rebuilt with the default constructor argument.
        outState.putInt("mode", mode)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.debug("HIDDEN CHANGED $hidden")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page that the system restores keeps the mode it was made with.
        mode = savedInstanceState?.getInt("mode", mode) ?: mode
        // Must run before initViews, because applyState sets tintColorRes and setupFeaturedCard
        // and setupDifficultyCard read it when tinting the icon.
        applyState(mode)
        initViews()
    }

    private fun applyState(mode: Int) {
        // Only 1 selects the review layout. 0 and any other value fall back to the empty layout.
        when (mode) {
            0 -> {
                showEmptyState()
            }

            1 -> {
                showReviewState()
            }

            else -> {
                showEmptyState()
            }
        }
    }


    private fun showEmptyState() {
        getBinding().cardsLayout.visibility = View.GONE

        getBinding().testsButton.visibility = View.VISIBLE
        getBinding().myVocButton.visibility = View.GONE

        // The tint is set here but only applied later, when the featured card is built.
        tintColorRes = com.pelreria.R.attr.colorGreen1


        getBinding().testsButton.setOnClickListener {
            (requireActivity() as MainActivity).openTests()
        }

    }

    private fun showReviewState() {
        // In review mode the cards layout depends on the stored card count. The empty state always
        // hides it.
        updateCardsButton()
        tintColorRes = com.pelreria.R.attr.colorIcon

        getBinding().testsButton.visibility = View.GONE
        getBinding().myVocButton.visibility = View.VISIBLE

        getBinding().myVocButton.setOnClickListener {
            (requireActivity() as MainActivity).showMyVoc()
        }
    }

    private fun initViews() {

        // Animates size changes of the content's children, such as carousels or cards switching
        // between VISIBLE and GONE.
        getBinding().homeContent.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        setupFeaturedCard()
        updateReviewProgress()
        setupCarousels()
        setupClickListeners()
        updateFlagVisibility()

        // Scroll listener

        getBinding().scrollView.viewTreeObserver.addOnScrollChangedListener {
            // The listener stays attached to the view tree, so it can fire after the binding is
            // cleared.
            if (binding == null) return@addOnScrollChangedListener
            val view = getBinding().scrollView.getChildAt(0) ?: return@addOnScrollChangedListener

            // The distance that can actually be scrolled. For example, a child bottom of 3000 px
            // in a 1000 px scroll view gives 2000, and scrollY 700 gives 35 percent.
            val diff = (view.bottom - getBinding().scrollView.height)
            val scrollY = getBinding().scrollView.scrollY
            val percentage: Int = ((scrollY.toDouble() / diff) * 100).toInt()

            // Skips frames that give a negative ratio, leaving the button as it is.
            if (percentage < 0) return@addOnScrollChangedListener

            // Above 30 percent the button fades in from alpha 0. It fades out and becomes GONE
            // once the position drops back to 30 or below, and each change plays only once per
            // crossing.
            if (percentage > 30 && !headerVisible) {
                headerVisible = true
                getBinding().scrollTopButton.alpha = 0f
                getBinding().scrollTopButton.visibility = View.VISIBLE
                YoYo.with(Techniques.FadeIn).duration(300).onEnd {

                }.playOn(getBinding().scrollTopButton)
            } else if (percentage <= 30 && headerVisible) {
                headerVisible = false
                YoYo.with(Techniques.FadeOut).duration(300)
                    .onEnd { getBinding().scrollTopButton.visibility = View.GONE }
                    .playOn(getBinding().scrollTopButton)
            }
        }

        // Wired last, after all sections are built.
        setupMainButton()
    }

    private fun setupFeaturedCard() {
        // Picks one of three featured contents in order of priority: the first stored category
        // that is still selected, then a stored song with both artist and title set, then the
        // difficulty card.
        val filters = UserManager.getFilters()
        val categories = filters.categories.listOfCategories

        val song = filters.song

        // Categories
        if (categories.isNotEmpty()) {
            // User categories come first, so a selected user category wins over a built-in one
            // with a matching selection.
            val allCategories = ArrayList<Category>(CategoryRepository.getUserCategories())
            allCategories.addAll(CategoryRepository.getAllItems())

            for (cat in allCategories) {
                if (CategoryManager.isCategorySelected(filters.categories, cat.name)) {
                    getBinding().featuredTitle.text = cat.name
                    getBinding().featuredHint.visibility = View.GONE
                    getBinding().featuredIcon.background =
                        ContextCompat.getDrawable(requireContext(), cat.iconRes)
                    getBinding().featuredIcon.backgroundTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            ThemeUtils.resolveAttr(
                                requireContext(),
                                tintColorRes
                            )
                        )
                    getBinding().featuredCard.setOnClickListener {
                        openCategory(cat)
                    }
                    // Stops at the first match. Only when no category in either list is selected
                    // does control fall through to the difficulty card.
                    return
                }
            }
            setupDifficultyCard(filters)

        } else if ((song.artist != "") && (song.title != "")) {
            getBinding().featuredTitle.text = song.title
            getBinding().featuredHint.visibility = View.GONE
            getBinding().featuredIcon.background = ContextCompat.getDrawable(
                requireContext(),
                2131231821
            )
            getBinding().featuredIcon.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireContext(),
                    ThemeUtils.resolveAttr(
                        requireContext(),
                        tintColorRes
                    )
                )
            getBinding().featuredCard.setOnClickListener {
                // The click goes through the same network check as song clicks from the carousels.
                onTranslationRequest(song.artist, song.title)
            }

        } else {
            // Difficulty
            setupDifficultyCard(filters)

        }
    }

    private fun setupDifficultyCard(filters: Filters) {
        // Builds its own Filters for the click instead of reusing the stored ones. It keeps only
        // the stored difficulty level, plus the strategy preset in review mode.
        getBinding().featuredHint.visibility = View.GONE
        val difficultyTitle: String
        var selectedFilters = Filters()
        if (mode == 1) {
            selectedFilters.strategy = FiltersStrategy(false, true, false)
        }

        // Advanced wins over intermediate, and intermediate wins over beginner. With no flag set
        // the card falls back to beginner.
        if (filters.difficulty.advanced) {
            selectedFilters.difficulty = FiltersDifficulty(false, false, false, true)
            // The same string resources are compared against category names in onDifficultyClick,
            // so title and level stay in step.
            difficultyTitle = requireContext().getString(2131951658)
            getBinding().featuredTitle.text = difficultyTitle
            getBinding().featuredIcon.background =
                ContextCompat.getDrawable(requireContext(), 2131230951)

        } else if (filters.difficulty.intermediate) {
            selectedFilters.difficulty = FiltersDifficulty(false, false, true, false)
            difficultyTitle = requireContext().getString(2131952137)
            getBinding().featuredTitle.text = difficultyTitle
            getBinding().featuredIcon.background =
                ContextCompat.getDrawable(requireContext(), 2131230951)
        } else {
            //beginner
            selectedFilters.difficulty = FiltersDifficulty(false, true, false, false)

            difficultyTitle = requireContext().getString(2131951697)
            getBinding().featuredTitle.text = difficultyTitle
            getBinding().featuredIcon.background =
                ContextCompat.getDrawable(requireContext(), 2131230951)
        }
        getBinding().featuredIcon.backgroundTintList =
            ContextCompat.getColorStateList(
                requireContext(),
                ThemeUtils.resolveAttr(
                    requireContext(),
                    tintColorRes
                )
            )
        // The listener captures selectedFilters and difficultyTitle as they are now. A later
        // change to the stored filters does not affect it until the card is rebuilt.
        getBinding().featuredCard.setOnClickListener {

            MyCardsActivity.launchWithFilters(
                requireActivity(),
                selectedFilters,
                difficultyTitle,
                mode
            )
        }
    }


    /**
     * Mutates the given object and returns it. The three flags are cleared first so that exactly
     * one is set: review for mode 1, all for every other mode.
     */
    private fun applyStrategy(filters: Filters): Filters {
        filters.strategy.all = false
        filters.strategy.new = false
        filters.strategy.review = false
        when (mode) {
            0 -> {
                filters.strategy.all = true
            }

            1 -> {
                filters.strategy.review = true
            }

            else -> {
                filters.strategy.all = true
            }
        }

        return filters
    }

    private fun updateReviewProgress() {
        // -1 marks a missing value, and any negative sum hides both the text and the bar.
        val sum = PreferencesManager.getInt("review_sum", -1)

        if (sum < 0) {
            getBinding().reviewProgressText.visibility = View.GONE
            getBinding().reviewProgressBar.visibility = View.GONE
        } else {
            getBinding().reviewProgressBar.visibility = View.VISIBLE

            // The denominator is the combined count of the three letter categories.
            val totalCards =
                LetterCategoryA.count + LetterCategoryB.count + LetterCategoryC.count

            getBinding().reviewProgressText.text =
                getString(2131952729, sum.toString())

            // Integer percentage of that total, animated. For example, sum 150 of 600 cards gives
            // 25.
            getBinding().reviewProgressBar.setProgress(
                (sum.toDouble() / totalCards.toDouble() * 100).toInt(), true
            )

        }
    }

    private fun updateCardsButton() {
        // The cards layout appears only once the user holds at least 15 cards. Fourteen or fewer
        // hide it.
        if (UserManager.getNumberOfCards() >= 15) {
            getBinding().cardsLayout.visibility = View.VISIBLE
        } else {
            getBinding().cardsLayout.visibility = View.GONE
        }

    }

    private fun setupCarousels() {


        // This carousel and the saved one split the same item list by the boolean preference
        // stored under each item's id. Every item lands in exactly one of the two.
        getBinding().categoriesCarousel.setCategorySection(
            getString(2131952448),
            CategoryRepository.getAllItems().filter {
                !PreferencesManager.getBoolean(it.id)
            },
            this,
            mode
        )


        getBinding().savedCategoriesCarousel.setCategorySection(
            getString(2131952447),
            CategoryRepository.getAllItems().filter {
                PreferencesManager.getBoolean(it.id)
            },
            this,
            mode
        )

        // A true "hide_cats" preference hides all eight grouped carousels without filling them.
        // Otherwise each is shown and given its group.
        if (!PreferencesManager.getBoolean("hide_cats")) {
            getBinding().vocabularyCarousel.visibility = View.VISIBLE
            getBinding().vocabularyCarousel.setCategorySection(
                getString(2131952451),
                CategoryRepository.getFirstGroup(),
                this,
                mode
            )

            getBinding().verbPhrasesCarousel.visibility = View.VISIBLE
            getBinding().verbPhrasesCarousel.setCategorySection(
                getString(2131952450),
                CategoryRepository.getSecondGroup(),
                this,
                mode
            )

            getBinding().basicPhrasesCarousel.visibility = View.VISIBLE
            getBinding().basicPhrasesCarousel.setCategorySection(
                getString(2131952446),
                CategoryRepository.getThirdGroup(),
                this,
                mode
            )
            Logger.debug("HOME SUB FRAGMENT setCarousels5 $mode")

            getBinding().kpopReadingCarousel.visibility = View.VISIBLE
            getBinding().kpopReadingCarousel.setCategorySection(
                getString(2131952452),
                CategoryRepository.getFourthGroup(),
                this,
                mode
            )

            getBinding().kpopWordsCarousel.visibility = View.VISIBLE
            getBinding().kpopWordsCarousel.setCategorySection(
                getString(2131952453),
                CategoryRepository.getFifthGroup(),
                this,
                mode
            )

            getBinding().groupsCarousel.visibility = View.VISIBLE
            getBinding().groupsCarousel.setCategorySection(
                getString(2131952445),
                CategoryRepository.getSixthGroup(),
                this,
                mode
            )
            getBinding().dramaPhrasesCarousel.visibility = View.VISIBLE
            getBinding().dramaPhrasesCarousel.setCategorySection(
                getString(2131952454),
                CategoryRepository.getSeventhGroup(),
                this,
                mode
            )

            getBinding().grammarCarousel.visibility = View.VISIBLE
            getBinding().grammarCarousel.setCategorySection(
                getString(2131952456),
                CategoryRepository.getEighthGroup(),
                this,
                mode
            )

        } else {
            getBinding().vocabularyCarousel.visibility = View.GONE
            getBinding().verbPhrasesCarousel.visibility = View.GONE
            getBinding().basicPhrasesCarousel.visibility = View.GONE
            getBinding().kpopReadingCarousel.visibility = View.GONE
            getBinding().kpopWordsCarousel.visibility = View.GONE
            getBinding().groupsCarousel.visibility = View.GONE
            getBinding().dramaPhrasesCarousel.visibility = View.GONE
            getBinding().grammarCarousel.visibility = View.GONE

        }

        // The genre, song and artist sections are set up regardless of the "hide_cats" flag.
        getBinding().genresCarousel.setGenreSection(
            getString(2131952449),
            this,
            mode
        )

        getBinding().songsCarousel.setSongSection(
            getString(2131952455),
            KpopManager.getSongs(),
            this,
            getString(2131952546),
            mode
        )
        getBinding().artistsCarousel.setArtistSection(
            getString(2131952444),
            KpopManager.getArtists(),
            this,
            getString(2131952546),
            mode
        )
    }

    private fun setupClickListeners() {
        getBinding().listenCard.setOnClickListener {
            Logger.debug("card_listen click")
            // The second argument of openReview selects the game: 3 here, 1 for match, 2 for
            // recognize, 0 for write and 4 for speak. Each game gets empty filters and a limit of
            // 10.
            openReview(Filters(), 3, 10)
        }

        getBinding().matchCard.setOnClickListener {
            Logger.debug("card_match click")
            openReview(Filters(), 1, 10)
        }

        getBinding().recognizeCard.setOnClickListener {
            Logger.debug("card_recognize click")
            openReview(Filters(), 2, 10)
        }

        getBinding().writeCard.setOnClickListener {
            Logger.debug("card_write click")
            openReview(Filters(), 0, 10)
        }

        // The speak game exists only while this remote flag is true. Otherwise its card and spacer
        // are both removed from the layout.
        if (RemoteConfigHelper.isTrialHidden) {
            getBinding().speakCard.visibility = View.VISIBLE

            getBinding().speakCard.setOnClickListener {
                Logger.debug("card_speak click")
                openReview(Filters(), 4, 10)
            }
        } else {
            getBinding().speakCard.visibility = View.GONE
            getBinding().speakSpacer.visibility = View.GONE

        }

        getBinding().mixCard.setOnClickListener {
            Logger.debug("card_write click")
            // The mix card runs games 0 to 3, adding 4 only under the same flag that shows the
            // speak card. Its limit is 5, not 10.
            val listOfCards = ArrayList<Int>()
            listOfCards.add(0)
            listOfCards.add(1)
            listOfCards.add(2)
            listOfCards.add(3)
            if (RemoteConfigHelper.isTrialHidden) {
                listOfCards.add(4)
            }
            openReviewList(Filters(), listOfCards, 5, is_share = false)
        }

        getBinding().scrollTopButton.setOnClickListener {
            // Scrolls to the top. The scroll listener then sees a low percentage and fades the
            // button out.
            getBinding().scrollView.fullScroll(View.FOCUS_UP)
        }
    }

    private fun updateFlagVisibility() {
        if (kpopInterest) {
            getBinding().kpopFlag.visibility = View.VISIBLE
        } else {
            getBinding().kpopFlag.visibility = View.GONE
        }

    }

    private fun setupMainButton() {
        getBinding().mainButton.setOnClickListener {
            // Starts MainActivity with an empty string as the second argument.
            MainActivity.start(requireContext(), "")
        }
    }

    private fun openReview(filters: Filters, index: Int, limit: Int) {
        ReviewActivity.launchForGame(
            requireActivity(),
            filters,
            index,
            limit,
            ""
        )
    }

    private fun openReviewList(
        filters: Filters,
        index: ArrayList<Int>,
        limit: Int,
        is_share: Boolean
    ) {
        ReviewActivity.launchForGames(
            requireActivity(),
            filters,
            index,
            limit,
            "",
            is_share
        )
    }

    /**
     * Stores a filter holding just this category before launching. A positive mode opens the
     * category screen with one strategy preset, and zero or below opens the cards list by label
     * with all three strategy flags set.
     */
    private fun openCategory(cat: Category, mode: Int) {
        val filters = Filters()
        val categories = FiltersCategory()
        categories.listOfCategories.add(cat.name)
        filters.categories = categories

        if (mode > 0) {

            filters.strategy = FiltersStrategy(false, true, true)
            UserManager.saveFilters(filters)
            CategoriesActivity.launchCategory(
                requireActivity(), cat, mode
            )

        } else {
            filters.strategy = FiltersStrategy(true, true, true)
            UserManager.saveFilters(filters)
            MyCardsActivity.launchWithLabel(
                requireContext(), cat.name, mode
            )
        }
    }

    /**
     * Interface entry point that forwards the fragment's current mode.
     */
    override fun openCategory(cat: Category) {
        Logger.info("onClickCell $mode")
        openCategory(cat, mode)
    }

    override fun onDifficultyClick(cat: Category) {
        // Strategy comes from the mode through applyStrategy. The level is matched by comparing
        // the category name with localized strings, and any name that matches neither defaults to
        // beginner.
        val filters = applyStrategy(Filters())
        if (cat.name == getString(2131951658)) {
            filters.difficulty = FiltersDifficulty(false, false, false, true)
        } else if (cat.name == getString(2131952137)) {
            filters.difficulty = FiltersDifficulty(false, false, true, false)
        } else {
            filters.difficulty = FiltersDifficulty(false, true, false, false)
        }
        Logger.debug(filters.toString())
        MyCardsActivity.launchWithFilters(
            requireActivity(),
            filters,
            cat.name,
            mode
        )
    }

    private fun formatPercent(value: Double): String {
        // Rounds to two decimals. For example, 33.3333 becomes round(3333.33) = 3333.0, and
        // dividing by 100 gives "33.33".
        return (round(value * 100) / 100).toString()
    }

    override fun showCategoryMenu(cat: Category, view: View) {
        // Show snackbar
        if (RemoteConfigHelper.isSyncHidden) {
            showCategorySnackbar(cat)
        }
    }

    override fun onCategoryLongPress(cat: Category) {
        // Show snackbar
        if (RemoteConfigHelper.isSyncHidden) {
            showCategorySnackbar(cat)
        }
    }

    /**
     * Intentionally does nothing for this screen.
     */
    override fun openFolder(cat: Category, newPrefix: String) {

    }

    private fun showCategorySnackbar(cat: Category) {
        // Each percentage is the high-level count over the category's card count. For example, 10
        // of 40 cards gives 25.0.
        val count = cat.count
        val percentageVocabulary = CategoryManager.countHighLevelIds(cat)
        val percentageSpeak = CategoryManager.countHighLevelIds(cat)

        val text1 = getString(2131952644, cat.name)
        val text2 = getString(2131952645, count)
        val text3 = getString(
            2131952646,
            percentageVocabulary,
            this.formatPercent(percentageVocabulary * 100.0 / count.toDouble())
        )
        val text4 = getString(
            2131952647,
            percentageSpeak,
            this.formatPercent(percentageSpeak * 100.0 / count.toDouble())
        )
        // Joins name and count on the first line and the two statistics after tabs, which can run
        // past the snackbar's default line limit.
        val message = "$text1\n$text2\t $text3 \t $text4"

        val snackBar = Snackbar.make(
            getBinding().root,
            message,
            Snackbar.LENGTH_LONG
        )
        val snackBarView: View = snackBar.view
        val snackTextView =
            snackBarView.findViewById<View>(R.id.snackbar_text) as TextView
        // Raised so the joined multi-line message is not cut off.
        snackTextView.maxLines = 4
        snackBar.show()

    }

    override fun onTranslationRequest(artistName: String, songName: String) {
        // Without a network connection, a short toast is shown and nothing is launched.
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            Toast.makeText(
                requireContext(),
                getString(2131952147),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        KpopActivity.launchSong(requireActivity(), artistName, songName, mode)
    }


    /**
     * Word taps are ignored here.
     */
    override fun onWordClick(artistName: String, songName: String, word: View) {
    }

    override fun showLoading() {
        // Opens the activity in its default launch form, passing only the mode.
        KpopActivity.launch(requireActivity(), mode)
    }

    override fun hideLyrics() {
        KpopActivity.launchSearch(requireActivity(), mode)

    }

    override fun showArtist(artist: Artist) {

        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            Toast.makeText(
                requireContext(),
                getString(2131952147),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val filters = Filters()
        // Replaces the stored filters with a fresh Filters instance before the artist screen
        // opens.
        UserManager.saveFilters(filters)
        KpopActivity.launchWithArtist(requireActivity(), artist, mode)
    }

    fun refreshCarousels() {
        // Can be called from outside while the view is destroyed. In that case it returns without
        // touching any carousel.
        if (binding == null) return
        Logger.debug("REFRESH 1 + $mode")

        Logger.debug("REFRESH 2.1 + $mode")
        // Each carousel refreshes from the data it was given in setupCarousels. A carousel hidden
        // by "hide_cats" still receives the call.
        getBinding().savedCategoriesCarousel.refreshCategories()
        Logger.debug("REFRESH 2.12 + $mode")

        getBinding().categoriesCarousel.refreshCategories()
        Logger.debug("REFRESH 3 + $mode")

        getBinding().vocabularyCarousel.refreshCategories()
        Logger.debug("REFRESH 4 + $mode")

        getBinding().verbPhrasesCarousel.refreshCategories()
        Logger.debug("REFRESH 5 + $mode")

        getBinding().basicPhrasesCarousel.refreshCategories()
        Logger.debug("REFRESH 6 + $mode")

        getBinding().kpopReadingCarousel.refreshCategories()
        Logger.debug("REFRESH 7 + $mode")

        getBinding().kpopWordsCarousel.refreshCategories()
        Logger.debug("REFRESH 8 + $mode")

        getBinding().groupsCarousel.refreshCategories()
        Logger.debug("REFRESH 9 + $mode")

        getBinding().dramaPhrasesCarousel.refreshCategories()
        Logger.debug("REFRESH 10 + $mode")

        getBinding().grammarCarousel.refreshCategories()
        Logger.debug("REFRESH 11 + $mode")

        getBinding().genresCarousel.refreshGenres()
        Logger.debug("REFRESH 12 + $mode")

        getBinding().songsCarousel.refreshSongs()
        Logger.debug("REFRESH 13 + $mode")

        getBinding().artistsCarousel.refreshCategories()
        Logger.debug("REFRESH 14 + $mode")
        // Only review mode shows the cards layout, so only that mode re-checks the 15-card
        // threshold after a refresh.
        if (mode == 1)
            updateCardsButton()


    }
}
