/*
 * Binds one row of FolderAdapter's list: the name with the current folder path removed, an icon
 * tinted by the item's type, and either folder or category behaviour depending on
 * CategoryManager.isFolderId. Folder rows hide the progress line and send clicks to openFolder.
 * Category rows show a learned-cards percentage, and their clicks either open the upgrade screen
 * or go to openCategory. Long presses go to showCategoryMenu, except on gated rows, and all
 * callbacks go to the HomeListener given to bind.
 */
package app.category3

import app.binding.ItemImageTextBinding
import app.decks.Category
import app.decks.CommunityCategory
import app.decks.CustomDeck
import app.category2.HomeListener
import com.pelreria.R
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.ThemeUtils
import com.pelreria.util.ReviewWords
import logging.Logger
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Stack

class FolderViewHolder(private val binding: ItemImageTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The view argument is unused, and the upgrade screen is started from the item view's context.
     */
    private fun openUpgrade(context: Context, v: View) {
        context.startActivity(
            Intent(context, UpgradeOverviewActivity::class.java)
        )
    }

    private fun onCategoryClick(
        listener: HomeListener,
        cat: Category,
        v: View,
    ) {
        listener.openCategory(
            cat
        )
    }

    private fun onCategoryLongClick(
        listener: HomeListener,
        cat: Category,
        v: View,
    ): Boolean {
        listener.showCategoryMenu(cat, v)
        // Returning true consumes the long press, so the click listener does not also fire.
        return true
    }

    private fun onFolderClick(
        listener: HomeListener,
        cat: Category,
        v: View,
    ) {
        // Passes the full name, with the folder path still on it.
        listener.openFolder(
            cat,
            cat.name
        )
    }

    private fun onFolderLongClick(
        listener: HomeListener,
        cat: Category,
        v: View,
    ): Boolean {
        listener.showCategoryMenu(
            cat,
            v
        )
        return true
    }

    /**
     * Formats the progress information for a given category.
     *
     * This function calculates the percentage of cards in the category
     * that are considered "learned" (levelIndexOf(cardId) >= 2). It then
     * formats this information into a string, including the percentage
     * completed and the actual numbers of learned and total cards.
     *
     * @param cat The [Category] object for which to format the progress.
     * @return A formatted string representing the progress, e.g., "50.0% (100/200)".
     */
    private fun formatProgress(cat: Category): String {
        var total = 0
        var totalLearned = 0

        // A card counts as learned when ReviewWords reports level 2 or more, so 3 learned out of 4
        // cards gives 75.0% (3/4).
        cat.cardIds.forEach { cardId ->
            total++
            val level = ReviewWords.instance.levelIndexOf(cardId)
            if (level >= 2) {
                totalLearned++
            }
        }

        // An empty card list returns 0% (0/0) here instead of dividing by zero.
        if (total <= 0) {
            return "0% (${totalLearned}/${total})"
        }

        // String.format uses the default locale, so the decimal separator may be a comma.
        val progress =
            String.format("%.1f", (totalLearned.toDouble() / total) * 100)

        return "${progress}% (${totalLearned}/${total})"
    }

    fun bind(cat: Category, prefixes: Stack<String>, listener: HomeListener) {

        val context = binding.root.context

        // A preference flag keyed by the category id, used only in the non-gated category branch,
        // where true shows the badge.
        val isUnlocked = PreferencesManager.getBoolean(cat.id)

        // strip the current folder prefix from the name
        val nameCat = if (prefixes.size > 0) {
            val p = CategoryManager.joinPrefixes(prefixes)
            // Every occurrence of the joined path plus a slash is removed, so with a joined path p
            // the name p/x shows as x.
            cat.name.replace("${p}/", "")
        } else {
            cat.name
        }

        Logger.logEE("BINDING ${cat.id} ${nameCat} prefix ${CategoryManager.joinPrefixes(prefixes)}/")

        binding.subtitle.text = nameCat

        // BINDING CATEGORY
        val isFolder = CategoryManager.isFolderId(cat.id, prefixes)

        Logger.logEE("GET FOLDERS BINDING ${cat.id} ${nameCat} ${isFolder}")

        // The drawable comes from cat.iconRes. Below, CommunityCategory and CustomDeck get
        // colorSuccess, and every other type gets colorLegendary.
        binding.thumbnail.background = ContextCompat.getDrawable(context, cat.iconRes)

        // set icon color
        if (cat is CommunityCategory) {
            binding.thumbnail.backgroundTintList = ContextCompat.getColorStateList(
                context,
                ThemeUtils.resolveThemeAttr(context, R.attr.colorSuccess)
            );
        } else if (cat is CustomDeck) {
            binding.thumbnail.backgroundTintList = ContextCompat.getColorStateList(
                context,
                ThemeUtils.resolveThemeAttr(context, R.attr.colorSuccess)
            );
        } else {
            binding.thumbnail.backgroundTintList = ContextCompat.getColorStateList(
                context,
                ThemeUtils.resolveThemeAttr(context, R.attr.colorLegendary)
            );
        }

        // Holders are reused, so every branch sets badge visibility, alpha and both listeners
        // again, which clears whatever a previous row left behind.
        if (!isFolder) {
            binding.title.text = formatProgress(cat)
            binding.title.visibility = View.VISIBLE

            // isEnabled
            if (cat.isEnabled && !UserManager.isPremium()) {
                // For non-premium users, a row whose isEnabled is true is dimmed to 0.2, its click
                // opens the upgrade screen, and its long press is removed.
                binding.badge.visibility = View.VISIBLE
                binding.root.alpha = 0.2f
                binding.contentLayout.setOnClickListener { v -> openUpgrade(context, v) }
                binding.contentLayout.setOnLongClickListener(null)

            } else {
                if (isUnlocked) {
                    binding.badge.visibility = View.VISIBLE
                    binding.root.alpha = 1f
                } else {
                    binding.root.alpha = 1f
                    binding.badge.visibility = View.GONE
                }

                binding.contentLayout.setOnClickListener { v ->
                    onCategoryClick(listener, cat, v)
                }

                binding.contentLayout.setOnLongClickListener { v ->
                    onCategoryLongClick(listener, cat, v)
                }
            }
        } else {

            // Folders show no progress text, no badge and full opacity.
            binding.title.visibility = View.GONE
            binding.root.alpha = 1f
            binding.badge.visibility = View.GONE
            // open folder
            binding.contentLayout.setOnClickListener { v -> onFolderClick(listener, cat, v) }
            binding.contentLayout.setOnLongClickListener { v -> onFolderLongClick(listener, cat, v) }
        }

    }
}
