/*
 * Shows a growing list of words as cards, which addWord appends one at a time. Each card is bound
 * by a WordViewHolder, which gets the word, its position, the highlighted position and the current
 * highlight terms.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding2

class WordAdapter(
    private var listener: WordClickListener,
    words: List<String> = listOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var words = ArrayList<String>(words)
    private var highlights: List<String> = listOf()
    /**
     * -1 means no word is highlighted, because no position equals it.
     */
    private var highlightedPosition = -1

    fun addWord(word: String, highlights: List<String>, isHighlight: Boolean) {
        words.add(word)
        notifyItemInserted(words.size - 1)
        if (isHighlight) {
            highlightedPosition = words.size - 1 // Highlight the newly added word
        }
        // The highlight terms are replaced with a copy on every add rather than merged, and they
        // apply to every row bound afterwards.
        this.highlights = ArrayList(highlights)
    }

    override fun getItemCount(): Int = words.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val data = words[position]
        (viewHolder as WordViewHolder).bind(data, position, highlightedPosition, highlights, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WordViewHolder(CardItemBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }
}
