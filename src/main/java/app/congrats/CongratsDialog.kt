/*
 * Shows a full-screen summary after a card study or review session. The caller must call setup
 * before the dialog resumes, because setup stores the session figures and the calling
 * CardStudyFragment that onResume renders and calls back into. onCreate starts Mobile Ads and logs
 * a sync event. onViewCreated wires the buttons and may add a banner ad, and onResume fills in
 * texts, colours, progress bars and confetti. The buttons send the user home, restudy the same
 * words through the fragment, or refresh the fragment's cards and dismiss. Back goes home and
 * cancel finishes the activity.
 */
package app.congrats

import app.base.BaseDialogFragment
import app.binding.CircularProgressPanelBinding
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.CardStudyFragment
import com.pelreria.util.AdHelper
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ProgressStats
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ReviewWords
import com.pelreria.util.ThemeUtils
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
import java.util.concurrent.TimeUnit

/**
 * All state arrives through setup rather than fragment arguments, so values set there are not
 * restored if the system recreates the dialog.
 */
class CongratsDialog(): BaseDialogFragment() {

        private var filters: Filters? = null
        
        // Properties for separate word type counts
        private var newCount = 0
        /**
         * countWordsByType fills these during setup, and each word adds to exactly one of them.
         */
        private var learningCount = 0
        private var reviewCount = 0
        private var masteredCount = 0
        private var otherCount = 0

        
        // Banner ad
        private lateinit var adView: AdView

        companion object {
            private const val adUnitId = "ca-app-pub-0000000000000000/0000000000"
        }

        /**
         * When totalSize is zero or below, onResume hides the stats layouts. Otherwise learnSize
         * divided by totalSize drives the circular progress.
         */
        private var totalSize: Int = 0
        private var learnSize: Int = 0
        private var reviewSize: Int = 0
        private var label: String = ""
        /**
         * A value of 0 selects learn styling: tertiary colour, progress_drawable and the
         * finished-cards messages. Any other value selects review styling.
         */
        private var type: Int = 0
        /**
         * Holds its own copy of the words given to setup. The study button hands this copy back to
         * the fragment so the same set can be studied again.
         */
        private var currentWords: ArrayList<String> = ArrayList()
        private var sessionPoints: Int = 0
        /**
         * Taken once in setup from ProgressStats and not recomputed on resume, so onResume always
         * shows the figure from setup time.
         */
        private var currentPoints: Int = 0
        private var pointGoal: Int = 0
        /**
         * Non-null only between onCreateView and releaseBinding. getBinding relies on this.
         */
        private var binding: CircularProgressPanelBinding? = null

        /**
         * setup clears this list and then refills it, so a repeated setup replaces the ids rather
         * than appending to them.
         */
        private val ids = ArrayList<String>()

        /**
         * May be null, so every callback into it uses a safe call and is silently skipped when it
         * is absent.
         */
        private var myCardsFragment: CardStudyFragment? = null

        
         /**
          * After this runs, getBinding throws, so no view work may follow it.
          */
         override fun releaseBinding() {
            binding = null
        }

        /**
         * Copies its inputs into this dialog's own fields and lists, so later changes to the
         * caller's lists do not reach the dialog.
         */
        fun setup(currentWords: List<String>,
                  filters: Filters, sessionPoints: Int, ids: ArrayList<String>,
                  type: Int, label: String, totalSize: Int, learnSize: Int, reviewSize: Int, myCardsFragment: CardStudyFragment ) {
            this.filters = filters
            this.type = type
            this.label = label
            this.totalSize = totalSize
            this.learnSize = learnSize
            this.reviewSize = reviewSize
            this.sessionPoints = sessionPoints
            // The stored goal is a string preference that defaults to "400". toInt throws
            // NumberFormatException if the stored value is not a whole number.
            val pointGoal = PreferencesManager.getString("point_goal", "400").toInt()
            this.currentPoints =  ProgressStats.INSTANCE.computeCurrentPoints()
            this.pointGoal = pointGoal
            this.myCardsFragment = myCardsFragment
            this.ids.clear();
            this.ids.addAll(ids);

            this.currentWords.clear()
            this.currentWords.addAll(currentWords)

            countWordsByType(currentWords)
        }
    
        /**
         * Throws NullPointerException if called before onCreateView or after releaseBinding.
         */
        private fun getBinding(): CircularProgressPanelBinding {
            return binding!!
        }
    
       /**
        * Passes false for attaching to the parent, because the dialog places the returned root
        * view itself.
        */
       override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
            this.binding = CircularProgressPanelBinding.inflate(inflater, container, false)

