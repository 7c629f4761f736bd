/*
 * Builds a multiple-choice question for every word of a quiz's category and shows them on a card
 * stack. A text panel mirrors the top card. setQuizSet loads the words off the main thread, builds
 * shuffled questions and passes the quiz to QuizPresenter, which calls showWords back. Each answer
 * from the adapter is recorded in answers, whose size is the index of the current card. The word's
 * review level moves in ReviewWords, and once every card is answered ReviewDialogFragment receives
 * the list of results. resetQuiz rebuilds the same quiz.
 */
package com.pelreria.features.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.category3.QuizAdapter
import app.category3.QuizPresenter
import app.congrats.BaseFragment
import app.congrats.BaseWordListener
import app.congrats.ReviewDialogFragment
import com.pelreria.R
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.QuestionEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.WordLevel
import com.pelreria.util.ReviewWords
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.SwipeableMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Quiz

/**
 * Plays a quiz card by card: one question for each word of the quiz's category (the word, and its
 * translation among three others), answered on app/category3's QuizAdapter cards. A right answer
 * moves the word one level up, a wrong one back to level 0; after the last card
 * ReviewDialogFragment shows the score.
 */
class CardQuizFragment : BaseFragment(), BaseWordListener, CardStackListener {

    companion object {
        /**
         * The presenter and label are set directly on the new fragment's fields.
         */
        fun newInstance(presenter: QuizPresenter, label: String): CardQuizFragment {
            val fragment = CardQuizFragment()
            fragment.presenter = presenter
            fragment.label = label
            return fragment
        }
    }

