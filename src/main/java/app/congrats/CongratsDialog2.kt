/*
 * Shows a full-screen dialog after a word test. It fires confetti, turns three answer counts into
 * percentages and estimated word totals, saves those figures to preferences and displays them with
 * a progress bar. The host must call setTestData before the dialog resumes. The counts and the
 * card list survive recreation through onSaveInstanceState and onCreate. onViewCreated wires the
 * three buttons and may add a banner ad, while onResume recomputes and re-saves the statistics on
 * every resume.
 */
package app.congrats

import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.initialization.InitializationStatus
import app.base.BaseDialogFragment
import app.binding.KonfettiStatusBinding
import app.category.LetterCategoryA
import app.category.LetterCategoryB
import app.category.LetterCategoryC
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.features.test.TestsActivity
import com.pelreria.features.test.WordCardsFragment
import com.pelreria.util.AdHelper
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.RemoteConfigHelper
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import logging.Logger
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import java.util.concurrent.TimeUnit

class CongratsDialog2 : BaseDialogFragment() {

    /**
     * Assigned only in setTestData and not written to the bundle, so after recreation it stays
     * null and the reset, refresh and cancel calls on it are skipped.
     */
    private var testsFragment: WordCardsFragment? = null

    /**
     * Counts per category plus the test size; onResume treats a third of totalSize as the number
     * of questions per category.
     */
    private var firstCount: Int = 0
    private var secondCount: Int = 0
    private var thirdCount: Int = 0
    private var totalSize: Int = 0

    private var binding: KonfettiStatusBinding? = null
    /**
     * Throws if reached before onCreateView or after releaseBinding has cleared the field.
     */
    private fun getBinding(): KonfettiStatusBinding = binding!!

    /**
     * Words of the finished test, handed to the review screen and restored from the bundle after
     * recreation.
     */
    private val cards = ArrayList<String>()

    /**
     * Assigned only inside the ad branch of loadAd, so it stays uninitialized for premium users or
     * when remote config turns ads off.
     */
    private lateinit var adView: AdView

    private fun showConfetti() {

        val colors = listOf(Color.YELLOW, requireContext().getColor(R.color.red), requireContext().getColor(R.color.blue), requireContext().getColor(R.color.theme_primary_dark))

        val shapes = listOf(Shape.Circle, Shape.Square)

        val sizes = listOf(Size(9))

        // Spans the full width just above the top edge, so pieces enter from off-screen across the
        // whole top.
        val position = Position.Relative(0.0, -0.01).between(Position.Relative(1.0, -0.01))

        val angle = 90
        val spreadInDegrees = 360
        val speed = 1f
        val maxSpeed = 5f
        val damping = 0.9F
        val timeToLive = 2_000L
        val fadeOutEnabled = true
        // Emits 200 pieces per second for 2 seconds, roughly 400 pieces per call.
        val emitter = Emitter(2L, TimeUnit.SECONDS).perSecond(200)

        // the two parameters between position and emitter keep their defaults
        val confettiConfig = Party(
            angle,
            spreadInDegrees,
            speed,
            maxSpeed,
            damping,
            sizes,
            colors,
            shapes,
            timeToLive,
            fadeOutEnabled,
            position,
            emitter = emitter
        )

        // Each call starts a new burst, so taps on the body stack extra bursts on top of the one
        // from onResume.
        getBinding().konfettiView.start(confettiConfig)
    }

    private fun loadAd() {
        val adsEnabled = RemoteConfigHelper.isAdsScreenEnabled()
        Logger.log("enableAds from remote configs $adsEnabled")

        // The banner is added only when the user is not premium and the remote flag is on;
        // otherwise frameHeader stays empty.
        if (!UserManager.isPremium() && adsEnabled) {
            adView = AdView(requireContext())
            getBinding().frameHeader.addView(adView)

            adView.adUnitId = AD_UNIT_ID
            adView.adSize = getAdSize()
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }

    private fun getAdSize(): AdSize {
        val activity = requireActivity()
        // The adaptive banner size is derived from the header's current pixel width.
        return AdHelper.getAdaptiveBannerSize(activity, getBinding().frameHeader.width)
    }

    private fun onAdsInitialized(initializationStatus: InitializationStatus) {
        // do nothing
    }

    private fun onShowConfettiClick(view: View) {
        showConfetti()
    }

    private fun onCloseClick(view: View) {
        requireActivity().finish()
    }

    private fun onDismissClick(view: View) {
        // The fragment is reset before dismissing, so the test is refreshed when the dialog goes
        // away.
        testsFragment?.resetAndRefresh()
        dismiss()
    }

    private fun onShowCardsClick(testsActivity: TestsActivity, view: View) {
        // finish() only schedules the close, so the test activity still starts the study screen.
        requireActivity().finish()
        testsActivity.openCardsForReview(cards, 0)
    }

    private fun setKeyListener() {
        // Called from onResume, when the dialog already exists.
        val dialog = this.dialog!!
        dialog.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener doOnKey(keyCode, event)
        }
    }

