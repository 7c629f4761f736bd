/*
 * Holds one word's test data, and sorts word entities by their review level index, lowest first,
 * with the word text breaking ties.
 */
package com.pelreria.data.model

import com.pelreria.data.entity.WordEntity
import com.pelreria.util.ReviewWords

data class WordTest(
    var id: String,
    var word: String,
    var wordTranslated: String,
    var kind: String,
    var grade: String,
    var link: String,
    var known: Boolean = false
) {
    companion object {
        fun sortByLeastKnown(wordsUnsorted: List<WordEntity>): List<WordEntity> {
            return wordsUnsorted.sortedWith(
                compareBy<WordEntity> {
                    // Words without a known level go last
                    val index = ReviewWords.levelIndexOf(it.id)
                    // Mapping -1 to Int.MAX_VALUE places it after every real index, so indices 2,
                    // -1, 0 sort as 0, 2, -1, and two words with equal indices fall back to
                    // alphabetical order of word.
                    if (index == -1) Int.MAX_VALUE else index
                }.thenBy { it.word }
            )
        }
    }
}
