/*
 * Single callback fired per tap, carrying the paragraph as a plain string.
 */
package app.dialogs

/** A tap on one paragraph of a dialog; the listener gets its text. */
interface WordClickListener {
    fun onWordClick(word: String)
}
