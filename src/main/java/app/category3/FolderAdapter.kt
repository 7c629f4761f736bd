/*
 * Backs a RecyclerView of folder entries and categories for one folder level, drawn by
 * FolderViewHolder. setCategories rebuilds items from CategoryManager's depth filter and folder
 * entries for the given path stack and sorts them by name. updateUserCategories rebuilds them the
 * same way with the last stored stack, adds the repository's static items, and leaves the order
 * unsorted. The same stack is handed to every bound holder, which uses it to cut the path off
 * names.
 */
package app.category3

import app.binding.ItemImageTextBinding
import app.decks.Category
import com.pelreria.data.manager.CategoryManager
import content.registry.CategoryRepository
import logging.Logger
import app.category2.HomeListener
import java.text.Collator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Stack

class FolderAdapter(private var listener: HomeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // folders and categories shown in the list
    private var items = ArrayList<Category>(CategoryRepository.getAllItems())

    // folder path of the current level
    private var prefixes = Stack<String>()

    /**
     * set list categories
     */
    fun setCategories(cats: List<Category>, prefixesInput: Stack<String>) {

        Logger.logEE("setCategories ${cats.size}")

        // Keeps a reference to the caller's stack, not a copy, so the caller's later pushes or
        // pops show up in later binds and in updateUserCategories.
        prefixes = prefixesInput

        items.clear()

        // add filters
        val tmpCategories = CategoryManager.filterByMaxDepth(cats, prefixes.size);

        Logger.logEE("setCategories catsFilters ${tmpCategories.size}")

        items.addAll(0, tmpCategories)

        val tmpFolders = CategoryManager.buildFolderEntries(cats, prefixes)

        Logger.logEE("setCategories folders ${tmpFolders.size}")

        items.addAll(0, tmpFolders)

        if (items.size > 1) {
            items.sortWith(FolderNameComparator())
        }

        notifyDataSetChanged()
    }

    /**
     * update categories
     */
    fun updateUserCategories(userCategories: List<Category>) {
        items.clear()

        // add static
        items.addAll(CategoryRepository.getAllItems())

        // add filters
        val tmpCategories = CategoryManager.filterByMaxDepth(userCategories, prefixes.size);

        items.addAll(0, tmpCategories)

        // add folders
        val tmpFolders = CategoryManager.buildFolderEntries(userCategories, prefixes)

        // Each addAll(0, ...) prepends, so the unsorted result is folders, then filtered
        // categories, then static items.
        items.addAll(0, tmpFolders)

        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: FolderViewHolder = holder as FolderViewHolder
        viewHolder.bind(items[position], prefixes, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemImageTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return FolderViewHolder(itemBinding)
    }

    class FolderNameComparator : Comparator<Category> {
        override fun compare(a: Category, b: Category): Int {
            // Collator.getInstance() is fetched on every comparison and orders names by the
            // default locale's rules rather than by char codes.
            return Collator.getInstance().compare(a.name, b.name)
        }
    }
}
