/*
 * Shows the full-screen results dialog at the end of a review session, with confetti, per-level
 * scores, progress toward a point goal and an optional banner ad. setReviewData must run before
 * the dialog resumes, because it stores the session data and per-level tallies that onResume
 * renders. onViewCreated wires the buttons and loads the ad. onResume fills every text and row
 * visibility and makes the dialog non-cancelable, with back routed to the home screen. The dialog
 * calls back into the ReviewFragment given to setReviewData and casts its host activity to
 * ReviewActivity.
 */
package app.congrats

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import app.binding.KonfettiPanelBinding
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.main.MainActivity
import com.pelreria.features.review.ReviewActivity
import com.pelreria.features.review.ReviewFragment
import com.pelreria.util.AdHelper
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ProgressStats
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ReviewWords
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.TimeUnit
import logging.Logger
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

class CongratulationDialog : BaseDialogFragment() {

    /**
     * The ReviewFragment from setReviewData, used for cancel, resetPosition and restartGames
     * callbacks; null until setReviewData runs.
     */
    private var context: ReviewFragment? = null
    /**
     * Assigned only when loadAds decides to show an ad; reading it otherwise throws.
     */
    private lateinit var adView: AdView
    /**
     * Non-null from onCreateView until releaseBinding.
     */
    private var binding: KonfettiPanelBinding? = null
    private var sessionPoints = 0
    private var sampleSize = 0
    /**
     * Words seen at each level 0 to 3, with matching correct counts below; both are rebuilt by
     * countResults.
     */
    private var countType0 = 0
    private var countType1 = 0
    private var countType2 = 0
    private var countType3 = 0
    private var correctType0 = 0
    private var correctType1 = 0
    private var correctType2 = 0
    private var correctType3 = 0
    /**
     * Matched to currentWords by index: entry i is the result for word i.
     */
    private var resultsGame: List<Boolean> = listOf()
    private var label = ""
    /**
     * Only its size is read, to compute the expected number of answers.
     */
    private var games: List<*> = listOf<Any?>()

    /**
     * A private copy, refilled by setReviewData, so the caller's list is not kept.
     */
    private val currentWords = arrayListOf<String>()

    private fun showConfetti() {
        val colors = listOf(
            Color.YELLOW,
            requireContext().getColor(R.color.white),
            requireContext().getColor(R.color.orange_color),
            requireContext().getColor(R.color.pink_500)
        )

        val shapes = listOf(Shape.Circle, Shape.Square)
        val sizes = listOf(Size(9))
        // Spawns along the full width, just above the top edge.
        val position = Position.Relative(0.0, -0.01).between(Position.Relative(1.0, -0.01))
        // Two seconds at 200 per second, roughly 400 pieces per burst.
        val emitterConfig = Emitter(2, TimeUnit.SECONDS).perSecond(200)
        val configConfetti = Party(
            90, 360, 1f,
            5f, 0.9f, sizes, colors, shapes, 2000L, true, position, emitter = emitterConfig
        )

        // Each call starts a new burst, so repeated taps on the body stack bursts.
        getBinding.konfettiView.start(configConfetti)
    }

    // Tallies words and correct answers per word level.
    private fun countResults(currentWords : List<String>, resultsGame : List<Boolean>) {
        // Counters are reset first so a second setReviewData call does not add to old tallies.
        var index = 0
        countType0 = 0
        countType1 = 0
        countType2 = 0
        countType3 = 0
        correctType0 = 0
        correctType1 = 0
        correctType2 = 0
        correctType3 = 0

        for (word in currentWords) {
            // Stops at the first word with no result. A word whose level is not 0 to 3 is not
            // counted but still uses a result. Example: levels [0, 2, 0] with results [true,
            // false] give type0 1/1 and type2 0/1, and the third word is ignored.
            if (index < resultsGame.size) {
                when (ReviewWords.levelIndexOf(word)) {
                    0 -> {
                        countType0++
                        if (resultsGame[index]) correctType0++
                    }
                    1 -> {
                        countType1++
                        if (resultsGame[index]) correctType1++
                    }
                    2 -> {
                        countType2++
                        if (resultsGame[index]) correctType2++
                    }
                    3 -> {
                        countType3++
                        if (resultsGame[index]) correctType3++
                    }
                }
                index++
            } else {
                return
            }
        }
    }

    private fun createAdSize(): AdSize {
        // Sizes the adaptive banner to the overlay's current width.
        return AdHelper.getAdaptiveBannerSize(requireActivity(), getBinding.frameOverlay.width)
    }

