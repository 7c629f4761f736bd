/*
 * Row callbacks: the checkbox passes its new state, and the long press passes the row view.
 */
package app.words2

import android.view.View
import com.pelreria.data.entity.WordEntity

/** What a word row of the conflict list reports: its checkbox and its long press. */
interface WordMenuListener {
    fun onWordCheckedChange(word: WordEntity, checked: Boolean)

    fun onWordLongClick(word: WordEntity, view: View)
}
