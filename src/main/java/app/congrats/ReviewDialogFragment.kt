/*
 * Shows a full-screen, non-cancelable dialog after a review quiz. It fires confetti, shows how
 * many answers were right with a percentage, shows progress toward a point goal, and may show a
 * banner ad. The caller passes the answers and the quiz screen through setQuizResults before
 * showing the dialog. onCreate restores the answers and starts ads, onViewCreated wires the
 * buttons and loads the ad, and onResume fills in every text. Only the answers are saved across
 * recreation, so the listener is null afterwards.
 */
package app.congrats

import app.base.BaseDialogFragment
import app.binding.KonfettiPanelBinding
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.main.MainActivity
import com.pelreria.features.quiz.CardQuizFragment
import com.pelreria.util.AdHelper
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ProgressStats
import com.pelreria.util.RemoteConfigHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import logging.Logger
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.concurrent.TimeUnit

class ReviewDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * Ad unit id given to every banner this dialog creates.
         */
        private val adUnitId = "YOUR_AD_UNIT_ID"
    }

    /**
     * Set in onCreateView and cleared in releaseBinding; the `!!` uses assume a call inside that
     * window.
     */
    private var binding: KonfettiPanelBinding? = null
    /**
     * Assigned only when loadAd decides to show an ad, so it must not be read on other paths.
     */
    private lateinit var adView: AdView

    private var answers = emptyList<Boolean>()
    private var totalCount = 0
    private var extraPoints = 0
    private var source: String = ""
    private var listener: CardQuizFragment? = null

    /**
     * Sizes the adaptive banner to the current width of the overlay frame that will hold it.
     */
    private fun createAdSize(): AdSize {
        return AdHelper.getAdaptiveBannerSize(
            requireActivity(),
            binding!!.frameOverlay.width
        )
    }

    private fun loadAd() {

        val enableAds = RemoteConfigHelper.isAdsScreenEnabled()
        Logger.info("enableAds from remote configs $enableAds")

        // A banner is built only for non-premium users while the remote flag is on; otherwise the
        // frame stays empty.
        if (!UserManager.isPremium() && enableAds) {
            adView = AdView(requireContext())
            binding!!.frameOverlay.addView(adView)
            // The unit id and size are set before loadAd, because an AdView needs both before it
            // can request an ad.
            adView.adUnitId = adUnitId
            adView.adSize = createAdSize()
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }


    private fun onAdsInitialized(initResult: InitializationStatus) {
    }

    private fun onConfettiClicked(view: View) {
        startConfetti()
    }

    private fun onHomeClicked(view: View) {
        Logger.log("Action 4 - home")
        MainActivity.startHome(requireActivity())
    }

    private fun onContinueClicked(view: View) {
        Logger.log("Action 5 - continue")
        listener?.resetQuiz()
        dismiss()
    }

    private fun onSeeCardsClicked(view: View) {
        Logger.log("Action 4 - see cards")
        dismiss()
    }

    private fun installKeyListener() {
        dialog!!.setOnKeyListener { dialog, keyCode, event -> handleKey(dialog, keyCode, event) }
    }

    /**
     * Back is consumed on both key-down and key-up, but home is started only on key-up, so one
     * press opens it once; other keys return false and pass through.
     */
    private fun handleKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                MainActivity.startHome(requireActivity())
            }
            handled = true
        }
        return handled
    }

    //start confetti in dialog
    private fun startConfetti() {
        val colors = listOf(
            Color.YELLOW,
            requireContext().getColor(R.color.avo_colorConfettiPink),
            requireContext().getColor(R.color.avo_colorConfettiBlue),
            requireContext().getColor(R.color.avo_colorConfettiGold),
        )
        val shapes = listOf(
            Shape.Circle,
            Shape.Square,
        )
        val sizes = (listOf(
            Size(9),
        ))
        // Particles spray in all directions from a line spanning the full width just above the top
        // edge, live 2000 ms and fade out; the emitter releases 200 of them over 2 seconds.
        val party = Party(
            90,
            360,
            1.0f,
            5.0f,
            0.9f,
            sizes,
            colors,
            shapes,
            2000L,
            true,
            Position.Relative(0.0, -0.01).between(Position.Relative(1.0, -0.01)),
            emitter = Emitter(2L, TimeUnit.SECONDS).max(200)
        )
        // Each call starts a new burst, so tapping the body while one is running adds another.
        binding!!.konfettiView.start(party)
    }

    /** The quiz's answers in order (true: right) and the quiz screen to tell of continue or cancel. */
    fun setQuizResults(answers: List<Boolean>, listener: CardQuizFragment) {
        this.answers = answers
        // An empty list makes totalCount 0, and the percentage in onResume then becomes 0/0, which
        // is NaN.
        totalCount = answers.size
        this.listener = listener
    }

    override fun releaseBinding() {
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = KonfettiPanelBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the answers are saved; totalCount is derived again from them in onCreate.
        outState.putBooleanArray("answers", answers.toBooleanArray())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getBooleanArray("answers")?.let {
            answers = it.toList()
            totalCount = it.size
        }
        // The init callback does nothing, and loadAd runs later without waiting for it.
        MobileAds.initialize(requireContext()) {
            onAdsInitialized(it)
        }
        val name = ReviewDialogFragment::class.java.simpleName
        UserManager.syncEvent(name)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.instance.logViewPage("congratulation_review")

        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setGravity(Gravity.CENTER)
        // Because the dialog can't be cancelled, the key listener installed next is what handles
        // Back.
        dialog?.setCancelable(false)
        installKeyListener()
        // Confetti replays on every resume, not only the first.
        startConfetti()

        binding!!.textSeven.text = getString(R.string.title_fun_with_cards)

        val count = answers.count { it }
        // For example, 7 true answers out of 10 give 70.0, so the message reads "7/10  (70.0%)".
        val percent = count.toDouble() / totalCount * 100
        val percentStr = "%.1f".format(percent)

        val message = "$count/$totalCount  ($percentStr%)"

        // Track a review quiz
        AnalyticsLogger.instance.logReviewFeature(percent.toString())

        // Compute progress values
        val currentPoints = ProgressStats.INSTANCE.computeCurrentPoints()
        // The goal is kept as a string preference with "400" as the default; a stored value that
        // isn't numeric makes toInt throw.
        val goalPoints = PreferencesManager.getString(
            "point_goal",
            "400"
        ).toInt()
        val remaining = goalPoints - currentPoints
        // When the goal is met, the surplus is shown as a positive number: 450 points against a
        // goal of 400 gives remaining -50, shown as 50; 300 points shows 100 remaining.
        if (remaining <= 0) {
            binding!!.textCount.text =
                getString(R.string.text_cards_congratz, -remaining)
        } else {
            binding!!.textCount.text = getString(R.string.text_cards_remaining, remaining)
        }
        // 300 of 400 gives 75; a value above 100 is clamped by the progress bar to its maximum.
        binding!!.progressBar.progress = (currentPoints.toDouble() / goalPoints * 100).toInt()

        // Set some nice message for the discovered percentage out of the performed quiz
        binding!!.textSeven.text = getString(R.string.text_quiz_here_are_your_data, message)
        // A zero reward hides the subtitle instead of showing zero stars.
        if (extraPoints == 0) {
            binding!!.textSubtitle.visibility = View.GONE
        } else {
            binding!!.textSubtitle.visibility = View.VISIBLE
            binding!!.textSubtitle.text =
                getString(R.string.text_subtitle_star_reward, extraPoints.toString())
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        //handle user actions
        binding!!.frameBody.setOnClickListener { onConfettiClicked(it) }
        binding!!.fabFirst.setOnClickListener { onHomeClicked(it) }
        // Continue resets the quiz through the listener before closing, while See cards only
        // closes and Home opens home without dismissing.
        binding!!.fabSecond.setOnClickListener { onContinueClicked(it) }
        binding!!.fabThird.setOnClickListener { onSeeCardsClicked(it) }

        // Runs after the binding exists, because loadAd adds the banner to its overlay frame.
        loadAd()
    }

}
