/*
 * Declares what the category screen receives: a word list that may be null, the empty state,
 * confirmation that a category was saved, and a fetched CommunityCat.
 */
package app.category2

import app.congrats.BaseWordListener
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.model.CommunityCat

/**
 * What CategoryPresenter shows: the category's words, or nothing when it has none.
 */
interface WordsView : BaseWordListener {
    fun showWords(words: List<WordEntity>?)

    fun showEmpty()

    fun onCategorySaved()

    /** A category fetched from the service by its id. */
    fun showCategory(category: CommunityCat)
}