    private fun loadAds() {
        val enableAds = RemoteConfigHelper.isAdsScreenEnabled()
        Logger.instance.info("enableAds from remote configs $enableAds")

        // Ads show only for non-premium users when remote config enables them; the view is
        // attached before its unit and size are set.
        if (!UserManager.isPremium() && enableAds) {
            adView = AdView(requireContext())
            getBinding.frameOverlay.addView(adView)

            adView.adUnitId = AD_UNIT_ID
            val adSize = createAdSize()
            adView.adSize = adSize
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)

        }
    }

    private val getBinding
        get() = binding!!

    // The back key leads to the home screen.
    private fun installKeyListener() {

        // Replaces any earlier listener, so reinstalling on each resume is harmless. Back is
        // consumed on both down and up, but home starts only on up, so one press launches it once.
        dialog!!.setOnKeyListener { dialog, keyCode, event ->

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    val context = requireActivity()
                    MainActivity.startHome(context)
                }
                true
            } else {
                false
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Forwards the cancel to the ReviewFragment.
        context?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileAds.initialize(requireContext()) { }
        val className = CongratulationDialog::class.java.simpleName
        // Reports the plain class name, "CongratulationDialog".
        UserManager.syncEvent(className)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = KonfettiPanelBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun releaseBinding() {
        binding = null
    }

    /**
     * Must run before onResume. Counts are computed here, not at display time.
     */
    fun setReviewData(games: List<*>,
                      sampleSize: Int,
                      resultsGame: List<Boolean>,
                      currentWords: List<String>,
                      sessionPoints: Int,
                      label: String,
                      reviewFragment: ReviewFragment) {

        this.games = games
        this.label = label
        this.sessionPoints = sessionPoints
        this.sampleSize = sampleSize
        this.resultsGame = resultsGame
        this.context = reviewFragment
        this.currentWords.clear()
        this.currentWords.addAll(currentWords)

        countResults(currentWords, resultsGame)
    }

    override fun onResume() {

        super.onResume()
        AnalyticsLogger.instance.logViewPage("congratulation_review")
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        // Outside taps cannot dismiss it; back is handled by the key listener.
        dialog?.setCancelable(false)
        installKeyListener()

        showConfetti()
        getBinding.textSeven.text = getString(R.string.words_correctos_text)

        val correctCount = resultsGame.count { it }
        // Example: sampleSize 5 and 2 games give 10 expected answers; 7 trues give "7/10
        // (70.0%)". The format follows the default locale's decimal separator.
        val sampleCount = sampleSize * games.size
        // The fraction correct. The divisor is a Double, so 0 expected
        // answers gives NaN or Infinity instead of an exception.
        val correctRatio = correctCount/sampleCount.toDouble()
        val percentageCorrects = "%.1f".format(correctRatio * 100)
        val correctText = "$correctCount/$sampleCount  (${percentageCorrects}%)"

        AnalyticsLogger.instance.logReviewFeature((correctRatio * 100).toString())
        val currentPoints: Int = ProgressStats.INSTANCE.computeCurrentPoints()
        // The goal is stored as a string preference, defaulting to "400". Example: 450 points
        // gives difPoints -50 and the over-goal text with 50; 300 points shows 100 remaining.
        val goal: Int = PreferencesManager.getString("point_goal", "400").toInt()
        val difPoints: Int = goal - currentPoints

        if (difPoints <= 0) {
            getBinding.textCount.text = getString(R.string.puntos_meta_negativos_text, -difPoints)
        } else {
            getBinding.textCount.text = getString(R.string.puntos_meta_text, difPoints)
        }

        // Example: 300 of 400 gives 75; the fraction is truncated toward zero.
        val progress = (currentPoints.toDouble() / goal.toDouble() * 100).toInt()
        getBinding.progressBar.progress = progress

        getBinding.textSeven.text = getString(R.string.correctos_text, correctText)
        // Level 0 goes to textLabel and levels 1 to 3 to textRowOne..Three; each relativeRow below
        // is hidden when its level had no words.
        getBinding.textLabel.text = "$correctType0/$countType0"
        getBinding.textRowOne.text = "$correctType1/$countType1"
        getBinding.textRowTwo.text = "$correctType2/$countType2"
        getBinding.textRowThree.text = "$correctType3/$countType3"
        
        // The subtitle is hidden when the session earned no points.
        if (sessionPoints == 0) {
            getBinding.textSubtitle.visibility = View.GONE
        } else {
            getBinding.textSubtitle.visibility = View.VISIBLE
            getBinding.textSubtitle.text = getString(R.string.puntos_text, sessionPoints.toString())
        }

        if (countType0 == 0) {
            getBinding.relativeRowOne.visibility = View.GONE
        } else {
            getBinding.relativeRowOne.visibility = View.VISIBLE
        }

        if (countType1 == 0) {
            getBinding.relativeRowTwo.visibility = View.GONE
        } else {
            getBinding.relativeRowTwo.visibility = View.VISIBLE
        }

        if (countType2 == 0) {
            getBinding.relativeRowThree.visibility = View.GONE
        } else {
            getBinding.relativeRowThree.visibility = View.VISIBLE
        }

        if (countType3 == 0) {
            getBinding.relativeRowFour.visibility = View.GONE
        } else {
            getBinding.relativeRowFour.visibility = View.VISIBLE
        }

        // Asks the ReviewFragment to reset its position on every resume.
        context?.resetPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        getBinding.frameBody.setOnClickListener {
            showConfetti()
        }

        // Throws ClassCastException if the host is not a ReviewActivity.
        val context = requireActivity() as ReviewActivity

        getBinding.fabFirst.setOnClickListener {
            Logger.instance.debug("Action 4 - home")
            MainActivity.startHome(requireActivity())
        }

        getBinding.fabSecond.setOnClickListener {
            Logger.instance.debug("Action 5 - continue")
            // Restarts the games in the ReviewFragment, then closes the dialog.
            this.context?.restartGames()
            dismiss()
        }

        getBinding.fabThird.setOnClickListener {
            Logger.instance.debug("Action 4 - see cards")
            // Passes the dialog's own copy of the words and the stored label.
            context.openWordsReview(currentWords, label, 1)
            dismiss()
        }

        // The ad is requested last, after every listener is in place.
        loadAds()
    }

    companion object {
        private const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }
}
