package app.category3

import app.congrats.BasePresenter
import app.quiz.Quiz
import com.pelreria.data.entity.QuestionEntity
import logging.Logger

class QuizPresenter : BasePresenter() {
    private var questionIds = ArrayList<String>()
    private var position: Int = 0

    private fun applyWords(words: List<QuestionEntity>) {
        val adapterList = words.toList()
        Logger.debug("setWordsToAdapters ${adapterList.size} end $position")
        Logger.debug("setWordsToAdapters $adapterList")
        // Ids are rebuilt from scratch on every call so they stay in step with the list just
        // handed to the view.
        questionIds.clear()
        for (word in adapterList) {
            questionIds.add(word.id)
        }
        (view as QuizFragment?)?.showWords(adapterList)
    }

    fun onQuizLoaded(quizList: Quiz) {
        Logger.debug("getQuiz")
        val list = quizList.questions

        // Placeholder card built from fixed values; the loaded questions are only logged and never
        // shown.
        val word = QuestionEntity(
            "1",
            "1",
            "1",
            "1",
            "1",
            "1",
            "fun fact",
            "",
            0
        )

        Logger.debug("getQuiz $list")
        val others = mutableListOf(word)
        applyWords(others)
    }



    fun onCardSkipped(question: QuestionEntity) {
        Logger.debug("onCardSkipped")
    }
}
