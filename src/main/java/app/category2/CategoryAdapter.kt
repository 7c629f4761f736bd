/*
 * Shows a filtered subset of the given categories as cards in a RecyclerView. The constructor
 * copies the full list, and init runs applyFilter to pick the visible subset by filterMode. The
 * totals, the item count and the binding all read that one visible list, and each card is bound
 * with the same filterMode and listener.
 */
package app.category2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding4
import app.decks.Category
import com.pelreria.data.manager.CategoryManager
import java.util.Collections

class CategoryAdapter(
    private val listener: HomeListener,
    private val categories: List<Category>,
    private var filterMode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as a copy of every category, and init replaces it at once with the filtered list.
     */
    private var visibleCategories: MutableList<Category> = Collections.synchronizedList(ArrayList(categories))

    init {
        applyFilter()
    }

    // Sum of the card counts of the visible categories
    fun getTotalCount(): Int {
        // Copying into an ArrayList takes a snapshot in one call, so sumOf never iterates the
        // shared synchronized list directly.
        return ArrayList(visibleCategories).sumOf { it.count }
    }

    // Sum of the low-level card counts of the visible categories
    fun getTotalWordCount(): Int {
        return ArrayList(visibleCategories).sumOf { 
            CategoryManager.countLowLevelIds(it)
        }
    }

    /**
     * Builds the result in a local list and swaps the reference only at the end, so readers see
     * either the old list or the new one. It sends no change notification itself, so a caller who
     * filters again must notify the adapter.
     */
    @Synchronized
    fun applyFilter() {
        val filtered = mutableListOf<Category>()
        if( filterMode == 0 ) {
            categories.forEach { category ->
                // 保留尚未全部學會的分類
                if( CategoryManager.getHighLevelPercent(category) < 100.0 ) {
                    filtered.add( category )
                }
            }
        } else {
            categories.forEach { category ->
                // 有新的Card未學會
                if( CategoryManager.countLowLevelIds(category) > 0 ) {
                    filtered.add( category )
                }
            }
        }
        visibleCategories = Collections.synchronizedList(ArrayList(filtered))
    }

    override fun getItemCount(): Int = visibleCategories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryHolder = holder as CategoryCardViewHolder
        // The position indexes the filtered list, the same list that getItemCount measures.
        val category = visibleCategories[position]
        categoryHolder.bind(category, filterMode, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryCardViewHolder(binding)
    }
}
