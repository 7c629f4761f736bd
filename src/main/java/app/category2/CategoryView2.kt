/*
 * Declares the two actions a word row reports: a tap to open the word and a press to show its
 * menu.
 */
package app.category2

import android.view.View
import com.pelreria.data.entity.WordEntity

/**
 * Taps on a word row of a category (WordsAdapter). view is the tapped row.
 */
interface CategoryView2 {
    fun openWord(word: WordEntity, view: View)

    fun showWordMenu(word: WordEntity, view: View)
}
