/*
 * Backs a folder-style category browser in which the prefixes stack is the current path. The list
 * starts with every repository item. setCategories replaces it with depth-filtered categories plus
 * the next level's folder entries, sorted by name. updateCategories rebuilds it from the
 * repository plus user entries, without sorting. Every row is bound with the stored prefixes so
 * the holder can show names relative to the path.
 */
package app.category2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemImageTextBinding
import app.decks.Category
import com.pelreria.data.manager.CategoryManager
import com.pelreria.util.RemoteConfigHelper
import content.registry.CategoryRepository
import logging.Logger
import java.util.Stack

class CategoryListAdapter2(private val listener: HomeListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val categories = ArrayList<Category>(CategoryRepository.getAllItems())
    /**
     * Kept by reference from setCategories, not copied; until that call it is empty, so depth 0 is
     * used.
     */
    private var prefixes = Stack<String>()

    class CategoryNameComparator : Comparator<Category> {
        override fun compare(cat1: Category, cat2: Category): Int {
            return compareValues(cat1.name, cat2.name)
        }
    }

    fun setCategories(cats: List<Category>, prefixes: Stack<String>) {
        Logger.log( "setCategories ${cats.count()} prefixes ${prefixes}" )
        this.prefixes = prefixes
        categories.clear()

        // 根據目前路徑深度過濾分類
        val catsFilters = CategoryManager.filterByMaxDepth(cats, prefixes.size)
        Logger.log( "setCategories catsFilters ${catsFilters.count()}" )
        categories.addAll(0, catsFilters)

        // 取得下一層可見資料夾
        val folders = CategoryManager.buildFolderEntries(cats,prefixes)
        Logger.log( "setCategories folders ${folders.count()}" )
        categories.addAll(0, folders)

        // Entries were prepended folders first, and sorting by name interleaves folders and
        // categories, so the final order depends only on names.
        if( categories.size > 1 ) {
            categories.sortWith(CategoryNameComparator())
        }

        this.notifyDataSetChanged()
    }

    /**
     * Uses the prefixes from the last setCategories call. The result is unsorted: the prepended
     * user entries come first, with folders before categories when the banner is hidden, followed
     * by the repository items.
     */
    fun updateCategories( userCategories: List<Category> ) {
        Logger.log( "setCategories userCategories ${userCategories.count()} prefixes ${prefixes}" )
        categories.clear()
        categories.addAll(CategoryRepository.getAllItems())
        if( RemoteConfigHelper.isBannerHidden ) {
            val catsFilters = CategoryManager.filterByMaxDepth(userCategories, prefixes.size)
            categories.addAll(0, catsFilters)

            // 取得下一層可見資料夾
            val folders = CategoryManager.buildFolderEntries(userCategories,prefixes)
            categories.addAll(0, folders)
        } else {
            // When the banner flag is off, all user entries go in as they are, with no depth
            // filter and no folder entries.
            categories.addAll(0, userCategories)
        }
        this.notifyDataSetChanged()
    }

    override fun getItemCount() = categories.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryViewHolder: CategoryViewHolder2 = (holder as CategoryViewHolder2)
        categoryViewHolder.bind(categories[position], prefixes, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder2(binding)
    }

}
