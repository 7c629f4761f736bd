package com.pelreria.features.review

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.congrats.BaseFragment
import app.congrats.BaseWordListener
import app.congrats.CongratulationDialog
import app.matching.OnApplyListener
import app.matching.ReviewWordsPresenter
import app.matching.WordListAdapter2
import app.matching.WordMatchAdapter
import app.matching.WordMatchAdapter2
import app.matching.WordMatchingAdapter
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.data.model.WordLevel
import com.pelreria.data.model.WordMatching
import com.pelreria.util.ReviewWords
import com.pelreria.util.ThemeUtils
import congrats.CardListFragment
import kotlin.math.max
import kotlin.math.min

/**
 * The review session: asks the presenter for one batch of words per game chosen in the review
 * settings (UserManager's review filters, games and size), plays each game through its adapter one
 * card at a time as the batches arrive, and ends in CongratulationDialog. The choice panel
 * (ReviewChoiceView) changes the games, size and filters of the next review.
 */
class ReviewFragment : BaseFragment(), BaseWordListener, CardListFragment, OnApplyListener {

    private var presenter = ReviewWordsPresenter()
    private var label = ""
    private var root: View? = null
    private var speechRecognizer: SpeechRecognizer? = null

    /** The games dealt so far, in the order they arrived, with their words and title. */
    private val games = ArrayList<RecyclerView.Adapter<*>>()
    private val gameWords = ArrayList<List<WordEntity>>()
    private val gameTitles = ArrayList<Int>()
    private var gameIndex = 0
    private var position = 0

    /** Words answered (right or wrong) on this card; a card left without an answer was skipped. */
    private val answered = HashSet<String>()
    private val resultsGame = ArrayList<Boolean>()
    private val currentWords = ArrayList<String>()
    private var sessionPoints = 0

    val hostActivity: FragmentActivity get() = requireActivity()

