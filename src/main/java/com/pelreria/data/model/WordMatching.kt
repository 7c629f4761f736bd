/*
 * Pairs one word entity with a list of matching word entities and a set of ID strings.
 */
package com.pelreria.data.model

import com.pelreria.data.entity.WordEntity

data class WordMatching(
    var word: WordEntity,
    var matching: ArrayList<WordEntity>,
    var idsSet: Set<String>
)
