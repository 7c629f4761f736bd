/*
 * Reuses CategoriesSearchFragment's search and changes only where a chosen result goes: a category
 * and a folder both open as a quiz in QuizActivity, starting at 0. The `as?` casts make each call
 * do nothing when the host is not a QuizActivity.
 */
package com.pelreria.features.quiz

import app.decks.Category
import com.pelreria.features.categories.CategoriesSearchFragment
import model.Quiz

/**
 * Finds quizzes by name, as the categories' search finds categories (the app's and the user's);
 * a match plays its quiz.
 */
class QuizzesSearchFragment : CategoriesSearchFragment() {

    companion object {
        fun newInstance(): QuizzesSearchFragment {
            return QuizzesSearchFragment()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again, the activity is asked to restore its category-search state.
        if (!hidden) (activity as? QuizActivity)?.showCategorySearch()
    }

    override fun openCategory(category: Category) {
        (activity as? QuizActivity)?.openQuiz(Quiz(category), 0)
    }

    /**
     * A folder's prefix is ignored, and the folder opens like any single category.
     */
    override fun openFolder(category: Category, prefix: String) = openCategory(category)
}
