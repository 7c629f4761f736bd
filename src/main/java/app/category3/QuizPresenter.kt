/*
 * Takes a loaded quiz's questions, records their ids and passes them to a CardQuizFragment view;
 * skipped cards are only logged.
 */
package app.category3

import app.congrats.BasePresenter
import model.Quiz
import com.pelreria.features.quiz.CardQuizFragment
import com.pelreria.data.entity.QuestionEntity
import logging.Logger

class QuizPresenter : BasePresenter() {
    /**
     * Cleared and refilled on every load, so it holds only the latest quiz's question ids, in
     * question order.
     */
    private var questionIds = ArrayList<String>()
    private var position: Int = 0

    private fun applyWords(words: List<QuestionEntity>) {
        val adapterList = words.toList()
        Logger.debug("setWordsToAdapters ${adapterList.size} end $position")
        Logger.debug("setWordsToAdapters $adapterList")
        questionIds.clear()
        for (word in adapterList) {
            questionIds.add(word.id)
        }
        (view as CardQuizFragment?)?.showWords(adapterList)
    }

    fun onQuizLoaded(quiz: Quiz) {
        Logger.debug("getQuiz")
        val list = quiz.questions
        Logger.debug("getQuiz $list")
        applyWords(list)
    }



    fun onCardSkipped(question: QuestionEntity) {
        Logger.debug("onCardSkipped")
    }
}
