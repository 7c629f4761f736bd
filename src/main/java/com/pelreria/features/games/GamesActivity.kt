/*
 * Runs a timed word-chain game: each guess must be written in Hangul, be longer than one
 * character, and start with the last character of the word currently shown. A submitted guess goes
 * through submitGuess, validateGuess and presenter.fetchWords. The presenter answers through the
 * view callbacks (swapWords, dismiss, showWordNotFound, showWord, showWordDetails), and each of
 * these funnels into addWordToView or an error toast. The guessPending flag blocks a second
 * submission until one of these paths clears it. One CountDownTimer limits each turn; when it runs
 * out, endGame(true) is called, and endGame shows the result dialog that leads back into
 * startNewGame.
 */
package com.pelreria.features.games

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchProgressBinding
import app.word.WordActionListener
import app.word.WordAdapter
import app.word.WordChangeListener
import app.word.WordSearchPresenter
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.SpeechManager
import com.pelreria.data.model.Filters
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.LanguageUtils
import com.pelreria.util.NetworkUtil
import com.pelreria.util.ThemeUtils
import logging.Logger

class GamesActivity : BaseActivity(),
    WordChangeListener,
    WordActionListener {

    /**
     * Binding, adapter and presenter are assigned later: the presenter in onCreate and onResume,
     * the adapter in bindAdapter on each startNewGame.
     */
    private lateinit var binding: SearchProgressBinding
    private lateinit var adapter: WordAdapter
    private lateinit var presenter: WordSearchPresenter

    /**
     * Mutated in getFirstWord so that the first word is limited to beginner nouns, and the same
     * instance is reused across games.
     */
    private var filters = Filters()


    private var highScore = 0
    private var score = 0
    private var currentWord = ""

    private var gameRunning = true
    /**
     * True from submitGuess until a callback accepts or rejects the guess; while it is true, the
     * editor action and the clear button do not submit again.
     */
    private var guessPending = false
    /**
     * Ids of every word shown in the current game, replaced with a new list on each startNewGame
     * and passed to the played-words screen from the end dialog.
     */
    private var playedWordIds = ArrayList<String>()
    /**
     * Matches the formula in the time menu: a pick of 30 gives 30 * 1000 + 1000 = 31000 ms.
     */
    private var timeLimitMs = 31 * 1000L
    /**
     * Must exist before startNewGame runs, because startNewGame cancels it; onCreate creates it
     * first.
     */
    private lateinit var timer: CountDownTimer

    /**
     * Appends a word to the list and reads it aloud. A scored word (donateScore) adds one point
     * and saves a new high score under "high_score" as soon as it is beaten. An unscored word that
     * is not the last one starts a new turn: the timer restarts from full, the input is prefilled,
     * and guessPending is cleared. With score 4 and highScore 4, a scored word makes both 5 and
     * writes 5.
     */
    private fun addWordToView(w: WordEntity, donateScore: Boolean, isLast: Boolean) {
        Logger.d("HERE addWordToView ${w.word} $donateScore is finished $isLast")
        // Updated before anything else, so the resetInput calls below and the later guess check
        // use this word's last character.
        currentWord = w.word

        adapter.addWord(w, isLast)
        binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        if (donateScore) {
            SpeechManager.speakWord(w)
            score += 1
            if (score > highScore) {
                highScore = score
                binding.subtitleText.text = highScore.toString()
                PreferencesManager.putInt("high_score", highScore)
            }
            binding.secondaryLabel.text = score.toString()
        } else {
            if (!isLast) {
                timer.cancel()
                timer.start()
                resetInput()
                guessPending = false
            }
            SpeechManager.speakWord(w)
        }
    }

    /**
     * Callback for a guess that was already played; it clears the pending flag and leaves the
     * timer running, so the turn continues.
     */
    override fun dismiss() {
        Logger.d("WORD ALREADY PLAYED")
        guessPending = false
        Toast.makeText(this, getString(R.string.errorWordAlreadyPlayed), Toast.LENGTH_LONG).show()
        resetInput()
    }

    /**
     * Accepted guess followed by the reply word: the guess is scored at once, and the reply
     * appears one second later through the unscored branch, which restarts the turn timer.
     * guessPending stays true during that second.
     */
    override fun swapWords(wToAdd: WordEntity, nextWord: WordEntity) {
        // Callbacks that arrive while the activity is not resumed are dropped, so nothing is added
        // to a paused game.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Logger.d("HERE showWord resume")
            return
        }
        playedWordIds.add(wToAdd.id)
        playedWordIds.add(nextWord.id)

        addWordToView(wToAdd, true, false)
        object : CountDownTimer(1000, 1000) {
            override fun onTick(p0: Long) {}

            override fun onFinish() {
                addWordToView(nextWord, false, false)
            }
        }.start()
    }

    /**
     * Adds the word unscored with isLast set, so the timer is not restarted and the input is not
     * reset.
     */
    override fun showWordDetails(w: WordEntity) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Logger.d("HERE showWord resume")
            return
        }

        playedWordIds.add(w.id)
        addWordToView(w, false, true)
    }

    /**
     * Adds an unscored word that starts a new turn and restarts the timer.
     */
    override fun showWord(word: WordEntity) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Logger.d("HERE showWord resume")
            return
        }

        playedWordIds.add(word.id)
        addWordToView(word, false, false)
    }

    /**
     * With donateWordScore true, the guess was rejected: the pending flag is cleared and the turn
     * continues. Otherwise the given word, if any, is added with a point, and one second later the
     * game ends through the non-timeout dialog.
     */
    override fun showWordNotFound(donateWordScore: Boolean, w: WordEntity?) {
        Logger.d("WORD NOT FOUND $donateWordScore");
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Logger.d("HERE showWord resume")
            return
        }

        if (donateWordScore) {
            guessPending = false
            Toast.makeText(this, getString(R.string.errorWordNotFound), Toast.LENGTH_LONG).show()
            resetInput()

        } else {
            if (w != null) {
                playedWordIds.add(w.id)
                addWordToView(w, true, false)
            }
            object : CountDownTimer(1000, 1000) {
                override fun onTick(p0: Long) {}

                override fun onFinish() {
                    endGame(false)
                }
            }.start()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingIndicator.visibility = View.VISIBLE
        } else {
            binding.loadingIndicator.visibility = View.GONE
        }
    }

    /**
     * Tapping a word opens its card only after the game has stopped; while a game runs, it only
     * shows a toast.
     */
    override fun onWordChanged(w: WordEntity) {
        if (!gameRunning) {
            MyCardsActivity.launchWordCard(
                this,
                w.id,
                viewingMode = true,
                catId = "",
                type = 0
            )
        } else {
            Toast.makeText(
                this@GamesActivity, getString(R.string.errorCantSeeUnlessGameOver),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer = createTimer(timeLimitMs)
        presenter = WordSearchPresenter()
        presenter.attachView(this)
        ThemeUtils.applyTheme(this)
        setupActionBar()
        startNewGame()
    }

    override fun inflateBinding() {
        binding = SearchProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Replaces the presenter on every resume because onPause detaches the current one; the
        // game itself stays stopped until a new game is started.
        presenter = WordSearchPresenter()
        presenter.attachView(this)
    }

    /**
     * Pausing ends the game silently: the timer stops, input is disabled and the progress display
     * is reset, with no end dialog.
     */
    override fun onPause() {
        super.onPause()
        timer.cancel()
        presenter.detachView()
        gameRunning = false
        binding.searchInput.isEnabled = false
        binding.statusText.text = "0"
        binding.progressBar.progressMax = 1f
        binding.progressBar.progress = 1f
        binding.searchInput.setText("")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_game, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_new_game -> {
                Logger.d("HERE INIT1")
                startNewGame()
                return true
            }
            R.id.action_time -> {
                val d = AlertDialog.Builder(this)
                d.setTitle(getString(R.string.word_search_info))
                val vals = resources.getStringArray(R.array.timers)
                d.setItems(vals) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // The chosen entry must parse as a whole number of seconds or toLong throws;
                    // picking 45 gives 46000 ms.
                    timeLimitMs = vals[which].toLong() * 1000 + 1000
                    // The old timer is cancelled before it is replaced, otherwise it could still
                    // fire endGame during the new game.
                    timer.cancel()
                    timer = createTimer(timeLimitMs)
                    Logger.d("TIMER $timeLimitMs")
                    Logger.d("HERE INIT2")
                    startNewGame()

                }
                d.show()
                return true
            }
            R.id.action_tutorials -> {
                openUrl("https://landing.app.example/games/")
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun checkGuessWord(guess: String) {
        Logger.d("HERE checkGuessWord $guess")
        if (!validateGuess(guess)) {
            return
        }
        presenter.fetchWords(guess, NetworkUtil.isNetworkAvailable(this))
    }

    /**
     * Checks run in order, and the first failure clears guessPending, shows its toast and refills
     * the input. Length counts UTF-16 chars, so a single character is rejected. If currentWord is
     * "ab", the guess must start with "b". While currentWord is empty, takeLast gives "", so any
     * non-empty guess fails the letter check.
     */
    private fun validateGuess(guess: String): Boolean {
        if (!LanguageUtils.containsHangul(guess)) {
            guessPending = false
            Toast.makeText(this, getString(R.string.errorInvalidWord), Toast.LENGTH_LONG).show()
            resetInput()
            return false
        }
        if (guess.length <= 1) {
            guessPending = false
            Toast.makeText(this, getString(R.string.errorShortWord), Toast.LENGTH_LONG).show()
            resetInput()
            return false
        }
        val lastFromPrevious = currentWord.takeLast(1)
        val firstFromCurrent = guess.take(1)
        if (firstFromCurrent != lastFromPrevious) {
            guessPending = false
            Toast.makeText(this, getString(R.string.errorWrongLetter), Toast.LENGTH_LONG).show()
            resetInput()
            return false
        }
        return true
    }

    private fun initAdapter(listener: WordActionListener) {
        val a = WordAdapter(listener)
        bindAdapter(a)
    }

    /**
     * Ticks once a second, showing whole seconds left and the fraction of timeLimitMs remaining in
     * the progress bar; finishing counts as a timeout.
     */
    private fun createTimer(time: Long): CountDownTimer {
        return object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val countDownSeconds = millisUntilFinished / 1000
                binding.statusText.text = countDownSeconds.toString()
                // Read from the field on each tick, so it follows any later change of timeLimitMs.
                binding.progressBar.progressMax = timeLimitMs.toFloat()
                binding.progressBar.progress = millisUntilFinished.toFloat()
                Logger.d("HERE onTick  $millisUntilFinished")
            }

            override fun onFinish() {
                this.cancel()
                endGame(true)
            }
        }
    }

    /**
     * Prefills the last character of the current word so the required starting letter is already
     * typed, moves the cursor after it, and asks for the soft keyboard.
     */
    private fun resetInput() {
        val lastLetterOfCurrent = currentWord.takeLast(1)
        binding.searchInput.setText(lastLetterOfCurrent)
        binding.searchInput.setSelection(binding.searchInput.text.toString().length)
        binding.searchInput.requestFocus()
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun getFirstWord() {
        Logger.d("HERE getFirstWord")

        filters.kind.all = false
        filters.kind.noun=true
        filters.difficulty.all = false
        filters.difficulty.beginner=true
        presenter.loadFirstWords(filters)
    }

    /**
     * Resets all per-game state and listeners, and creates a fresh adapter so the list starts
     * empty. It does not start the timer; the timer starts when the first unscored word arrives
     * through addWordToView.
     */
    private fun startNewGame() {
        playedWordIds = ArrayList<String>()
        score = 0
        gameRunning = true
        guessPending = false
        highScore = PreferencesManager.getInt("high_score", 0)
        binding.subtitleText.text = highScore.toString()
        binding.searchInput.isEnabled = true
        timer.cancel()
        // Cleared before resetInput so that the input starts empty.
        currentWord = ""
        resetInput()
        binding.secondaryLabel.text = score.toString()
        binding.searchInput.imeOptions = EditorInfo.IME_ACTION_DONE
        // Enter, Done or Search submit only while no guess is pending.
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (!guessPending && (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                submitGuess()
                return@setOnEditorActionListener true
            }
            false
        }
        binding.clearButton.setOnClickListener {
            if (!guessPending) {
                submitGuess()
            }
        }
        // A new adapter replaces the old one, which drops the previous game's words.
        initAdapter(this)
        getFirstWord()
    }

    private fun bindAdapter(adapter: WordAdapter) {
        this.adapter = adapter
        val llm = NoAnimLineLayoutManager(
            this, RecyclerView.VERTICAL,
            false
        )
        binding.recyclerView.layoutManager = llm
        binding.recyclerView.adapter = adapter
    }

    /**
     * Shared end path for timeouts and the not-found case; it resets the countdown display,
     * disables input and stops the timer before building the dialog.
     */
    internal fun endGame(isTimeout: Boolean) {
        binding.statusText.text = "0"
        binding.progressBar.progressMax = 1f
        binding.progressBar.progress = 1f
        if (isTimeout) {
            val lastLetterOfCurrent = currentWord.takeLast(1)
            // Only on timeout, the presenter is asked for a word starting with the last letter;
            // its reply passes the resumed check in the callbacks.
            presenter.findNextWordWithStart(lastLetterOfCurrent, NetworkUtil.isNetworkAvailable(this))
        }
        gameRunning = false
        binding.searchInput.setText("")
        binding.searchInput.isEnabled = false
        timer.cancel()
        // No dialog is shown if the activity is already finishing.
        if (isFinishing) return
        val ctw = ContextThemeWrapper(this, R.style.AlertDialogCustom)
        val builder = AlertDialog.Builder(ctw)
        if (isTimeout) {
            builder.setTitle(getString(R.string.timeOutTitle))
        } else {
            builder.setTitle(getString(R.string.gameFinishedTitle))
        }
        val msg = if (isTimeout) {
            getString(R.string.timeOutMsg, score)
        } else {
            getString(
                R.string.gameFinishedMsg, score)
        }
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.newGame)) { dialog, which ->
            Logger.d("HERE INIT4")
            startNewGame()
        }
        builder.setNegativeButton(getString(R.string.old_cards_text)) { _, _ ->
            Logger.d("SEE CARDS 3 $playedWordIds")
            MyCardsActivity.launchWordList(
                this, playedWordIds, viewingMode = false, label =
                getString(R.string.wordsPlayedTitle), type = 0
            )
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Sets the pending flag before validation, so every rejection path in validateGuess clears it
     * again.
     */
    private fun submitGuess() {
        guessPending = true
        val s = binding.searchInput.text.toString().trim()
        checkGuessWord(s)
    }
}
