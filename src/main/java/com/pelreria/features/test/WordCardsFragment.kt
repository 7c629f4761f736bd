/*
 * Runs a swipeable flashcard test. The presenter delivers words to a CardStackView adapter. Each
 * appearing card autoplays its word and may schedule an onboarding tip, and each swipe updates
 * grade counters and progress. Any non-left swipe on a card graded A, B or C bumps the matching
 * counter, while left swipes count toward progress only. When swipedCount reaches totalCards, an
 * interstitial ad may show and a congrats dialog receives the counts, sample size and word ids.
 * onViewCreated must load the sample size and set filters before setupViews requests the first
 * words.
 */
package com.pelreria.features.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.binding.CardStackBinding
import app.cards.CardsAdapter
import app.congrats.BaseFragment
import app.congrats.CongratsDialog2
import app.study.CardsView
import app.study.WordsPresenter
import com.airbnb.lottie.LottieAnimationView
import com.pelreria.R
import com.pelreria.data.entity.ConjugationEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.SpeechManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersStrategy
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.TestOnboardingTapTargets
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
import logging.Logger

class WordCardsFragment(private val presenter: WordsPresenter = WordsPresenter()) : BaseFragment(), CardsView,
    CardStackListener {

    private var binding: CardStackBinding? = null
    /**
     * Lazy, so the layout manager is built on first use in configureCardStack during
     * onViewCreated, when a context exists; this fragment is passed as its swipe listener.
     */
    private val cardLayoutManager = lazy {
        CardStackLayoutManager(context, this)
    }

    /**
     * Must be assigned in onViewCreated before setupViews calls getWordsForTest, or reading this
     * lateinit property throws.
     */
    private lateinit var filters: Filters
    /**
     * Ids of the current word set, refreshed in showWords and handed to the congrats dialog at the
     * end of a round.
     */
    private val wordIds = ArrayList<String>()
    private var adapter: CardsAdapter? = null
    private val congratsDialog = CongratsDialog2()
    private var gradeCCount = 0
    /**
     * Denominator for progress: it starts at 30 and is replaced only by the size of a non-empty
     * word list, so it stays above zero.
     */
    private var totalCards = 30
    private var swipedCount = 0
    /**
     * A third of this is requested per load, for example 30 requests 10 words.
     */
    private var sampleSize = 0
    private var gradeBCount = 0
    private var gradeACount = 0
    /**
     * Keeps the ad from being attempted twice per completion; cleared only by the ad's dismiss or
     * failure callbacks.
     */
    private var adShown = false
    /**
     * Latest card shown, read by the tutorial tip and by triggerTopCardClick.
     */
    private var currentCardView: View? = null

    private var interstitialAd: InterstitialAd? = null

    override fun onCardDisappeared(view: View, position: Int) {
        AnalyticsLogger.logViewWord("test")
    }

    override fun onCardAppeared(view: View, position: Int) {
        currentCardView = view
        Logger.info("onCardAppeared")
        // The cast below assumes the adapter item at this position is a WordEntity.
        val words: List<Any> = adapter!!.words()
        val sound = view.findViewById<LottieAnimationView>(R.id.sound)
        val word = words[position] as WordEntity
        playAutoplaySound(word, sound!!)
        scheduleTutorial()
    }

    override fun onCardSwiped(direction: Direction) {
        Logger.debug("onCardSwiped " + direction)
        val words: List<Any> = adapter!!.words()
        // topPosition has already moved past the swiped card, so the swiped one sits just below
        // it; after the first swipe topPosition is 1 and index 0 is graded.
        val position = cardLayoutManager.value.topPosition - 1
        val swipedLeft = Direction.Left === direction
        if (position >= 0) {
            val wordEntity = words[position] as WordEntity
            Logger.info("word grade " + wordEntity.grade)
            // Left swipes and unknown grades change no grade counter but still advance progress
            // below.
            if (wordEntity.grade == "A" && !swipedLeft) {
                gradeACount++
            }
            if (wordEntity.grade == "B" && !swipedLeft) {
                gradeBCount++
            }
            if (wordEntity.grade == "C" && !swipedLeft) {
                gradeCCount++
            }
        }
        advanceProgress()
    }

    override fun onCardDragging(direction: Direction, ratio: Float) {
    }

    override fun toggleFavorite(word: WordEntity) {
    }

    override fun onCardCanceled() {
    }

    override fun refreshItem(wordEntity: WordEntity, clickLevel: Int) {
        val words: List<Any> = adapter!!.words()
        val position = cardLayoutManager.value.topPosition
        Logger.info("swipeCallBack " + wordEntity.word + " " + clickLevel)
        // Ignores the call when there is no card at the top position, for example an empty list or
        // after every card is swiped.
        if (words.isEmpty() || words.size <= position || position < 0) return
        // clickLevel 0 swipes left, which is not graded, and any other level swipes right; the
        // programmatic swipe then reaches onCardSwiped like a manual one.
        val direction = if (clickLevel == 0) Direction.Left else Direction.Right
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(direction)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
        cardLayoutManager.value.setSwipeAnimationSetting(setting)
        binding!!.cardStack.swipe()
    }

    override fun showWords(words: List<WordEntity>?) {
        if (!words.isNullOrEmpty()) {
            wordIds.clear()
            for (entity in words) {
                wordIds.add(entity.id)
            }
            totalCards = words.size
            // advanceProgress() brings the counter back to 0
            swipedCount = -1
            advanceProgress()
            // The first load creates and attaches the adapter, and later loads replace its words
            // in place.
            if (adapter == null) {
                adapter = CardsAdapter(this, words)
                getBinding().cardStack.adapter = adapter
            } else {
                adapter!!.setWords(words)
            }
        } else {
            Toast.makeText(requireActivity(), getString(R.string.no_words_found), Toast.LENGTH_LONG).show()
        }
    }

    override fun clearBindings() {
        binding = null
    }

    override fun onCardRewound() {
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = CardStackBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun showError(error: Throwable) {}

    override fun shareTarget(): FragmentActivity {
        return requireActivity()
    }

    fun onCancel() {
        // Fades the stack back in and loads a fresh word set with cleared grade counts.
        YoYo.with(Techniques.FadeIn)
            .duration(500)
            .playOn(getBinding().cardStack)
        resetCards()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // If the round had finished, the counter drops to 0, so returning from congrats shows 0 of
        // N instead of a full bar.
        resetProgressIfDone()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadInterstitialAd()
        // initProgress reads sampleSize from preferences, which setupViews then uses for the first
        // request.
        initProgress()
        filters = Filters()
        filters.strategy = FiltersStrategy(true, false, false)
        setupViews()
    }

    override fun showConjugations(conjugations: List<ConjugationEntity>) {}

    private fun loadSampleSize() {
        swipedCount = 0
        // The preference is stored as a string and parsed here; a non-numeric value would throw
        // NumberFormatException.
        sampleSize =
            PreferencesManager.getString(
                "sample_size",
                "30"
            ).toInt()
    }

    private fun playAutoplaySound(word: WordEntity, autoPlayButton: LottieAnimationView) {
        if (PreferencesManager.getBoolean("autoplay", true)) {
            SpeechManager.speakWord(word, autoPlayButton)
        }
    }

    private fun resetCards() {
        // Clears grades and empties the adapter but leaves swipedCount alone; showWords resets it
        // when the new words arrive.
        gradeACount = 0
        gradeBCount = 0
        gradeCCount = 0
        if (adapter != null) {
            adapter!!.setWords(listOf())
            adapter!!.notifyDataSetChanged()
        }
        presenter.getWordsForTest(sampleSize / 3, filters)
    }

    private fun setupInterstitialCallback() {
        interstitialAd?.let { ad ->
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    adShown = false
                    // A new ad is loaded after each dismissal, so the next completed round can
                    // show one.
                    loadInterstitialAd()
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    adShown = false
                }

                override fun onAdShowedFullScreenContent() {}
            })
        }
    }

    private fun configureCardStack() {
        // Two visible cards, horizontal-only swipes after 30% drag, with both manual swipes and
        // automatic ones from refreshItem allowed.
        cardLayoutManager.value.setStackFrom(StackFrom.None)
        cardLayoutManager.value.setVisibleCount(2)
        cardLayoutManager.value.setTranslationInterval(8.0f)
        cardLayoutManager.value.setScaleInterval(0.96f)
        cardLayoutManager.value.setSwipeThreshold(0.3f)
        cardLayoutManager.value.setMaxDegree(40.0f)
        cardLayoutManager.value.setDirections(Direction.HORIZONTAL)
        cardLayoutManager.value.setCanScrollHorizontal(true)
        cardLayoutManager.value.setCanScrollVertical(false)
        cardLayoutManager.value.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        getBinding().cardStack.layoutManager = cardLayoutManager.value
    }

    private fun initProgress() {
        getBinding().bottomLayout.visibility = View.VISIBLE
        loadSampleSize()
        updateProgress()
    }

    private fun setupMenuButton() {
        getBinding().actionButton.setOnClickListener { v ->
            val popupMenu = PopupMenu(requireContext(), getBinding().actionButton)
            popupMenu.menuInflater.inflate(R.menu.menu_more, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_sample_size -> {
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setTitle(getString(R.string.sample_size))
                        val sizes =
                            resources.getStringArray(R.array.card_synonym_samples)
                        builder.setItems(sizes) { d, which ->
                            d.dismiss()
                            // The chosen entry is parsed as an Int, and resetCards then requests a
                            // third of it.
                            val size = sizes[which]
                            sampleSize = size.toInt()
                            resetCards()
                        }
                        builder.show()
                    }
                    R.id.menu_reset -> resetCards()
                }
                true
            }
            popupMenu.show()
        }
    }

    private fun setupViews() {
        // Attaching before the request lets the presenter deliver its result to showWords.
        presenter.attachView(this)
        presenter.getWordsForTest(sampleSize / 3, filters)
        configureCardStack()
        setupMenuButton()
        getBinding().imageView.setOnClickListener { v ->
            val activity = requireActivity() as TestsActivity
            activity.showExitDialog()
        }
    }

    private fun showCongrats() {
        // Counts are passed to the dialog first and then zeroed for the next round.
        congratsDialog.setTestData(gradeACount, gradeBCount, gradeCCount, sampleSize, wordIds, this)
        gradeACount = 0
        gradeBCount = 0
        gradeCCount = 0
        try {
            synchronized(this) {
                val transaction: FragmentTransaction = parentFragmentManager.beginTransaction()
                // Removing any previous "congrats" fragment and running pending transactions at
                // once lets the dialog be shown again under the same tag without a duplicate.
                val prev: Fragment? = parentFragmentManager.findFragmentByTag("congrats")
                if (prev != null) {
                    transaction.remove(prev)
                }
                transaction.commitAllowingStateLoss()
                parentFragmentManager.executePendingTransactions()
                congratsDialog.show(parentFragmentManager, "congrats")
                congratsDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
            }
        } catch (e: Exception) {
            // A failure while showing is only logged, and the test stays on screen.
            Logger.info("Could not add $e")
        }
    }

    private fun updateProgress() {
        // Can run before the view exists or after clearBindings, so it returns without touching
        // views.
        if (binding == null) return
        val maxProgress: Int = 100
        // For example, 3 of 10 swiped gives 30.0, shown as 30.
        val progress = (swipedCount.toDouble() / totalCards) * maxProgress
        getBinding().progressBar.progress = progress.toInt()
        getBinding().subtitleView.text =
            getString(R.string.trial_n_of_m, swipedCount, totalCards)
    }

    private fun advanceProgress() {
        swipedCount++
        val remaining = totalCards - swipedCount
        // For example, with 10 cards the tenth swipe makes swipedCount 10 and remaining 0, which
        // ends the round.
        if (remaining <= 0) {
            if (!adShown) {
                showInterstitialAd()
            }
            showCongrats()
        }
        updateProgress()
    }

    private fun scheduleTutorial() {
        val alreadySeen = PreferencesManager.getBoolean(
            "onBoarding_skip_test", false
        )
        if (!alreadySeen) {
            // Scheduled on every appearing card while the preference is false; showTutorial
            // returns early if no card view is recorded.
            requireView().postDelayed({ showTutorial(this) }, 100)
        }
    }

    private fun showTutorial(fragment: WordCardsFragment) {
        val cardView = fragment.currentCardView ?: return
        TestOnboardingTapTargets.showTestStartTip(fragment, cardView)
    }

    private fun resetProgressIfDone() {
        val remaining = totalCards - swipedCount
        if (remaining <= 0) {
            swipedCount = 0
        }
        updateProgress()
    }

    private fun getBinding(): CardStackBinding {
        // Throws if called while binding is null, that is, before createContentView or after
        // clearBindings.
        return binding!!
    }

    private fun loadInterstitialAd() {
        val adRequest: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            requireContext(),
            interstitialAdUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(p0: InterstitialAd) {
                    // Only the latest loaded ad is kept, and a failed load clears it so
                    // showInterstitialAd skips showing.
                    interstitialAd = p0
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    interstitialAd = null
                }
            }
        )
    }

    private fun showInterstitialAd() {
        // Set before the checks, so a completed round attempts the ad once even when the
        // conditions below block it.
        adShown = true
        val congratsAdsEnabled = RemoteConfigHelper.hasCongratsAds()
        // Shown only when an ad is loaded, the user is not premium and remote config enables
        // congrats ads.
        if (interstitialAd != null && !UserManager.isPremium() && congratsAdsEnabled) {
            interstitialAd?.show(requireActivity())
            setupInterstitialCallback()
        }
    }

    companion object {
        fun create(mainPresenter: WordsPresenter): WordCardsFragment {
            return WordCardsFragment(mainPresenter)
        }

        private const val interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    }
    fun resetAndRefresh() {
        // Redraws progress with the current count before a new word set is requested.
        updateProgress()
        resetCards()
    }
    fun resetSwipeCount() {
        swipedCount = 0
    }
    fun triggerTopCardClick() {
        // Taps the top card's edit icon; nothing happens when no card has appeared or the view has
        // no such icon.
        currentCardView?.findViewById<ImageView>(R.id.edit)?.performClick()
    }
}
