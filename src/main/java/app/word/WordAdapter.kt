/*
 * Shows a list of words as cards in a RecyclerView. The adapter keeps its own mutable copy of the
 * list and one selected index, starting at -1 so that no row matches. Each bind passes the item,
 * its position, that index and the shared listener to WordViewHolder, which does the styling.
 * addWord appends a word and can move the selection onto it.
 */
package app.word

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardInfoBinding
import com.pelreria.data.entity.WordEntity

class WordAdapter(
    private val listener: WordChangeListener,
    words: List<WordEntity> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedPosition = -1
    /**
     * Filled from the constructor argument in init, so later changes to the caller's list do not
     * reach the adapter.
     */
    private var words = mutableListOf<WordEntity>()

    init {
        this.words.addAll(words)
    }

    override fun getItemCount(): Int {
        return words.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates WordViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WordViewHolder).bind(
            words[position],
            position,
            selectedPosition,
            listener
        )
    }

    fun addWord(word: WordEntity, isSelected: Boolean) {
        words.add(word)
        notifyItemInserted(words.size - 1)
        if (isSelected) {
            // Only the index changes here. The row selected before gets no change notification, so
            // it keeps its old look until it is bound again.
            selectedPosition = words.size -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WordViewHolder(binding)
    }
}