    private var presenter = QuizPresenter()
    private var label = ""
    private var quiz: Quiz? = null
    /**
     * Category words by id, so an answer can find its word to move its level.
     */
    private var words = mapOf<String, WordEntity>()
    private var questions = listOf<QuestionEntity>()
    /**
     * One entry per answered card, true when right; its size is the index of the card now on top.
     */
    private val answers = ArrayList<Boolean>()
    private var root: View? = null
    private lateinit var adapter: QuizAdapter

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        root = inflater.inflate(R.layout.fragment_card_quiz, container, false)
        return root!!
    }

    override fun clearBindings() {
        root = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built with the questions present at view creation, which are empty until showWords sets
        // the list.
        adapter = QuizAdapter(this, questions, label, 0)
        view.findViewById<CardStackView>(R.id.quiz_cards).adapter = adapter
        view.findViewById<View>(R.id.quiz_back).setOnClickListener {
            (requireActivity() as QuizActivity).handleBackFromFragment()
        }
        // Attached after the adapter exists, since the presenter's callbacks fill it.
        presenter.attachView(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) (requireActivity() as QuizActivity).showCategoryPlay()
    }

    /** Makes the quiz's questions from its category's words, then hands them to the presenter. */
    fun setQuizSet(quiz: Quiz) {
        this.quiz = quiz
        root?.findViewById<TextView>(R.id.quiz_title)?.text = quiz.category.name
        lifecycleScope.launch(Dispatchers.Main) {
            val found = withContext(Dispatchers.IO) {
                val dao = WordDatabase.getDatabase().wordDao()
                // Blocked word ids are left out of the category's words.
                val own = dao.getWordsByIdsExcluding(quiz.category.cardIds.toList(), UserManager.getBlocked())
                // A category of fewer than four words borrows the other answers from the word list.
                val others = if (own.size < 4) dao.getAll().shuffled().take(3) else emptyList()
                Pair(own, others)
            }
            words = found.first.associateBy { it.id }
            // The question order is shuffled on every load, and only category words become
            // questions.
            quiz.questions = found.first.shuffled().map { question(it, found.first + found.second) }
            presenter.onQuizLoaded(quiz)
        }
    }

    private fun question(word: WordEntity, pool: List<WordEntity>): QuestionEntity {
        // Wrong choices are distinct translations that differ from the right one. Example: with a
        // pool of translations [a, b, b, c] and right answer a, the wrong choices are b and c,
        // giving three options.
        val wrong = pool.map { it.wordTranslated }.filter { it != word.wordTranslated }.distinct().shuffled().take(3)
        val options = (wrong + word.wordTranslated).shuffled()
        // A missing fourth option becomes an empty string instead of failing.
        val answer = { i: Int -> options.getOrElse(i) { "" } }
        return QuestionEntity(word.id, word.word, answer(0), answer(1), answer(2), answer(3),
            word.wordTranslated, "", options.indexOf(word.wordTranslated))
    }

    /** The presenter's questions; the first card's question is shown. */
    fun showWords(list: List<QuestionEntity>) {
        questions = list
        answers.clear()
        // A new stack starts at the first card.
        val manager = CardStackLayoutManager(requireContext(), this)
        manager.setSwipeableMethod(SwipeableMethod.Automatic)
        root?.findViewById<CardStackView>(R.id.quiz_cards)?.layoutManager = manager
        adapter.quiz = list
        showQuestion()
    }

    private fun showQuestion() {
        val view = root ?: return
        // Null once every card is answered, which blanks the question and the choices.
        val question = questions.getOrNull(answers.size)
        view.findViewById<TextView>(R.id.quiz_progress).text =
            getString(R.string.quiz_progress, answers.size, questions.size, answers.count { it })
        view.findViewById<TextView>(R.id.quiz_question).text = question?.question ?: ""
        val options = listOf(question?.answer0, question?.answer1, question?.answer2, question?.answer3)
        listOf(R.id.quiz_answer_a, R.id.quiz_answer_b, R.id.quiz_answer_c, R.id.quiz_answer_d)
            .forEachIndexed { i, id ->
                view.findViewById<TextView>(id).text = options[i]?.let { "${'A' + i}  $it" } ?: ""
            }
    }

    /** Only the card on top answers; the answer moves the word's level and sends the card off. */
    fun onAnswerSelected(entity: QuestionEntity, index: Int) {
        // Identity check: taps on any card but the top one, or a repeat tap on a card already
        // answered, are ignored.
        if (questions.getOrNull(answers.size) !== entity) return
        val right = index == entity.correct
        answers.add(right)
        moveWordLevel(entity.id, right)
        // Sends the top card off the stack in code, since swipe callbacks are not used.
        root?.findViewById<CardStackView>(R.id.quiz_cards)?.swipe()
        showQuestion()
        // The result dialog opens only after the last card's answer is recorded.
        if (answers.size == questions.size) showResult()
    }

    private fun moveWordLevel(id: String, right: Boolean) {
        val word = words[id] ?: return
        val level = ReviewWords.levelIndexOf(id)
        val wordLevel = ReviewWords.removeWordLevel(id)
            ?: WordLevel(word.id, word.word, word.wordTranslated, word.grade)
        // A right answer raises the level by one, counting a negative index as 0, and caps it at
        // 3: level 1 becomes 2, level 3 stays 3. A wrong answer always gives 0. Removing before
        // inserting moves the entry rather than duplicating it.
        ReviewWords.insertWordLevel(wordLevel, if (right) minOf(maxOf(level, 0) + 1, 3) else 0)
    }

    private fun showResult() {
        val dialog = ReviewDialogFragment()
        // A copy is passed, so clearing answers on a restart leaves the dialog's list unchanged.
        dialog.setQuizResults(ArrayList(answers), this)
        dialog.show(parentFragmentManager, "quiz_result")
    }

    /** The result's "continue": the same quiz again, its questions shuffled anew. */
    fun resetQuiz() {
        // Reloads the words from the database and reshuffles them; showWords then clears the
        // previous answers.
        quiz?.let { setQuizSet(it) }
    }

    /** The result was cancelled: back to the quizzes. */
    fun onCancel() {
        (activity as? QuizActivity)?.handleBackFromFragment()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * The card stack's own events are not used; progress is driven by onAnswerSelected.
     */
    override fun onCardDragging(direction: Direction, ratio: Float) {}
    override fun onCardSwiped(direction: Direction) {}
    override fun onCardRewound() {}
    override fun onCardCanceled() {}
    override fun onCardAppeared(view: View, position: Int) {}
    override fun onCardDisappeared(view: View, position: Int) {}
}
