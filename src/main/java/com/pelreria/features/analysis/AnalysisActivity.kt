/*
 * A screen where the user types Korean text, which is checked and then passed to the presenter's
 * analyze call; the text and any results are added as rows of a list, and tapping a row copies its
 * text to the clipboard. BaseActivity.onCreate inflates the binding first, then setupInput builds
 * the adapter, and only then does parseIntent read the "words" extra. Input flows from submitGuess
 * to checkGuessWord to mPresenter.analyze. The presenter calls back showAnalysis or
 * showGrammarAnalysisError, and both hide the loading indicator that checkGuessWord showed.
 */
package com.pelreria.features.analysis

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.analysis.AnalysisView
import app.binding.SearchListBinding
import app.dialogs.WordAdapter
import app.dialogs.WordClickListener
import app.words.ui.GrammarFragment
import com.pelreria.R
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.util.LanguageUtils
import com.pelreria.util.NetworkUtil
import com.pelreria.util.ThemeUtils
import logging.Logger

class AnalysisActivity : BaseActivity(), AnalysisView, WordClickListener {

    /**
     * Text of the last row added; setupInput resets it to empty.
     */
    private var currentWord: String = ""

    private lateinit var adapter: WordAdapter
    private lateinit var binding: SearchListBinding
    private lateinit var mPresenter: GrammarFragment

    private var words: ArrayList<String> = arrayListOf()

    /**
     * Starts true, so submissions work when there is no intent; parseIntent sets it false when a
     * non-empty "words" list arrives, and checkGuessWord then stops sending input to the
     * presenter.
     */
    private var hasNoWords: Boolean = true

    /**
     * Appends one row and scrolls to the newest one, e.g. with 3 rows itemCount is 3, so it
     * scrolls to position 2.
     */
    private fun addWordToView(word: String, fromUser: Boolean, highligths: List<String>) {
        Logger.writer.log("HERE addWordToView $word")
        currentWord = word
        adapter.addWord(word, highligths, false)
        binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    private fun checkGuessWord(word: String) {
        Logger.writer.log("HERE checkGuessWord $word")

        // Checks run in order: Hangul, length, network. The first two failures also clear the
        // input and reopen the keyboard; a network failure only shows a toast.
        if (!LanguageUtils.containsHangul(word)) {
            Logger.writer.log("HERE checkGuessWord1")
            Toast.makeText(
                this,
                this.getString(R.string.word_contains_no_korean),
                Toast.LENGTH_LONG
            ).show()
            focusInput()
            return
        }
        // Runs on the trimmed text, so "가" is rejected and "가다" passes.
        if (word.length <= 1) {
            Logger.writer.log("HERE checkGuessWord1")
            Toast.makeText(this, this.getString(R.string.word_too_short), Toast.LENGTH_LONG).show()
            focusInput()
            return
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Logger.writer.log("HERE checkGuessWord6")
            Toast.makeText(this, this.getString(R.string.text_no_network), Toast.LENGTH_LONG).show()
            return
        } else Logger.writer.log("HERE checkGuessWord3")

        if (hasNoWords) {
            Logger.writer.log("HERE checkGuessWord4")

            // Both hasNoWords and ThemeUtils.canShowResults must hold; otherwise the input is
            // dropped with no message.
            if (ThemeUtils.canShowResults(this)) {
                Logger.writer.log("HERE checkGuessWord5")
                // The indicator stays visible until showAnalysis or showGrammarAnalysisError hides
                // it, and the user's row is added after analyze has been called.
                binding.loadingIndicator.visibility = View.VISIBLE
                mPresenter.analyze(word)
                addWordToView(word, true, emptyList())
            }
        }
    }

    /**
     * The new adapter takes this activity as its listener, so row taps reach onWordClick;
     * setupRecycler stores it in the field.
     */
    private fun initAdapter(listener: AnalysisActivity) {
        val adapter = WordAdapter(listener)
        setupRecycler(adapter)
    }

    private fun focusInput() {
        binding.searchInput.setText("")
        // After the text is cleared its length is 0, so the cursor goes to the start.
        binding.searchInput.setSelection(binding.searchInput.text.toString().length)
        binding.searchInput.requestFocus()

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setupInput() {
        words = arrayListOf()
        binding.searchInput.isEnabled = true
        currentWord = ""

        focusInput()
        // The action is set to DONE, but the listener also accepts SEARCH and an Enter key-down.
        binding.searchInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.searchInput.setOnEditorActionListener { _, actionId, event ->

            if (
                actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                event.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                // Returning true consumes the action, so the keyboard's default handling does not
                // run.
                submitGuess()
                true
            } else {
                false
            }
        }

        // This button submits the current text; it does not only clear the field.
        binding.clearButton.setOnClickListener {
            submitGuess()
        }

        // Must run before parseIntent, whose addWordToView uses the lateinit adapter.
        initAdapter(this)
    }

    private fun parseIntent(intent: Intent?) {
        Logger.writer.log("HERE HERE parseIntent")
        if (intent == null) {
            return
        }

        val wordList = intent.getStringArrayListExtra("words")

        // Recomputed on each intent, including those from onNewIntent.
        hasNoWords = (wordList == null || wordList.isEmpty())

        if (hasNoWords) {
            setTitle(getString(R.string.grammar_analysis))
            binding.contentLayout.visibility = View.VISIBLE
            Logger.writer.log("HERE HERE $wordList")
            // Shows a placeholder row as a non-user entry.
            addWordToView(
                "Enter a Korean sentence to get a full grammar analysis",
                fromUser = false,
                highligths = emptyList()
            )
        } else {
            // With a word list, only the loading indicator is shown; no analyze call is made here.
            binding.loadingIndicator.visibility = View.VISIBLE
        }
    }

    private fun setupRecycler(adapter: WordAdapter) {
        this.adapter = adapter
        binding.recyclerView.layoutManager = NoAnimLineLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = this.adapter
    }

    private fun submitGuess() {
        binding.icon.visibility = View.GONE
        // Surrounding spaces are dropped, e.g. "  가다 " becomes "가다".
        val guess = binding.searchInput.text.toString().trim()
        checkGuessWord(guess)

        // Runs after every check, whatever its result, so a failed check's refocus is followed by
        // clearing the field and hiding the keyboard.
        binding.searchInput.setText("")
        ThemeUtils.hideKeyboard(this)
    }

    /**
     * The error text is only logged; no row is added.
     */
    override fun showGrammarAnalysisError(text: String) {
        Logger.writer.log("HERE showGrammarAnalysisError $text")
        binding.loadingIndicator.visibility = View.GONE
    }

    override fun inflateBinding() {
        binding = SearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Copies the tapped row's text, using the same text as the clip label.
     */
    override fun onWordClick(text: String) {
        Logger.writer.log("Ici $text")
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(text, text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * super.onCreate sets the theme and inflates the binding, which setupInput and parseIntent
     * need; the presenter is attached before any input can reach it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupActionBar()
        mPresenter = GrammarFragment()
        mPresenter.attachView(this)
        ThemeUtils.applyTheme(this)

        setupInput()

        parseIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.analysis_activity, menu)
        return true
    }

    /**
     * Rows added earlier stay in the adapter; only hasNoWords and the header state are
     * re-evaluated.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        parseIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_guide) {
            openUrl("https://landing.example/analysis/")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The result is added as a non-user row with no highlights.
     */
    override fun showAnalysis(analysis: String) {
        binding.loadingIndicator.visibility = View.GONE
        addWordToView(analysis, false, highligths = emptyList())
    }
}
