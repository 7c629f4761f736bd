package com.pelreria.features.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.ToolbarListBinding2
import app.congrats.BaseFragment
import app.congrats.BaseWordListener
import app.dialogs.WordAdapter
import app.dialogs.WordClickListener
import app.matching.ReviewWordsPresenter
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.WordMatching
import com.pelreria.features.base.NoAnimLineLayoutManager

/**
 * The review session: asks the presenter for one batch of words per game chosen in the review
 * settings (UserManager's review filters, games and size) and lists each game with its words as
 * the batches arrive.
 */
class ReviewFragment : BaseFragment(), BaseWordListener, WordClickListener {

    private lateinit var presenter: ReviewWordsPresenter
    private var label = ""
    private var binding: ToolbarListBinding2? = null
    private var adapter = WordAdapter(this)

    companion object {
        fun newInstance(presenter: ReviewWordsPresenter, label: String): ReviewFragment {
            val fragment = ReviewFragment()
            fragment.presenter = presenter
            fragment.label = label
            return fragment
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ToolbarListBinding2.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun clearBindings() {
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.titleView.text = label
        binding.recyclerView.layoutManager = NoAnimLineLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.imageView.setOnClickListener { (requireActivity() as ReviewActivity).showExitDialog() }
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

    private fun showGame(title: Int, words: List<WordEntity>) {
        adapter.addWord(
            getString(title) + "\n" + words.joinToString("\n") { "${it.word}: ${it.wordTranslated}" },
            emptyList(),
            false
        )
    }

    fun showWriteGame(wordsMatching: List<WordMatching>, words: List<WordEntity>) =
        showGame(R.string.review_game_write, words)

    fun showMatchGame(wordsMatching: List<WordMatching>, words: List<WordEntity>) =
        showGame(R.string.review_game_match, words)

    fun showRecoGame(wordsMatching: List<WordMatching>, words: List<WordEntity>) =
        showGame(R.string.review_game_recognize, words)

    fun showMatchListenGame(wordsMatching: List<WordMatching>, words: List<WordEntity>) =
        showGame(R.string.review_game_listen, words)

    fun showSpeakGame(wordsMatching: List<WordMatching>, words: List<WordEntity>) =
        showGame(R.string.review_game_speak, words)

    /** The words are dealt; the empty-state row goes away. */
    fun setNextWords(words: List<WordEntity>) {
        binding?.textRow?.root?.visibility = View.GONE
    }

    fun showNotEnoughWords() {
        val message = getString(R.string.review_words_start_toast)
        binding?.textRow?.textView?.text = message
        binding?.textRow?.root?.visibility = View.VISIBLE
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** This screen has no filter panel, so there is never one to collapse. */
    fun collapseFilterIfExpanded(): Boolean = false

    override fun onWordClick(word: String) {
        // A game row is only a listing; tapping it does nothing.
    }
}
