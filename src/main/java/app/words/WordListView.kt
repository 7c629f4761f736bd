/*
 * showWords delivers a whole result set at once, whereas showInsertedWord delivers the single word
 * after its insert.
 */
package app.words

import app.congrats.BaseWordListener
import com.pelreria.data.entity.WordEntity

/**
 * What the custom cards search list shows for the words presenter (LyricLineFragment): the custom
 * words found, and a word added to the study list.
 */
interface WordListView : BaseWordListener {
    fun showWords(words: List<WordEntity>)

    fun showInsertedWord(word: WordEntity)
}