    private fun doOnKey(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Both down and up events return true, so Back never reaches the dialog. Only the
                // release opens the home screen.
                if (event?.action == KeyEvent.ACTION_UP) {
                    MainActivity.startHome(requireActivity())
                }
                true
            }
            else -> false
        }
    }

    override fun releaseBinding() {
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = KonfettiStatusBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        testsFragment?.onCancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The index order 0 to 3 must match the reads in onCreate.
        outState.putIntArray("counts", intArrayOf(firstCount, secondCount, thirdCount, totalSize))
        outState.putStringArrayList("cards", cards)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getIntArray("counts")?.let {
            firstCount = it[0]
            secondCount = it[1]
            thirdCount = it[2]
            totalSize = it[3]
        }
        savedInstanceState?.getStringArrayList("cards")?.let { cards.addAll(it) }

        // Runs on every creation, and the completion callback is ignored.
        MobileAds.initialize(requireContext()) {
            onAdsInitialized(it)
        }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsLogger.logViewPage("congratulation_test")

        this.dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        this.dialog?.window?.setGravity(Gravity.CENTER)

        // Touches outside and Back cannot cancel the dialog; the key listener below handles Back
        // instead.
        dialog?.setCancelable(false)


        setKeyListener()

        showConfetti()


        // Integer division, for example 30 gives 10. A totalSize under 3 gives 0, and the floating
        // division below then yields infinity or NaN rather than throwing.
        val repetitions = totalSize / 3

        // For example, firstCount 7 with 10 repetitions gives 0.7, which shows as 70.0%.
        val firstRatio = firstCount.toDouble() / repetitions
        val secondRatio = secondCount.toDouble() / repetitions
        val thirdRatio = thirdCount.toDouble() / repetitions

        // Scales the share by the category size and truncates toward zero. A ratio of 0.7 and a
        // count of 500 give 350.
        val firstEst = (firstRatio * LetterCategoryA.count).toInt()
        val secondEst = (secondRatio * LetterCategoryB.count).toInt()
        val thirdEst = (thirdRatio * LetterCategoryC.count).toInt()

        val maxEst = LetterCategoryA.count + LetterCategoryB.count + LetterCategoryC.count
        val allEst = firstEst + secondEst + thirdEst

        val firstPerc = firstRatio * 100
        val secondPerc = secondRatio * 100
        val thirdPerc = thirdRatio * 100

        // Uses the default locale, so the decimal separator may be a comma.
        val first = String.format("%.1f", firstPerc)
        val second = String.format("%.1f", secondPerc)
        val third = String.format("%.1f", thirdPerc)

        val firstF = "$first% ($firstEst)"
        val secondF = "$second% ($secondEst)"
        val thirdF = "$third% ($thirdEst)"

        AnalyticsLogger.logTest(allEst)
        // Overwrites the previous values on every resume.
        PreferencesManager.putInt2("review_sum", allEst)
        PreferencesManager.putString2("review_beg", firstF)
        PreferencesManager.putString2("review_int", secondF)
        PreferencesManager.putString2("review_ad", thirdF)


        // The fourth text shows the total and the first text shows the third category, so the
        // labels do not follow the field numbers.
        getBinding().textFour.text = getString(R.string.review_sum, allEst)
        getBinding().textTwo.text = getString(R.string.review_beg, firstF)
        getBinding().textThree.text = getString(R.string.review_int, secondF)
        getBinding().textOne.text = getString(R.string.review_ad, thirdF)

        // The share of all category words estimated as known, for example 350 of 1000 gives 35.
        val progress = ((allEst.toDouble() / maxEst.toDouble()) * 100).toInt()
        getBinding().progressBar.setProgress(progress, true)

        testsFragment?.resetSwipeCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        this.dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        getBinding().frameBody.setOnClickListener { onShowConfettiClick(it) }

        // The host activity must be a TestsActivity, or this cast throws.
        val testsActivity = requireActivity() as TestsActivity

        // The first button closes the whole activity, the third resets the test and dismisses, and
        // the second opens the words for review.
        getBinding().fabFirst.setOnClickListener { onCloseClick(it) }
        getBinding().fabThird.setOnClickListener { onDismissClick(it) }
        getBinding().fabSecond.setOnClickListener { onShowCardsClick(testsActivity, it) }

        loadAd()
    }

    /**
     * Copies the words into its own list, so later changes to the caller's list do not reach
     * cards.
     */
    fun setTestData(numberA: Int, numberB: Int, numberC: Int, setSize: Int, currentWords: ArrayList<String>, testsFragment: WordCardsFragment) {
        firstCount = numberA
        secondCount = numberB
        thirdCount = numberC
        totalSize = setSize
        this.testsFragment = testsFragment
        cards.clear()
        cards.addAll(currentWords)
    }

    companion object {
        /**
         * Banner unit id passed to the AdView in loadAd.
         */
        private const val AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    }
}
