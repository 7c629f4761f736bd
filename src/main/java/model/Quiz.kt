/*
 * Keeps the category fixed; the question list starts empty and is replaced as a whole.
 */
package model

import app.decks.Category
import com.pelreria.data.entity.QuestionEntity

/**
 * A quiz over one category's words. Its questions, one for each word, are made when the quiz is
 * played (CardQuizFragment.setQuizSet).
 */
class Quiz(val category: Category) {
    var questions: List<QuestionEntity> = emptyList()
}
