/*
 * Row taps report the word's id; a long press also passes the row view.
 */
package com.pelreria.features.myvoc

import android.view.View

/**
 * Hears taps on the rows of a word list.
 */
interface WordActionListener {

    fun onWordClick(wordId: String)

    fun onWordLongClick(wordId: String, view: View)
}
