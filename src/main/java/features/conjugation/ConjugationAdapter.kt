/*
 * Shows conjugation entries in a RecyclerView. setItems sorts the list with ConjugationComparator
 * and redraws it. onCreateViewHolder inflates an ItemRowBinding row, and onBindViewHolder passes
 * each entry and the shared WordActionListener to a ConjugationViewHolder.
 */
package features.conjugation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRowBinding
import com.pelreria.data.entity.ConjugationEntity
import com.pelreria.features.myvoc.WordActionListener

class ConjugationAdapter(
    private val listener: WordActionListener
) : RecyclerView.Adapter<ConjugationViewHolder>() {

    private var items = listOf<ConjugationEntity>()

    fun setItems(listOfWords: List<ConjugationEntity>) {
        this.items = listOfWords
        // Row positions follow ConjugationComparator order, not the order the caller passed in.
        this.items = listOfWords.sortedWith(ConjugationComparator)
        // The whole list is rebound, because any number of entries may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: ConjugationViewHolder, i: Int) {
        val item = items[i]
        viewHolder.bind(item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConjugationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = ItemRowBinding.inflate(inflater, parent, false)

        return ConjugationViewHolder(itemBinding)
    }
}
