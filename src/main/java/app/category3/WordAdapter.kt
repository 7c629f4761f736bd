/*
 * Shows a list of WordEntity rows. Each row is inflated from DualImageItemBinding and filled by
 * WordViewHolder. The CategoryView2 is handed to every holder, so taps and long presses on a row
 * go back to it.
 */
package app.category3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualImageItemBinding
import app.category2.CategoryView2
import com.pelreria.data.entity.WordEntity

/**
 * Word Adapter
 */
class WordAdapter(private val clickListener: CategoryView2) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var words: ArrayList<WordEntity> = ArrayList()
        private set

    /**
     * Copies the given items into a new ArrayList, so later changes to the caller's list don't
     * reach the adapter. Then it redraws every row.
     */
    fun setWords(listOfWords: List<WordEntity>) {
        this.words = ArrayList()
        this.words.addAll(listOfWords)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return words.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WordViewHolder
        // Passes a 1-based number for display, so the row at position 0 shows 1.
        viewHolder.bind(words[position], position + 1, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DualImageItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return WordViewHolder(binding)
    }
}
