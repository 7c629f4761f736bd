/*
 * Runs one study session as a swipeable stack of word cards and reports each swipe back to a
 * WordsPresenter. setupView reads the fragment arguments and picks the word source: a single card,
 * an explicit id list, or saved filters. It then asks the presenter for words, and showWords fills
 * the WordAdapter and resets the progress bar. Each swipe updates the word's level, may award
 * points and advances progressCount. When the set is done, an interstitial ad and a congrats
 * dialog are shown. In auto-play mode, onCardAppeared runs a timed coroutine that reveals, speaks
 * and finally rates each card through refreshItem, and the shared flags playing, dictionMode and
 * studyType decide what that loop does.
 */
package com.pelreria.features.mycard

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.pelreria.R
import com.pelreria.data.entity.ConjugationEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.SpeechManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.features.categories.CategoriesActivity
import com.pelreria.features.main.MainActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.FilterUtils
import com.pelreria.util.LanguageUtils
import com.pelreria.util.MyCardOnboarding
import com.pelreria.util.NotificationScheduler
import com.pelreria.util.OnboardingHelper
import com.pelreria.util.ProgressStats
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ReviewWords
import com.pelreria.util.ThemeUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod
import app.binding.CardStackFragmentBinding
import app.congrats.BaseFragment
import app.congrats.CongratsDialog
import app.decks.CategoryRequestImpl
import wordlists.AdvancedWords
import wordlists.BeginnerWords
import wordlists.IntermediateWords
import app.study.CardsListener
import app.study.CardsView
import app.study.WordAdapter
import app.study.WordsPresenter
import features.conjugation.ConjugationDialog
import anim.FiltersAppliedAnimator
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.gotev.speech.Speech
import net.gotev.speech.TextToSpeechCallback

/**
 * The presenter defaults to a new instance, but every factory in the companion passes one in. The
 * fragment serves as the presenter's view, the card stack's listener, and the listener of the
 * filter view and the conjugation sheet.
 */
