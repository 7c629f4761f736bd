/*
 * The builder is filled through showWord and released from its busy state by hideLoading.
 */
package app.words

import app.congrats.BaseWordListener
import com.pelreria.data.entity.WordEntity

/**
 * What the card builder shows for WordPresenter: the stored card to edit, and the end of a save.
 */
interface WordView : BaseWordListener {
    fun showWord(word: WordEntity)

    fun hideLoading()
}
