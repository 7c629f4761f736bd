package app.category3

import app.binding.ProfileCardBinding
import app.decks.CommunityCategory
import logging.Logger
import com.airbnb.lottie.model.KeyPath
import app.category2.CategoriesView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CategoryAdapter(private var listener: CategoriesView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = ArrayList<CommunityCategory>()

    /**
     * One instance is shared by every bound row.
     */
    private val matcher: KeyPath = KeyPath("**")

    /**
     * Creates a comparator to sort categories based on their `upCount` in descending order.
     * If two categories have the same `upCount`, they are sorted alphabetically by name.
     *
     * @return a Comparator for sorting CommunityCategory objects
     */
    private fun createComparator(): Comparator<CommunityCategory> {
        // Name order uses String.compareTo, so it compares character codes and is case-sensitive:
        // "Zoo" sorts before "apple" when both have the same upCount.
        return Comparator { o1, o2 ->
            when {
                o1.upCount.toInt() > o2.upCount.toInt() -> -1
                o1.upCount.toInt() < o2.upCount.toInt() -> 1
                o1.name < o2.name -> -1
                o1.name > o2.name -> 1
                else -> 0
            }
        }
    }

    /**
     * Copies the up state and count of [cat] to the item with the same id.
     *
     * @return the index of that item plus one, or the item count plus one if none matches
     */
    fun replaceCategory(cat: CommunityCategory): Int {
        var index = 0
        for (item in items) {
            if (item.id == cat.id) {
                Logger.logEE("replaceWithUpdatedCategory ${item.id}")
                item.up = cat.up
                item.upCount = cat.upCount
                break
            }
            index++
        }
        // This redraws the whole list even when no id matched.
        notifyDataSetChanged()
        index++
        return index
    }

    /**
     * set list categories
     */
    fun setCategories(cats: List<CommunityCategory>) {
        items.clear()
        // Sorting reorders this adapter's own list, not cats. The elements are the caller's
        // objects, though, so replaceCategory changes them for the caller as well.
        items.addAll(cats)

        //  sort items
        items.sortWith(createComparator());

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder.
        val viewHolder: CategoryViewHolder = holder as CategoryViewHolder
        viewHolder.bind(items[position], listener, matcher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ProfileCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return CategoryViewHolder(itemBinding)
    }
}
