/*
 * Fills one row of the category browser with the name relative to the current path and the icon
 * tinted by deck type. Click handling differs for folders, for decks locked to non-premium users
 * and for openable decks. All three branches set visibility, alpha and both listeners, because a
 * recycled row may still carry the state of an earlier bind.
 */
package app.category2

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemImageTextBinding
import app.decks.Category
import app.decks.CommunityCategory
import app.decks.CustomDeck
import com.pelreria.R
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.ThemeUtils
import com.pelreria.util.ReviewWords
import logging.Logger
import java.util.Stack

class CategoryViewHolder2(private val binding: ItemImageTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: Category, prefixes: Stack<String>, listener: HomeListener) {
        val context = binding.root.context

        val deckId = category.id
        // This stored per-id flag only decides the badge of an unlocked deck; the lock itself
        // comes from the category's own isEnabled property below.
        val isEnabled = PreferencesManager.getBoolean(category.id)
        // Removes the joined path plus a slash wherever it appears. If the joined text were
        // "Food", then "Food/Fruit" would show as "Fruit". With an empty stack the full name is
        // shown.
        val categoryName = if (prefixes.size > 0) category.name.replace(CategoryManager.joinPrefixes(prefixes) +"/","") else category.name
        Logger.log("BINDING $deckId $categoryName prefix ${CategoryManager.joinPrefixes(prefixes)}/")
        binding.subtitle.text = categoryName
        val isFolder = CategoryManager.isFolderId(deckId, prefixes)
        Logger.log("GET FOLDERS" + " BINDING $deckId $categoryName $isFolder")

        // 設置分類圖示
        binding.thumbnail.background = ContextCompat.getDrawable(context, category.iconRes)
        
        // 根據分類類型設置圖示顏色
        if (category is CommunityCategory) {
            // 社群卡包使用主題色
            binding.thumbnail.backgroundTintList = ContextCompat.getColorStateList(
                context,
                ThemeUtils.resolveThemeAttr(context, R.attr.community_card_background)
            )
        } else if (category is CustomDeck) {
            // 自定義卡包也使用主題色（與社群卡包相同）
            binding.thumbnail.backgroundTintList = ContextCompat.getColorStateList(
                context,
                ThemeUtils.resolveThemeAttr(context, R.attr.community_card_background)
            )
        } else {
            // 其他卡包使用預設Tint
            binding.thumbnail.backgroundTintList = ContextCompat.getColorStateList(
                context,
                ThemeUtils.resolveThemeAttr(context, R.attr.category_img_background)
            )
        }
        
        if( isFolder == false ) {
            binding.title.visibility = View.VISIBLE
            binding.title.text = formatProgress(category)
            // Locked case: the badge shows, the row is dimmed to 0.2 alpha, and a tap opens the
            // upgrade screen instead of the deck.
            if( category.isEnabled == true && UserManager.isPremium() == false ) {
                binding.badge.visibility = View.VISIBLE
                binding.root.alpha = 0.2f
                binding.contentLayout.setOnClickListener {
                    val intent = Intent(context, UpgradeOverviewActivity::class.java)
                    context.startActivity(intent)
                }
                // Clears any long-press menu that an earlier bind of this reused view may have
                // set.
                binding.contentLayout.setOnLongClickListener(null)
            } else {
                // Restores full opacity in case this view was last bound to a locked deck.
                binding.root.alpha = 1.0f
                if( isEnabled == true ) {
                    binding.badge.visibility = View.VISIBLE
                } else {
                    binding.badge.visibility = View.GONE
                }
                binding.contentLayout.setOnClickListener {
                    listener.openCategory(category)
                }
                binding.contentLayout.setOnLongClickListener {
                    listener.showCategoryMenu(category, it)
                    true
                }
            }
        } else {
            binding.title.visibility = View.GONE
            binding.root.alpha = 1.0f
            binding.badge.visibility = View.GONE
            binding.contentLayout.setOnClickListener{
                // Passes the category's full name, not the shortened display name, as the folder
                // path.
                listener.openFolder( category, category.name )
            }
            binding.contentLayout.setOnLongClickListener {
                listener.showCategoryMenu(category, it)
                true
            }
        }
    }

    /**
     * Counts a card as learned when its level index is 2 or more. For example, 3 of 8 learned
     * gives "37.5% (3/8)". With no cards it returns "0% (0/0)" early instead of dividing by zero.
     * String.format uses the default locale, so the decimal separator can differ.
     */
    private fun formatProgress(category: Category): String {
        val total = category.cardIds.size
        val learned = category.cardIds.count { ReviewWords.levelIndexOf(it) >= 2 }
        if (total <= 0) {
            return "0% " + "(${learned}/${total})"
        }
        val percent = (learned.toDouble() / total.toDouble()) * 100.0
        return "${String.format("%.1f", percent)}% " + "(${learned}/${total})"
    }
}