            return binding!!.root

        }
    
       /**
        * Cancelling closes the whole host activity, not just the dialog. onResume then makes the
        * dialog non-cancelable, and back presses go through onKeyBack instead.
        */
       override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            requireActivity().finish()
        }

         override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // The completion callback goes to onAdInitialized. The banner in loadAd is created
            // independently of this callback finishing.
            MobileAds.initialize(requireContext()) {
                    onAdInitialized(it)

            }

            // The class's simple name is used as the event name passed to UserManager.syncEvent.
            val dlogName = CongratsDialog::class.java.simpleName
            UserManager.syncEvent(dlogName)

        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val displayMetrics: DisplayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            // Tapping anywhere on the body replays the confetti.
            getBinding().frameBody.setOnClickListener {
                onConfettiClick(it)
            }

            // First button goes home, third restudies the same words, second refreshes the
            // fragment's cards.
            getBinding().fabFirst.setOnClickListener {
                onMainClick(it)
            }

            getBinding().fabThird.setOnClickListener {
                onStudyClick(it)
            }

            getBinding().fabSecond.setOnClickListener {
                onFinishClick(it)
            }

            loadAd()
        }

        /**
         * A banner is shown only when the user is not premium and the remote flag is on. adView is
         * assigned only inside this branch, so any other code that reads it must check the same
         * condition first.
         */
        private fun loadAd() {
            val enableAds = RemoteConfigHelper.isAdsScreenEnabled()
            Logger.info("enableAds from remote configs $enableAds")
            if (!UserManager.isPremium() && enableAds) {
                // Create the banner ad view
                adView = AdView(requireContext())
                // The ad view is added to the overlay before its unit id and size are set, and the
                // ad loads last.
                getBinding().frameOverlay.addView(adView)
                adView.adUnitId = adUnitId
                val size = createAdSize()
                adView.adSize = size

                // Create the request and load the ad
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)

            }
        }

        /**
         * The width is read from frameOverlay at the moment of the call, during onViewCreated, and
         * passed to AdHelper to pick an adaptive banner size.
         */
        private fun createAdSize(): AdSize {

            return AdHelper.getAdaptiveBannerSize(
                requireActivity(),
                getBinding().frameOverlay.width
            )
        }
        
         /**
          * Runs on every resume, so confetti replays each time and the fragment's resetProgress is
          * called again.
          */
         override fun onResume() {
            super.onResume()
            AnalyticsLogger.logViewPage("congratulation_cards")
            val displayMetrics: DisplayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog?.window?.setGravity(Gravity.CENTER)
            dialog?.setCancelable(false)
            setKeyListener()
            showConfetti()

            // With a goal of 400 and 250 current points, the remaining text shows 150. With 460
            // points the result is -60, so the exceeded text shows 60.
            val pointsToGoal = pointGoal - currentPoints
            if (pointsToGoal > 0) {
                getBinding().textFive.text = getString(R.string.toget_page_your_remaining_points,pointsToGoal )
            } else {
                getBinding().textFive.text = getString(R.string.togget_page_goal_exceeded_points, -pointsToGoal)
            }

            // When no points were earned this session, the points line is hidden instead of
            // showing zero.
            if (sessionPoints == 0) {
                getBinding().textThree.visibility = View.GONE
            } else {
                getBinding().textThree.visibility = View.VISIBLE
                getBinding().textThree.text = getString(R.string.you_got_points, sessionPoints.toString())
            }

            val textColor: Int
            val message: SpannableStringBuilder
            if (this@CongratsDialog.type == 0) {
                textColor = ThemeUtils.resolveColor(requireContext(), R.attr.tertiaryColorEx)
                getBinding().fabSecond.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), ThemeUtils.resolveColorResId(requireContext(), R.attr.tertiaryColorEx)))
                getBinding().textSeven.setTextColor(ContextCompat.getColorStateList(requireContext(), ThemeUtils.resolveColorResId(requireContext(), R.attr.tertiaryColorEx)))
                getBinding().progressBar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.progress_drawable)


                // The all-cards message needs every card learned and at least one card. For
                // example 20 of 20 qualifies, while 0 of 0 falls back to the plain finished
                // message.
                if (totalSize == learnSize && totalSize > 0) {
                    message = SpannableStringBuilder(getString(R.string.get_page_you_have_finish_all_cards, label))
                } else {
                    message = SpannableStringBuilder(getString(R.string.you_have_finish_cards, label))

                }
            } else {
                textColor = ThemeUtils.resolveColor(requireContext(), R.attr.primaryColorEx)
                getBinding().fabSecond.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), ThemeUtils.resolveColorResId(requireContext(), R.attr.primaryColorEx)))
                getBinding().textSeven.setTextColor(ContextCompat.getColorStateList(requireContext(), ThemeUtils.resolveColorResId(requireContext(), R.attr.primaryColorEx)))
                getBinding().progressBar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.progress_drawable_review)
                message = SpannableStringBuilder(getString(R.string.you_have_review_cards, label))
            }

            getBinding().textThree.setTextColor(textColor)
            // Bolds the first place the label appears in the formatted message. If the resource
            // text does not contain the label, no span is added.
            val startIndex = message.indexOf(label)
            if (startIndex >= 0 ) {
                val boldSpan: StyleSpan = StyleSpan(Typeface.BOLD)
                message.setSpan(boldSpan, startIndex, startIndex + this.label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            Logger.debug("CONGRATS totalSize $totalSize learnSize $learnSize reviewSize $reviewSize type $type label $label")

            // An empty label leaves textNine with whatever text the layout already holds.
            if (this.label != "") {
                getBinding().textNine.text = message
            }

            if (totalSize <= 0) {
                getBinding().layoutFive.visibility = View.GONE
                getBinding().layoutTwo.visibility = View.GONE
                getBinding().layoutThree.visibility = View.GONE
            } else {
                getBinding().layoutFive.visibility = View.VISIBLE
                getBinding().layoutTwo.visibility = View.VISIBLE
                getBinding().layoutThree.visibility = View.VISIBLE

                // The circular indicator is shown only for fewer than 100 cards. At 100 or more,
                // only the counts remain.
                if (totalSize < 100) {
                    getBinding().circularProgress.visibility = View.VISIBLE
                } else {
                    getBinding().circularProgress.visibility = View.GONE
                }

                getBinding().textTen.text = totalSize.toString()
                getBinding().textOne.text =  learnSize.toString()
                getBinding().textFour.text =  reviewSize.toString()

                // The ratio is scaled by 1000. For example, 15 learned of 60 gives 0.25 × 1000 =
                // 250. The totalSize > 0 branch guarantees no division by zero here.
                val initialAngle = (learnSize.toFloat() / totalSize.toFloat()) * 1000
                getBinding().circularProgress.progress = initialAngle
            }

            // With 250 of 400 points this is 62.5, which becomes 62. If pointGoal is 0, the Double
            // division gives Infinity or NaN, and toInt turns these into Int.MAX_VALUE or 0.
            val progress = (currentPoints.toDouble() / pointGoal) * 100
            getBinding().progressBar.setProgress(progress.toInt(), true)

            myCardsFragment?.resetProgress()
        }

        private fun onAdInitialized(it: InitializationStatus) {
        }

       private fun onConfettiClick(view: View) {
           showConfetti()
       }

        /**
         * Starts home without dismissing this dialog itself.
         */
        private fun onMainClick(view: View) {
            MainActivity.startHome(requireActivity())
        }
    
        /**
         * Hands the saved words, label and type back to the fragment before dismissing, so the
         * fragment restarts with the same set.
         */
        private fun onStudyClick(view: View) {
            if (myCardsFragment != null) myCardsFragment?.loadCardIds(currentWords, label, type)
            dismiss()
        }

        private fun onFinishClick(view: View) {
            myCardsFragment?.refreshCards()
            dismiss()
        }

        /**
         * Uses dialog!!, so it must run only while a dialog exists. onResume of a shown dialog
         * meets this.
         */
        private fun setKeyListener() {
            dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event -> onKeyBack(dialog, keyCode, event) })
        }
    
        /**
         * Back is consumed on both key down and key up so the dialog's default back handling never
         * runs. Navigation fires only on ACTION_UP, so one press goes home once. Any other key
         * returns false and is handled normally.
         */
        private fun onKeyBack(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            var result = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    MainActivity.startHome(requireActivity())
                }
                result = true
            }
            return result
        }

        /**
         * Each call starts a new burst on the same KonfettiView, so taps and resumes can overlap
         * bursts. The emitter releases at most 200 particles over the two seconds, drawn from four
         * colours, two shapes and one size.
         */
        private fun showConfetti() {
            val displayMetrics: DisplayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val colors = listOf(Color.YELLOW, requireContext().getColor(R.color.blue_vivid),
                requireContext().getColor(R.color.green),
                requireContext().getColor(R.color.red)
            )
            val shapes = listOf(Shape.Circle, Shape.Square)
            val sizes = listOf(Size(9))

            val konfettiView = getBinding().konfettiView

            // Confetti emitted along the top edge for two seconds
            val config = Party(
                angle = 90,
                spread = 360,
                speed = 1f,
                maxSpeed = 5f,
                damping = 0.9f,
                size = sizes,
                colors = colors,
                shapes = shapes,
                timeToLive = 2000L,
                fadeOutEnabled = true,
                position = Position.Relative(0.0, -0.01).between(Position.Relative(1.0, -0.01)),
                emitter = Emitter(2L, TimeUnit.SECONDS).max(200)
            )

            // Start the confetti on the KonfettiView instance.
            konfettiView.start(config)
        }

        /* Count words by level */
        private fun countWordsByType(currentWords:  List<String>) {
            // Reset counts first
            masteredCount = 0
            newCount = 0
            learningCount = 0
            reviewCount = 0
            otherCount = 0

            // Count words in each category
            for (word in currentWords) {
                // Level 0 counts as new, 1 as learning, 2 as review and 3 as mastered. Any other
                // index returned by levelIndexOf counts as other.
                val level = ReviewWords.levelIndexOf(word)
                when (level) {
                    0 -> newCount++
                    1 -> learningCount++
                    2 -> reviewCount++
                    3 -> masteredCount++
                    else -> otherCount++
                }
            }
        }


}