    companion object {
        fun newInstance(presenter: ReviewWordsPresenter, label: String): ReviewFragment {
            val fragment = ReviewFragment()
            fragment.presenter = presenter
            fragment.label = label
            return fragment
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        root = inflater.inflate(R.layout.fragment_review, container, false)
        return root!!
    }

    override fun clearBindings() {
        speechRecognizer?.destroy()
        speechRecognizer = null
        root = null
    }

    private val pager get() = root!!.findViewById<ViewPager2>(R.id.review_cards)
    private val choice get() = root!!.findViewById<ReviewChoiceView>(R.id.review_choice)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pager.isUserInputEnabled = false
        view.findViewById<View>(R.id.review_close).setOnClickListener { (requireActivity() as ReviewActivity).showExitDialog() }
        view.findViewById<View>(R.id.review_filter).setOnClickListener {
            if (!collapseFilterIfExpanded()) showChoicePanel()
        }
        view.findViewById<View>(R.id.review_speak).setOnClickListener { listen() }
        choice.setOnApplyListener(this)
        presenter.attachView(this)
        loadGames()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /** Each game takes its own slice of size words, so the batch is size times the games. */
    private fun loadGames() {
        val games = UserManager.getReviewGames()
        val size = UserManager.getReviewSize()
        val filters = UserManager.getReviewFilters()
        if (filters.listOfIds.isNotEmpty()) {
            presenter.loadWordsWithIds(size, games.size, filters.listOfIds.toSet(), games, ArrayList())
        } else {
            presenter.loadWords(size, games.size, filters, games, ArrayList())
        }
    }

    private fun addGame(title: Int, adapter: RecyclerView.Adapter<*>, words: List<WordEntity>) {
        games.add(adapter)
        gameWords.add(words)
        gameTitles.add(title)
        // A game that arrives while an earlier one is still played waits for its turn.
        if (games.size == gameIndex + 1) showCurrentGame()
    }

    private fun showCurrentGame() {
        position = 0
        answered.clear()
        pager.adapter = games[gameIndex]
        pager.setCurrentItem(0, false)
        root!!.findViewById<View>(R.id.review_speak).visibility =
            if (games[gameIndex] is WordListAdapter2) View.VISIBLE else View.GONE
        showProgress()
    }

    private fun showProgress() {
        val words = gameWords[gameIndex]
        root!!.findViewById<TextView>(R.id.review_title).text =
            "${getString(gameTitles[gameIndex])} ${position + 1}/${words.size}"
        root!!.findViewById<TextView>(R.id.review_points).text = sessionPoints.toString()
    }

    fun showWriteGame(wordsMatching: List<WordMatching>, words: List<WordEntity>) =
        addGame(R.string.review_game_write, WordMatchAdapter2(this, wordsMatching, words, label), words)

    fun showMatchGame(wordsMatching: List<WordMatching>, words: List<WordEntity>) =
        addGame(R.string.review_game_match, WordMatchingAdapter(this, wordsMatching, words, label), words)

    fun showRecoGame(wordsMatching: List<WordMatching>, words: List<WordEntity>) =
        addGame(R.string.review_game_recognize, WordMatchingAdapter(this, wordsMatching, words, label), words)

    fun showMatchListenGame(wordsMatching: List<WordMatching>, words: List<WordEntity>) =
        addGame(R.string.review_game_listen, WordMatchAdapter(this, wordsMatching, words, label), words)

    fun showSpeakGame(wordsMatching: List<WordMatching>, words: List<WordEntity>) =
        addGame(R.string.review_game_speak, WordListAdapter2(this, wordsMatching, words, label), words)

    /** The batch is dealt (or found too small): loading ends. */
    fun setNextWords(words: List<WordEntity>) = setLoading(false)

    fun showNotEnoughWords() {
        val message = getString(R.string.review_words_start_toast)
        root?.findViewById<TextView>(R.id.review_message)?.apply {
            text = message
            visibility = View.VISIBLE
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    // The answer callbacks of the game adapters: a right answer moves the word one level up, a
    // wrong one a level down.
    fun markCorrect(word: WordEntity) = answer(word, true)
    fun markWrong(word: WordEntity) = answer(word, false)
    fun onWordCorrect(word: WordEntity) = answer(word, true)
    fun onWordWrong(word: WordEntity) = answer(word, false)
    fun onCorrectAnswer(word: WordEntity) = answer(word, true)
    fun onWrongAnswer(word: WordEntity) = answer(word, false)

    // The adapters' "this card is done" callbacks, with 1 for a right answer and 0 otherwise.
    fun submitAnswer(word: WordEntity, result: Int) = nextCard(word, result)
    fun recordResult(word: WordEntity, result: Int) = nextCard(word, result)
    fun onWordDone(word: WordEntity, result: Int) = nextCard(word, result)
    fun onWordCompleted(word: WordEntity, result: Int) = nextCard(word, result)

    /**
     * Only a card's first answer counts. Points follow the card study's rule: a word that reaches
     * a higher level earns 20, one that stays at its level (1 and up) earns 1.
     */
    private fun answer(word: WordEntity, correct: Boolean) {
        if (!answered.add(word.id)) return
        val level = ReviewWords.indexOfWord(word)
        val newLevel = if (correct) min(level + 1, 3) else max(level - 1, 0)
        if (newLevel > level && newLevel >= 1) {
            addPoints(20, "words_current")
        } else if (newLevel == level && newLevel >= 1) {
            addPoints(1, "swipe_current")
        }
        val wordLevel = ReviewWords.removeWordLevel(word.id)
            ?: WordLevel(word.id, word.word, word.wordTranslated, word.grade)
        ReviewWords.insertWordLevel(wordLevel, newLevel)
        UserManager.updateUserDB()
    }

    private fun addPoints(points: Int, daily: String) {
        sessionPoints += points
        UserManager.incrementCurrentDaily(daily)
        root?.findViewById<TextView>(R.id.review_points)?.let { ThemeUtils.showPointsAnimation(it, points) }
    }

    /** Records the card's result and shows the next card, the next game, or the results. */
    private fun nextCard(word: WordEntity, result: Int) {
        if (root == null || gameIndex >= games.size) return
        val words = gameWords[gameIndex]
        // A late callback of a card already left behind changes nothing.
        if (words.getOrNull(position)?.id != word.id) return
        if (!answered.contains(word.id)) presenter.onCardSkipped(word)
        currentWords.add(word.id)
        resultsGame.add(result == 1)
        if (position + 1 < words.size) {
            position++
            pager.setCurrentItem(position, false)
            showProgress()
        } else if (gameIndex + 1 < UserManager.getReviewGames().size) {
            gameIndex++
            if (gameIndex < games.size) showCurrentGame() else pager.adapter = null
        } else {
            showResults()
        }
    }

    private fun showResults() {
        val dialog = CongratulationDialog()
        dialog.setReviewData(UserManager.getReviewGames(), UserManager.getReviewSize(), ArrayList(resultsGame),
            ArrayList(currentWords), sessionPoints, label, this)
        dialog.show(parentFragmentManager, "congratulation")
    }

    /** The results dialog's Restart: a new review with newly dealt words. */
    fun restartGames() {
        games.clear()
        gameWords.clear()
        gameTitles.clear()
        resultsGame.clear()
        currentWords.clear()
        answered.clear()
        gameIndex = 0
        position = 0
        sessionPoints = 0
        pager.adapter = null
        loadGames()
    }

    /** Shown behind the results: the pager goes back to the game's first card. */
    fun resetPosition() {
        position = 0
        root?.let { pager.setCurrentItem(0, false) }
    }

    private fun showChoicePanel() {
        choice.setWidth(resources.displayMetrics.widthPixels)
        choice.setData(UserManager.getReviewFilters(), UserManager.getReviewSize(), UserManager.getReviewGames())
        choice.refresh()
        choice.visibility = View.VISIBLE
    }

    fun collapseFilterIfExpanded(): Boolean {
        val panel = root?.findViewById<View>(R.id.review_choice) ?: return false
        if (panel.visibility != View.VISIBLE) return false
        panel.visibility = View.GONE
        return true
    }

    /** The panel's choices are kept for the next reviews, and a review with them starts now. */
    override fun onApply(filters: Filters, games: MutableList<Int>, sampleSize: Int, numberOfSelected: Int, shuffle: Boolean) {
        UserManager.saveFiltersReview(games, sampleSize, !shuffle, filters)
        collapseFilterIfExpanded()
        restartGames()
    }

    /** The panel closed unchanged, or the results dialog was cancelled. */
    override fun onCancel() {
        collapseFilterIfExpanded()
    }

    /** The card menu changed a card: the game shows it again. */
    override fun refreshItem(word: WordEntity, level: Int) {
        games.getOrNull(gameIndex)?.notifyItemChanged(position)
    }

    /** The speaking game: what the recognizer hears is the answer to the card shown. */
    private fun listen() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            return
        }
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(requireContext()).also { speechRecognizer = it }
        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle) {
                val text = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: return
                answerSpoken(text)
            }
            override fun onReadyForSpeech(params: Bundle?) = Unit
            override fun onBeginningOfSpeech() = Unit
            override fun onRmsChanged(rmsdB: Float) = Unit
            override fun onBufferReceived(buffer: ByteArray?) = Unit
            override fun onEndOfSpeech() = Unit
            override fun onError(error: Int) = Unit
            override fun onPartialResults(partialResults: Bundle?) = Unit
            override fun onEvent(eventType: Int, params: Bundle?) = Unit
        })
        recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR"))
    }

    private fun answerSpoken(text: String) {
        val list = pager.getChildAt(0) as RecyclerView
        val holder = list.findViewHolderForAdapterPosition(position) as? WordListAdapter2.WordViewHolder ?: return
        holder.inputField.setText(text)
        if (holder.isInputActive) holder.inputField.onEditorAction(EditorInfo.IME_ACTION_SEND)
    }
}