class CardStudyFragment(
    private val mainPresenter: WordsPresenter = WordsPresenter()
) : BaseFragment(), CardsView, CardStackListener, CardsListener {

    /**
     * Set in createContentView and cleared in clearBindings; callbacks that may arrive after the
     * view is gone check it for null before touching views.
     */
    private var _binding: CardStackFragmentBinding? = null

    /**
     * Filled at the end of onViewCreated from the display metrics and handed to the filter view as
     * its width.
     */
    private var screenWidth = 0

    /**
     * Lazy, so the manager is built on first use with this fragment as its listener;
     * configureCardStack is the first caller.
     */
    private val layoutManager by lazy {
        createLayoutManager()
    }

    private lateinit var adapter: WordAdapter

    /**
     * Explicit ids to study; they are used only while startIndex is 0 or more, and startIndex
     * stays -1 when no id list was passed in.
     */
    private val cardIds = arrayListOf<String>()
    private var startIndex = -1

    /**
     * Progress shown is progressCount / setSize, so 5 of 15 gives 33 percent. When the count
     * reaches setSize, the end-of-set flow starts.
     */
    private var progressCount = 0
    private var setSize = 15
    /**
     * 0 means new or all words (green bar); any other value means review, either 1 or the
     * dictionMode carried over by loadFilters, onApply or performPlayClick (red bar).
     */
    private var studyType = 0
    /**
     * Adds 1 for each swipe award and 20 for each word award, is reset by showWords, and is passed
     * to the congrats dialog.
     */
    private var pendingPoints = 0
    private var viewingMode = false
    private var playing = false
    private var adShowing = false

    /**
     * Number of words requested from the presenter; loadSetSize sets it equal to setSize.
     */
    private var cardCount = 0

    /**
     * Read from the "isDiction" argument; -1 means unset. A value of 2 speaks the translation when
     * a card appears, and 4 skips the spoken translation in the auto-play countdown.
     */
    private var dictionMode = -1

    /**
     * Stays -1 until initProgress takes a snapshot, so checkLevelUp never fires before then.
     */
    private var level = -1

    /**
     * Coroutine started by the current card's onCardAppeared. It is cancelled on disappear, pause
     * and resetProgress, so a countdown never rates a card that has already gone.
     */
    private var job: Job? = null
    /**
     * Read once when the instance is built; onCardAppeared sets it to true after the first tip.
     */
    private var onboardingSkip = PreferencesManager.getBoolean("onBoarding_skip", false)

    /**
     * One conjugation sheet is reused for the fragment's whole life, while the congrats dialog is
     * rebuilt on every showing.
     */
    private val conjugateSheet = ConjugationDialog()
    private var congratsDialog = CongratsDialog()
    private var categoryLabel = ""

    /**
     * Assigned in onViewCreated before setupView, which may replace it with fresh filters for an
     * id list.
     */
    private lateinit var filters: Filters

    /**
     * Throws if used outside the view's lifetime, so callbacks that can arrive late check _binding
     * first.
     */
    private val binding
        get() = _binding!!

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = CardStackFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here: initProgress draws into the binding, filters must exist before setupView
     * reads or replaces them, and categoryLabel is logged only after setupView has set it from the
     * arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadInterstitialAd()
        initProgress()

        // The fragment works on a FilterUtils copy; it writes back to UserManager only through
        // saveFilters.
        filters = FilterUtils.copyFilters(UserManager.getFilters())
        setupView()

        AnalyticsLogger.logViewPage(categoryLabel, studyType)

        Speech.init(requireActivity(), requireActivity().packageName)

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
    }

    private fun createLayoutManager(): CardStackLayoutManager {
        return CardStackLayoutManager(context, this@CardStudyFragment)
    }

    /**
     * Takes the level snapshot that later checkLevelUp calls compare against, and loadSetSize
     * zeroes the count before the bar is drawn as "0/setSize".
     */
    private fun initProgress() {
        binding.cardStackViewHeader.visibility = View.VISIBLE
        level = ProgressStats.INSTANCE.computeLevel()
        loadSetSize()
        updateProgress()
    }

    /**
     * The view is attached first so that presenter results from the requests below can reach
     * showWords.
     */
    private fun setupView() {
        mainPresenter.attachView(this)

        studyType = arguments?.getInt("type", 0) ?: 0
        val card = arguments?.getString("card")
        val label = arguments?.getString("label")
        viewingMode = arguments?.getBoolean("viewingMode", false) ?: false
        setViewingMode(viewingMode)
        val cards = arguments?.getStringArrayList("cards")

        // A single card and an id list are not exclusive; if both arguments are present, both
        // requests are issued.
        if (card != null) {
            mainPresenter.getWordsWithId(card)
        }

        // toHashSet drops duplicates and does not keep the order, so ["a","b","a"] yields two ids.
        // The fresh Filters set here is used locally only; it is not saved.
        if (cards != null) {
            startIndex = 0
            cardIds.clear()
            cardIds.addAll(cards.toHashSet())
            filters = Filters()
            // Type 0 studies all, review and new words; any other type limits the session to
            // review words.
            if (studyType == 0) {
                filters.strategy.all = true
                filters.strategy.review = true
                filters.strategy.new = true
            } else {
                filters.strategy.all = false
                filters.strategy.review = true
                filters.strategy.new = false
            }
            mainPresenter.getWordsWithIds(cardIds, startIndex, filters, cardCount)
        }

        if (label != null) {
            categoryLabel = label
        }

        Logger.writer.info("setupView $studyType $viewingMode $label")

        configureCardStack()
        conjugateSheet.setListener(this)

        binding.cardStackLeftButton.setOnClickListener {
            showFilterView()
        }

        binding.cardStackRightButton.setOnClickListener {
            showFilterView()
        }

        // dictionMode is read after the word requests above, so those requests run before it is
        // known.
        dictionMode = arguments?.getInt("isDiction", -1) ?: -1
        // The play button's visibility is set by a remote-config flag, not by the mode.
        if (RemoteConfigHelper.isNotificationsHidden) {
            binding.cardStackViewImgProgress.visibility = View.VISIBLE
        } else {
            binding.cardStackViewImgProgress.visibility = View.GONE
        }
        // Any value below 2, including the -1 default, shows the play icon; 2 and above keep the
        // layout's own image.
        if (dictionMode < 2) {
            binding.cardStackViewImgProgress.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.play_icon3
                )
            )
        }
        // Only "isFilter" = true runs loadFilters, which sets studyType, saves the filters and
        // reloads the cards.
        val isPreset = arguments?.getBoolean("isFilter")
        if (isPreset != null && isPreset) {
            loadFilters(filters, categoryLabel)
        }

        binding.cardStackViewHeader.setOnClickListener {
            openCategories()
        }

        // A null argument makes performPlayClick toggle auto-play.
        binding.cardStackViewImgProgress.setOnClickListener {
            Logger.writer.info("CLICK PLAY")
            performPlayClick(null)
        }

        // Tapping the progress bar always stops auto-play; the exit dialog appears only when the
        // host is MyCardsActivity.
        binding.progress.setOnClickListener {
            performPlayClick(false)
            val activity = requireActivity() as? MyCardsActivity
            activity?.showExitDialog()
        }

        setProgressColor(studyType == 0)
    }

    private fun setViewingMode(viewingMode: Boolean) {
        Logger.writer.debug("setViewingMode $viewingMode")
        this.viewingMode = viewingMode
        if (viewingMode) {
            binding.cardStackRightButton.visibility = View.GONE
            binding.cardStackViewHeader.visibility = View.GONE
        } else {
            binding.cardStackRightButton.visibility = View.VISIBLE
            binding.cardStackViewHeader.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the category to open in three steps: a stored category that matches the filters, then
     * the explicit id list, then the id lists of each enabled difficulty. For example, beginner
     * plus advanced gives both lists joined in that order.
     */
    private fun openCategories() {
        val category = CategoryManager.getCategory(filters)
        if (category != null) {
            CategoriesActivity.launchCategory(requireContext(), category, studyType, false)
        } else if (cardIds.size > 0) {
            val custom = CategoryRequestImpl()
            custom.setCategoryName(categoryLabel)
            custom.replaceCards(cardIds)
            CategoriesActivity.launchCategory(requireContext(), custom, studyType, false)
        } else {
            val custom = CategoryRequestImpl()
            val difficulty = filters.difficulty
            val ids = ArrayList<String>()
            if (difficulty.beginner) {
                ids.addAll(BeginnerWords.getIds())
            }
            if (difficulty.intermediate) {
                ids.addAll(IntermediateWords.getIds())
            }
            if (difficulty.advanced) {
                ids.addAll(AdvancedWords.getIds())
            }
            custom.setCategoryName(categoryLabel)
            custom.replaceCards(ids)
            CategoriesActivity.launchCategory(requireContext(), custom, studyType, false)
        }
    }

    /**
     * Sets studyType from the strategy: all or new gives 0, otherwise 1. With dictionMode above 0
     * the type becomes dictionMode and playing turns on, so the next card that appears starts the
     * auto-play countdown.
     */
    private fun loadFilters(filters: Filters, label: String) {
        Logger.writer.info("loadFilters $label")
        categoryLabel = label
        this@CardStudyFragment.filters = FilterUtils.copyFilters(filters)

        Logger.writer.info("loadStrategyICI $filters")
        if (filters.strategy.all || filters.strategy.new) {
            Logger.writer.info("loadStrategyICI 0")
            studyType = 0
        } else {
            studyType = 1
            Logger.writer.info("loadStrategyICI 1")
            if (dictionMode > 0) {
                studyType = dictionMode
                playing = true
            }
        }
        Logger.writer.info("loadStrategyICI $studyType")

        saveFilters(filters)
        reloadCards()
    }

    /**
     * Green bar with colorOnPrimary text for new-word study; red bar with colorOnSecondary text
     * for review.
     */
    private fun setProgressColor(normalColor: Boolean) {
        if (normalColor) {
            binding.pbCardtool.progressDrawable =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.progressbar_green
                )
            binding.progressText2.setTextColor(
                ThemeUtils.getThemeColor(
                    requireContext(),
                    R.attr.colorOnPrimary
                )
            )
        } else {
            binding.pbCardtool.progressDrawable =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.progressbar_red
                )
            binding.progressText2.setTextColor(
                ThemeUtils.getThemeColor(
                    requireContext(),
                    R.attr.colorOnSecondary
                )
            )
        }
    }

    /**
     * Two cards are visible, only horizontal swipes are allowed, and a drag commits after 30
     * percent. Both manual and programmatic swipes are enabled, which performPlayClick and
     * refreshItem need. The stack starts transparent until showWords fades it in.
     */
    private fun configureCardStack() {
        layoutManager.setStackFrom(StackFrom.None)
        layoutManager.setVisibleCount(2)
        layoutManager.setTranslationInterval(8.0f)
        layoutManager.setScaleInterval(0.96f)
        layoutManager.setSwipeThreshold(0.3f)
        layoutManager.setMaxDegree(40.0f)
        layoutManager.setDirections(Direction.HORIZONTAL)
        layoutManager.setCanScrollHorizontal(true)
        layoutManager.setCanScrollVertical(false)
        layoutManager.setSwipeableMethod(
            SwipeableMethod.AutomaticAndManual
        )
        binding.cardStackView.layoutManager = layoutManager
        binding.cardStackView.alpha = 0f
    }

    /**
     * topPosition has already moved past the swiped card, so that card sits at topPosition - 1;
     * after the first swipe, topPosition is 1 and the index is 0.
     */
    override fun onCardSwiped(direction: Direction) {
        Logger.writer.info("onCardSwiped")

        lifecycleScope.launch(Dispatchers.Main) {
            val list = adapter.words
            val index = layoutManager.topPosition - 1
            if (index >= 0) {
                val word = list[index]
                mainPresenter.updateWordLevel(word)
                val levelIndex = ReviewWords.levelIndexOf(word.id)
                // The swipe point is given only for words with a review level. The word that
                // refreshItem just rated is skipped, because refreshItem already awarded its
                // points before calling swipe.
                if (levelIndex > -1 && lastWordId != word.id) {
                    awardSwipePoint()
                }
            }
            // Runs for every swipe, even when no word could be resolved.
            advanceProgress()
        }
    }

    override fun onCardAppeared(view: View, position: Int) {
        job = lifecycleScope.launch(Dispatchers.Main) {
            val list = adapter.words
            val audioIconView = view.findViewById<LottieAnimationView>(R.id.audioAnimIcon)
            val revision = view.findViewById<TextView>(R.id.showWord)

            val word = list[position]
            // Mode 2 speaks the translation through TTS on arrival. Other modes play the word's
            // own audio, and only when the "autoplay" preference is on.
            if (dictionMode == 2) {
                speakWord(word.wordTranslated)
            } else {
                playAudioIfEnabled(word, audioIconView!!)
            }

            val isVerbsOrAdjectives = LanguageUtils.isVerbOrAdjective(word)
            val skipVerbsOnboarding = PreferencesManager.getBoolean("onBoarding_skip_verbs", false)
            // The verb tip needs four things: onboardingSkip is set, its own skip preference is
            // off, the word is a verb or adjective, and viewing mode is off. It is posted 100 ms
            // later and checks the activity, since the fragment may have detached by then.
            if (onboardingSkip && !skipVerbsOnboarding && isVerbsOrAdjectives && !viewingMode) {
                onboardingSkip = true
                getView()?.postDelayed({
                    if (activity != null) {
                        OnboardingHelper.showVerbsOnboarding(
                            this@CardStudyFragment, view,
                            word
                        )
                    }
                }, 100)

            }
            Logger.writer.info("ONBOARDING SKIP $onboardingSkip")

            // The retry tip appears once per instance; the flag is set before posting, so later
            // cards do not repeat it.
            if (!onboardingSkip && !viewingMode) {
                onboardingSkip = true
                getView()?.postDelayed({
                    if (activity != null) {
                        MyCardOnboarding.showRetryTip(this@CardStudyFragment, view)
                    }
                }, 100)
            }

            Logger.writer.info("AUTO SKIP0")

            // Auto-play keeps the screen on and runs six one-second ticks. At 3 it reveals the
            // word if the word has a review level and "display_eye" is on. At 2, mode 2 plays the
            // word audio, mode 4 stays silent, and other modes speak the shortened translation.
            // After the loop, refreshItem with -1 swipes right without points. Cancelling job
            // interrupts the delay.
            if (dictionMode >= 0 && playing) {
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                Logger.writer.info("AUTO SKIP1")
                if (revision != null) {
                    Logger.writer.info("showWord not null")
                }
                Logger.writer.info("AUTO SKIP2 $dictionMode")

                // Auto-play: reveal the word, then speak it, then rate it after six seconds
                var countdown = 6
                while (countdown > 0) {
                    if (countdown == 3 && ReviewWords.levelIndexOf(word.id) != -1) {
                        if (PreferencesManager.getBoolean("display_eye", true)) {
                            requireView().postDelayed({
                                revision?.performClick()
                            }, 100)
                        }
                    }

                    if (countdown == 2 && playing) {
                        val translated = shortenTranslation(list[position].wordTranslated)
                        if (dictionMode == 2) {
                            playAudioIfEnabled(list[position], audioIconView!!)
                        } else if (dictionMode != 4) {
                            speakWord(translated)
                        }
                    }
                    delay(1000)
                    countdown -= 1
                }
                if (playing) {
                    refreshItem(list[position], -1)
                }
            }
        }
    }

    /**
     * Keeps the first two ";" parts joined by a space: "a;b;c" gives "a b" and "a;" gives "a "
     * with a trailing space. Text without ";" is returned unchanged.
     */
    private fun shortenTranslation(translation: String): String {
        var result = translation
        if (result.contains(";")) {
            val split = result.split(";")
            if (split.size > 1) {
                result = "${split[0]} ${split[1]}"
            }
        }
        return result
    }

    private fun playAudioIfEnabled(word: WordEntity, audioIconView: LottieAnimationView) {
        if (PreferencesManager.getBoolean("autoplay", true)) {
            SpeechManager.speakWord(word, audioIconView)
        }
    }

    override fun onCardDragging(direction: Direction, ratio: Float) = Unit

    /**
     * Stops the countdown of the card that just left so it cannot rate a later card.
     */
    override fun onCardDisappeared(view: View, position: Int) {
        Logger.writer.info("onCardDisappeared")
        AnalyticsLogger.logCardReport()
        job?.cancel()
    }

    override fun onCardRewound() {}

    override fun onCardCanceled() {}

    /**
     * With setSize 15, the fifteenth swipe makes the difference 0 and starts the end-of-set flow;
     * any further swipe starts it again. showInterstitialAd sets adShowing, and only the ad
     * callbacks clear it.
     */
    private fun advanceProgress() {
        progressCount += 1
        if ((setSize - progressCount) <= 0) {

            if (!adShowing) {
                showInterstitialAd()
            }

            if (!viewingMode) {
                showCongratsDialog()
            }
        }
        updateProgress()
        checkLevelUp()
    }

    /**
     * Compares against the snapshot and raises it, so each new level notifies once; the
     * notification receives level + 1.
     */
    private fun checkLevelUp() {
        val newLevel = ProgressStats.INSTANCE.computeLevel()
        Logger.writer.debug("checkLevel $level ,newLevel $newLevel ")
        if (level >= 0 && level < newLevel) {
            level = newLevel
            NotificationScheduler.showMotivationNotification(requireContext(), level + 1)
        }
    }

    /**
     * The percentage is truncated, so 2/15 is 13.33 and shows 13. Views are skipped once the
     * binding is cleared.
     */
    private fun updateProgress() {
        if (_binding == null) return
        val percent = (progressCount.toDouble() / setSize.toDouble()) * 100.0
        binding.pbCardtool.setProgress(percent.toInt())
        binding.progressText1.setText(getString(R.string.title_progress, progressCount, setSize))
    }

    /**
     * Worth 1 point; it also bumps the daily "swipe_current" count and checks for a level-up.
     */
    private fun awardSwipePoint() {
        ThemeUtils.showPointsAnimation(binding.progressText2, 1)
        UserManager.incrementCurrentDaily("swipe_current")
        checkLevelUp()
        awardMainActivityPoints()
        pendingPoints += 1
    }

    /**
     * The profile header is refreshed only when the host is MainActivity.
     */
    private fun awardMainActivityPoints() {
        if (requireActivity() is MainActivity) {
            val activity = requireActivity() as MainActivity
            activity.updateProfileHeader()
        }
    }

    /**
     * Worth 20 points. Re-reading level here means checkLevelUp will not notify for a level
     * reached through these points.
     */
    private fun awardWordPoints() {
        ThemeUtils.showPointsAnimation(binding.progressText2, 20)
        UserManager.incrementCurrentDaily("words_current")
        level = ProgressStats.INSTANCE.computeLevel()
        awardMainActivityPoints()
        pendingPoints += 20
    }

    private fun fadeInFilterView() {
        if (_binding == null) return
        binding.filterView.alpha = 0f
        binding.filterView.visibility = View.VISIBLE
        YoYo.with(Techniques.FadeIn)
            .duration(500)
            .playOn(binding.filterView)
    }

    private fun hideFilterView() {
        if (_binding == null) return
        YoYo.with(Techniques.FadeOut).duration(500).onEnd {
            binding.filterView.visibility = View.GONE
        }.playOn(binding.filterView)
    }

    /**
     * A null argument toggles playing; true or false forces it. If dictionMode is unset it takes
     * studyType. When play starts, the top card is swiped at once, so auto-play begins on the next
     * card.
     */
    private fun performPlayClick(play: Boolean?) {
        Logger.writer.info("performPlay $play")
        if (dictionMode < 0) {
            Logger.writer.info("performPlay1 $play")
            dictionMode = studyType
        }
        playing = !playing
        var isPlaying = playing
        play?.let {
            Logger.writer.info("performPlay2 $isPlaying")
            playing = it
            isPlaying = playing
        }
        if (isPlaying) {
            Logger.writer.info("performPlay3 $play")
            binding.cardStackViewImgProgress.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.pause_icon3
                )
            )
            binding.cardStackView.swipe()
        } else {
            Logger.writer.info("performPlay4 $play")
            binding.cardStackViewImgProgress.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.play_icon3
                )
            )

        }
    }

    /**
     * Loads the current type, filters and width into the filter view before showing it; apply and
     * cancel come back through onApply and onCancel.
     */
    private fun showFilterView() {
        binding.filterView.setDialog(true)
        binding.filterView.setType(studyType)
        binding.filterView.setFilters(filters)
        binding.filterView.setWidth(screenWidth)
        binding.filterView.refreshView()
        binding.filterView.setOnApplyListener(this)
        fadeInFilterView()
    }

    /**
     * Does nothing if a fragment with this tag is already added. Pending transactions run first so
     * earlier commits count. An IllegalStateException from show, for example after the state is
     * saved, is logged.
     */
    private fun showFragmentOnce(tag: String, fragment: DialogFragment) {
        val existing = parentFragmentManager.findFragmentByTag(tag)
        if (existing != null && existing.isAdded) {
            return
        }
        parentFragmentManager.executePendingTransactions()
        try {
            fragment.show(parentFragmentManager, tag)
        } catch (e: IllegalStateException) {
            Logger.writer.info("Error showing fragment with tag $tag: $e")
        }
    }

    /**
     * Shows the spinner while the presenter fetches conjugations; showConjugations hides it again.
     */
    override fun toggleFavorite(word: WordEntity) {
        if (_binding == null) return
        binding.itemListspinKit.visibility = View.VISIBLE
        mainPresenter.fetchConjugations(word)
    }

    override fun showConjugations(conjugations: List<ConjugationEntity>) {
        if (_binding == null) return
        binding.itemListspinKit.visibility = View.GONE
        try {
            showFragmentOnce("conjugate", conjugateSheet)
            // Style and data are set on the reused sheet right after show is requested.
            conjugateSheet.setStyle(
                DialogFragment.STYLE_NO_FRAME,
                R.style.RoundedBottomSheetDialogStyle
            )
            conjugateSheet.setConjugations(conjugations)

        } catch (e: IllegalStateException) {
            Logger.writer.info("Error opening filters $e")
        }
    }

    class TtsCallback : TextToSpeechCallback {

        override fun onStart() {
            Logger.writer.info("TTS START")
        }

        override fun onCompleted() {
            Logger.writer.info("TTS COMPLETE")
        }

        override fun onError() {
            Logger.writer.info("TTS ERROR")
        }
    }

    /**
     * The locale is set again on every call, so a change in app language applies to the next word
     * spoken.
     */
    private fun speakWord(text: String) {
        val tts = Speech.getInstance()
        tts.setLocale(LanguageUtils.currentLocale(requireContext()))
        Speech.getInstance().say(text, TtsCallback())

    }

    /**
     * Loads asynchronously. The ad field stays null until loading succeeds and is set back to null
     * on failure, so showInterstitialAd skips the ad in that case.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            requireContext(),
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@CardStudyFragment.interstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    this@CardStudyFragment.interstitialAd = null
                }
            })
    }

    private var interstitialAd: InterstitialAd? = null

    /**
     * In viewing mode the exit dialog replaces the ad. Otherwise the ad is shown only if one is
     * loaded, the user is not premium and remote config allows ads.
     */
    private fun showInterstitialAd() {
        if (!isAdded) { return }
        adShowing = true
        val isAdsEnabled = RemoteConfigHelper.hasCongratsAds()
        if (viewingMode) {
            val activity = requireActivity() as MyCardsActivity
            activity.showExitDialog()
        } else if (interstitialAd != null && !UserManager.isPremium() && isAdsEnabled) {
            interstitialAd?.show(requireActivity())
            attachAdCallback()
        }
    }

    private fun attachAdCallback() {
        interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            // A fresh ad is loaded after dismissal so one can be ready when the next set ends.
            override fun onAdDismissedFullScreenContent() {
                adShowing = false
                loadInterstitialAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                adShowing = false
            }

            override fun onAdShowedFullScreenContent() {}
        })
    }

    /**
     * Errors from Speech, for example when it was never set up, are logged instead of thrown.
     */
    private fun shutdownTTS() {
        try {
            val tts = Speech.getInstance()
            tts.shutdown()
        } catch (e: Exception) {
            Logger.writer.info("Error shutdown $e")
        }
    }

    /**
     * Id of the last word rated through refreshItem; onCardSwiped checks it to avoid a second
     * award.
     */
    private var lastWordId = ""

    /**
     * Counts come from the matching category, otherwise from a custom category built from cardIds,
     * otherwise they stay at zero. A session with no matching category and no id list reports 0
     * cards.
     */
    private fun showCongratsDialog() {
        Logger.writer.info("showCongratsSet $viewingMode")
        var cardCount = if (cardIds.isNotEmpty()) cardIds.size else 0
        var hightLevelCount = 0
        var lowLevelCount =  0
        val category = CategoryManager.getCategory(filters)
        if (category != null) {
            lowLevelCount = CategoryManager.countLowLevelIds(category)
            hightLevelCount = CategoryManager.countHighLevelIds(category)
            cardCount = category.count
        } else if (cardIds.size > 0) {
            val custom = CategoryRequestImpl()
            custom.setCategoryName(categoryLabel)
            custom.replaceCards(cardIds)
            lowLevelCount = CategoryManager.countLowLevelIds(custom)
            hightLevelCount = CategoryManager.countHighLevelIds(custom)
            cardCount = custom.count
        }

        // Any existing "congrats" dialog is removed, with pending transactions run in between,
        // before the new dialog is created with the shown ids, points and counts.
        try {
            synchronized(this) {
                var fragManager = parentFragmentManager.beginTransaction()
                val fragment = parentFragmentManager.findFragmentByTag("congrats")
                if (fragment != null) {
                    fragManager.remove(fragment)
                }
                fragManager.commit()

                parentFragmentManager.executePendingTransactions()

                fragManager = parentFragmentManager.beginTransaction()
                val fragment2 = parentFragmentManager.findFragmentByTag("congrats")
                if (fragment2 != null) {
                    fragManager.remove(fragment2)
                }
                fragManager.commit()

                congratsDialog = CongratsDialog()
                congratsDialog.setup(
                    mainPresenter.getShownIds(),
                    filters,
                    pendingPoints,
                    cardIds,
                    studyType,
                    categoryLabel,
                    cardCount,
                    hightLevelCount,
                    lowLevelCount,
                    this@CardStudyFragment
                )
                congratsDialog.show(parentFragmentManager, "congrats")
                congratsDialog.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    R.style.Theme_PelreRia_TransparentDialog
                )
            }
        } catch (e: Exception) {
            Logger.writer.info("Could not add $e")
        }
    }

    override fun onCancel() {
        hideFilterView()
    }

    private fun saveFilters(filters: Filters) {
        UserManager.saveFilters(filters)
    }

    /**
     * Uses the same studyType rule as loadFilters but leaves playing unchanged. It recolors the
     * bar, animates the stack, saves the filters and reloads.
     */
    override fun onApply(
        newFilters: Filters,
        noCategory: Boolean,
        noDifficulty: Boolean,
        noSteps: Boolean,
        noKind: Boolean
    ) {
        hideFilterView()
        filters = FilterUtils.copyFilters(newFilters)

        if (filters.strategy.all || filters.strategy.new) {
            studyType = 0
        } else {
            studyType = 1
            if (dictionMode > 0) {
                studyType = dictionMode
            }
        }

        setProgressColor(studyType == 0)

        YoYo.with(FiltersAppliedAnimator()).duration(300).playOn(binding.cardStackView)

        saveFilters(filters)
        reloadCards()
    }

    /**
     * With an explicit id list, that list is requested again. Otherwise the adapter is emptied, or
     * created empty, so old cards disappear before the presenter answers; the presenter is
     * reattached if it was detached.
     */
    private fun reloadCards() {
        if (_binding == null) return

        Logger.writer.info("reload $studyType $categoryLabel")
        if (cardIds.isNotEmpty() && startIndex >= 0) {
            Logger.writer.info("reload with ids $studyType $categoryLabel")
            mainPresenter.getWordsWithIds(cardIds, startIndex, filters, cardCount)
        } else {
            Logger.writer.info("loadStrategy reload ${filters.strategy}")
            if (!::adapter.isInitialized) {
                Logger.writer.info("loadStrategy 1")
                adapter = WordAdapter(this, emptyList(), categoryLabel, studyType)
                binding.cardStackView.adapter = adapter
            } else {
                Logger.writer.info("loadStrategy 2")
                adapter.updateCategory(categoryLabel, studyType)
                adapter.setWords(emptyList())
            }
            if (!mainPresenter.isViewAttached()) {
                mainPresenter.attachView(this@CardStudyFragment)
            }
            mainPresenter.getWords(cardCount, filters)
        }
    }

    /**
     * Requests words for the given ids without storing them in cardIds, so a later reloadCards
     * keeps using the previous source; startIndex may still be -1 here.
     */
    fun loadCardIds(ids: List<String>, label: String, type: Int) {
        mainPresenter.getShownIds()
        categoryLabel = label
        studyType = type
        mainPresenter.getWordsWithIds(ids, startIndex, filters, cardCount)
    }

    fun refreshCards () {
        updateProgress()
        reloadCards()
    }

    /**
     * Only cancels the countdown and zeroes the counter; the bar is not redrawn until
     * updateProgress runs.
     */
    fun resetProgress() {
        job?.cancel()
        progressCount = 0
    }

    /**
     * The "set_size" preference applies only to premium users; others always get 15. The count
     * resets and cardCount follows the set size.
     */
    private fun loadSetSize() {
        setSize = PreferencesManager.getString("set_size", "15").toInt()
        if (!UserManager.isPremium()) {
            setSize = 15
        }
        progressCount = 0
        cardCount = setSize
    }

    /**
     * Detaches the presenter so late results do not reach this fragment, then shuts down TTS.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainPresenter.detachView()
        shutdownTTS()
    }

    override fun clearBindings() {
        _binding = null
    }

    override fun showError(error: Throwable) {
        Logger.writer.info("showError $error")
    }

    override fun showError(message: String) {
        Logger.writer.info("showError $message")
    }

    override fun shareTarget(): FragmentActivity {
        return requireActivity()
    }

    /**
     * Cancels the auto-play countdown so no card is rated while paused.
     */
    override fun onPause() {
        super.onPause()
        job?.cancel()
    }

    /**
     * setSize becomes the number of words received. Starting at -1 lets advanceProgress bring the
     * count to 0 and redraw, so 12 words show "0/12". An empty or null result opens the filter
     * view with a toast instead.
     */
    override fun showWords(words: List<WordEntity>?) {
        pendingPoints = 0
        if (words != null && words.isNotEmpty()) {
            setSize = words.size
            progressCount = -1
            advanceProgress()
            YoYo.with(Techniques.FadeIn).duration(500).playOn(binding.cardStackView)

            if (!::adapter.isInitialized) {
                adapter = WordAdapter(this, words, categoryLabel, studyType)
                binding.cardStackView.adapter = adapter
            } else {
                adapter.updateCategory(categoryLabel, studyType)
                adapter.setWords(words)
            }
        } else {
            showFilterView()
            Toast.makeText(requireActivity(), getString(R.string.no_words), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * type is the rating given to the top card. If it is above the word's current review index and
     * at least 1, 20 points are given; if equal and at least 1, 1 point; otherwise none. With
     * index 1, type 2 earns 20 and type 1 earns 1. Types 0 and 1 swipe left, others, including -1,
     * swipe right. The level is saved before the swipe.
     */
    override fun refreshItem(word: WordEntity, type: Int) {
        lastWordId = word.id
        val list = adapter.words
        val currentIndex = layoutManager.topPosition
        if (list.isNotEmpty() && list.size > currentIndex) {
            if (currentIndex < 0) { return }
            val levelIndex = ReviewWords.indexOfWord(list[layoutManager.topPosition])
            if (type > levelIndex && type >= 1) {
                awardWordPoints()
            } else if (type == levelIndex && type >= 1) {
                awardSwipePoint()
            }
            val direction = if (type == 0 || 1 == type) {
                Direction.Left
            } else {
                Direction.Right
            }
            val setting = SwipeAnimationSetting.Builder()
                .setDirection(direction)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(AccelerateInterpolator())
                .build()
            layoutManager.setSwipeAnimationSetting(setting)
            mainPresenter.saveWordLevel(type, word)
            AnalyticsLogger.logSetWord(word.id, type.toString())
            binding.cardStackView.swipe()
        }
    }

    /**
     * Each factory only fills the argument bundle that setupView reads; keys left out fall back to
     * their defaults there.
     */
    companion object {
        private const val adUnitId = "YOUR_AD_UNIT_ID"

        /**
         * Sets only "card", so type is 0, viewing mode is off and dictionMode stays -1.
         */
        fun newInstanceForCard(
            mainPresenter: WordsPresenter,
            card: String? = null
        ): CardStudyFragment {
            val fragment = CardStudyFragment(mainPresenter)
            val args = android.os.Bundle().apply {
                putString("card", card)
            }
            Logger.writer.info("START FOR VIEWING4 false")
            fragment.arguments = args
            return fragment
        }

        fun newInstanceForViewing(
            mainPresenter: WordsPresenter,
            card: String,
            viewing: Boolean,
            category: String,
            type: Int
        ): CardStudyFragment {
            val fragment = CardStudyFragment(mainPresenter)
            val args = android.os.Bundle().apply {
                putString("card", card)
                Logger.writer.info("START FOR VIEWING $viewing")
                putBoolean("viewingMode", viewing)
                putString("label", category)
                putInt("type", type)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * The id list is deduplicated in setupView and fresh filters are used for its type.
         */
        fun newInstanceForCards(
            mainPresenter: WordsPresenter,
            cards: ArrayList<String>,
            viewing: Boolean,
            category: String,
            type: Int
        ): CardStudyFragment {
            val fragment = CardStudyFragment(mainPresenter)
            val args = android.os.Bundle().apply {
                Logger.writer.info("START FOR VIEWING2 false")
                Logger.writer.info("PARSE INTENT WORDS2")
                putStringArrayList("cards", cards)
                putString("label", category)
                putBoolean("viewingMode", viewing)
                putInt("type", type)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * "isFilter" starts loadFilters with the saved filters, and "isDiction" becomes
         * dictionMode for auto-play.
         */
        fun newInstanceForFilter(
            mainPresenter: WordsPresenter,
            isFilter: Boolean,
            isDiction: Int,
            category: String,
            type: Int
        ): CardStudyFragment {
            val fragment = CardStudyFragment(mainPresenter)
            val args = android.os.Bundle().apply {
                Logger.writer.info("START FOR VIEWING3 false")
                putBoolean("isFilter", isFilter)
                putInt("isDiction", isDiction)
                putString("label", category)
                putBoolean("viewingMode", false)
                putInt("type", type)
                Logger.writer.info("HELLO newInstance $type")
            }
            fragment.arguments = args
            return fragment
        }
    }

}
