/*
 * Supplies WordViewHolder rows to a RecyclerView from its own copy of a word list, inflating one
 * CheckableRowBinding per row and binding each with a 1-based number.
 */
package app.words2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckableRowBinding
import com.pelreria.data.entity.WordEntity

class WordsListAdapter(private val listener: WordMenuListener) : RecyclerView.Adapter<WordViewHolder>() {
    private var words = ArrayList<WordEntity>()
    fun setWords(listOfWords: List<WordEntity>) {
        // The list is copied so that later changes by the caller don't reach the adapter;
        // notifyDataSetChanged then rebinds every row.
        words = ArrayList(listOfWords)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return words.size
    }

    override fun onBindViewHolder(viewHolder: WordViewHolder, position: Int) {
        // Passing position + 1 gives the first row the number 1, which WordViewHolder checks by
        // default.
        viewHolder.bind(words.get(position) , position + 1, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return WordViewHolder(CheckableRowBinding.inflate(inflater, parent, false))
    }
}
