/*
 * Lists community categories from an internal copy that submitList replaces in full before
 * redrawing every row. Each row is a CategoryViewHolder built on a ProfileCardBinding and bound
 * with the listener and the single KeyPath the adapter shares.
 */
package app.category2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileCardBinding
import app.decks.CommunityCategory
import com.airbnb.lottie.model.KeyPath

/**
 * The community categories, one ProfileCardBinding row each.
 */
class CategoryListAdapter(private val listener: CategoriesView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<CommunityCategory>()

    /** Every layer of the up animation; shared by all rows. */
    private val keyPath = KeyPath("**")

    fun submitList(categories: List<CommunityCategory>) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter until the next submitList.
        items.clear()
        items.addAll(categories)
        notifyDataSetChanged()
    }

    /** The row of the category with the same id, or -1. */
    fun positionOf(cat: CommunityCategory): Int = items.indexOfFirst { it.id == cat.id }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(items[position], listener, keyPath)
    }

    /**
     * There is only one view type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }
}
