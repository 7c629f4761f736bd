package app.words.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding2

class WordListAdapter(
    private val listener: CommunitySearchFragment,
    words: List<String> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller's list is copied, so adding words never changes it.
     */
    private val words: ArrayList<String> = ArrayList(words)

    /**
     * The keys that are highlighted in the word cards.
     */
    private var highlights: List<String> = emptyList()
    /**
     * -1 means no card is highlighted.
     */
    private var highlightIndex = -1

    /**
     * Adds a new word to this adapter.
     * Marks the new word as the highlighted card if [highlight] is set to true.
     *
     * @param word The word to be added
     * @param highlights The keys to highlight in the cards
     * @param highlight True if the new card should become the highlighted one
     */
    fun addWord(word: String, highlights: List<String>, highlight: Boolean) {
        words.add(word)
        // Only the new position is notified. Cards already on screen keep the highlight and keys
        // they were bound with until they are rebound.
        notifyItemInserted(words.size - 1)
        if (highlight) {
            // When highlight is false, the previously highlighted index stays.
            highlightIndex = words.size - 1
        }
        // Every card bound from now on uses these keys in place of the earlier ones.
        this.highlights = ArrayList(highlights)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CardItemBinding2.inflate(inflater, parent, false)
        // All items share one holder type, so viewType is not used.
        return WordViewHolder(binding)
    }

    /**
     * Assigns specific values for properties determined by the [WordViewHolder]
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as WordViewHolder).bind(words[position], position, highlightIndex, highlights, listener)
    }

    override fun getItemCount(): Int {
        return words.size
    }
}
