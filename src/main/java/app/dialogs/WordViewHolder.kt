/*
 * Binds one word card and styles it by key, which is the row position the adapter passes. The key
 * equal to currentKey gets a circle image and its own card colors. Even keys get secondary text
 * and the floating-action card color. Odd keys are aligned to the end and get the known-card
 * background. CardBinder marks the highlight terms in the title, and a tap on the content passes
 * the word to the listener.
 */
package app.dialogs

import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding2
import com.pelreria.R
import com.pelreria.util.CardBinder
import com.pelreria.util.ThemeUtils

/**
 * Holders are recycled, and each branch sets only some properties, so the title color, gravity
 * and image background are reset to their defaults at the start of every bind.
 */
class WordViewHolder(private val itemBinding: CardItemBinding2) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * These are captured once, at construction and before any bind changes these views, so they
     * hold the layout's own defaults.
     */
    private val defaultTitleColors = itemBinding.title.textColors
    private val defaultContainerGravity = itemBinding.container.gravity
    private val defaultImageBackground = itemBinding.image.background

    fun bind(
        data: String, key: Int,
        currentKey: Int, highlight: List<String>, listener: WordClickListener
    ) {
        val context = itemBinding.root.context
        itemBinding.title.setTextColor(defaultTitleColors)
        itemBinding.container.gravity = defaultContainerGravity
        itemBinding.image.background = defaultImageBackground
        itemBinding.title.text = data
        CardBinder.highlightKeys(itemBinding.title, highlight, context)
        // The highlighted check comes first, so a highlighted word at an even or odd key still
        // gets the highlighted style. For example, with currentKey 4, key 4 takes this branch, key
        // 2 the even branch and key 3 the odd one.
        if (key == currentKey) {
            itemBinding.apply {
                this.image.background = ContextCompat.getDrawable(context, R.drawable.circle)
                this.cardView.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.colorFloatAction))
                this.cardView.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.unknownCardBackground))
                this.image.backgroundTintList =
                    ContextCompat.getColorStateList(context, ThemeUtils.getThemeColorRes(context, R.attr.colorDefaultSecondary))
            }
        } else if (key % 2 == 0) {
            // Every branch sets the card background and the image tint, so these two are left out
            // of the reset at the top of bind.
            itemBinding.title.setTextColor(ThemeUtils.getThemeColor(context, R.attr.textTextSecondary))
            itemBinding.cardView.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.colorFloatAction))
            itemBinding.image.backgroundTintList =
                ContextCompat.getColorStateList(context, ThemeUtils.getThemeColorRes(context, R.attr.colorThemeContrast))
        } else {
            itemBinding.image.background =
                ContextCompat.getDrawable(context, R.drawable.button_shape_knowm)
            itemBinding.cardView.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.knownCardBackground))
            itemBinding.container.gravity = Gravity.END
            itemBinding.image.backgroundTintList =
                ContextCompat.getColorStateList(context, ThemeUtils.getThemeColorRes(context, R.attr.colorDefaultSecondary))
        }
        itemBinding.content.setOnClickListener{
            listener.onWordClick(data)
        }
    }
}
