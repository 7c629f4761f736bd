/*
 * Binds one Category to a card: its name, its icon and a footer that depends on filterMode. It
 * then sets a tap to open the category and a long press to show its menu.
 */
package app.category2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding4
import app.decks.Category
import com.pelreria.data.manager.CategoryManager

/**
 * One category card of a home page carousel. filterMode 0 (the review page) shows how much of the
 * category is known; any other mode shows how many of its cards are still to learn.
 */
class CategoryCardViewHolder(private val binding: CardItemBinding4) : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: Category, filterMode: Int, listener: HomeListener) {
        val context = binding.root.context
        binding.titleLabel.text = category.name
        binding.iconImage.background = ContextCompat.getDrawable(context, category.iconRes)

        if (filterMode == 0) {
            // The percent is truncated to an Int, so 66.7 shows as "66%" and sets the bar's
            // progress to 66.
            val percent = CategoryManager.getHighLevelPercent(category).toInt()
            binding.loadProgress.visibility = View.VISIBLE
            binding.loadProgress.progress = percent
            binding.footerLabel.text = "$percent%"
        } else {
            // GONE rather than INVISIBLE, so the bar takes no space. The footer shows the
            // low-level count over the total, for example 12/40.
            binding.loadProgress.visibility = View.GONE
            binding.footerLabel.text = "${CategoryManager.countLowLevelIds(category)}/${category.count}"
        }

        binding.contentLayout.setOnClickListener {
            listener.openCategory(category)
        }
        // Passes the pressed view on, so the menu can be anchored to it.
        binding.contentLayout.setOnLongClickListener {
            listener.showCategoryMenu(category, it)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }
}
