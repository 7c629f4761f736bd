/*
 * Binds one word card in the word list. It sets the title, highlights keys within it, styles the
 * card by whether it is the highlighted position or an even or odd row, and wires clicks back to
 * the fragment. Because holders are recycled, bind first restores the title colors, image
 * background and gravity captured at construction, then applies a branch's style.
 */
package app.words.ui

import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding2
import com.pelreria.R
import com.pelreria.util.CardBinder
import com.pelreria.util.ThemeUtils

class WordViewHolder(private val itemBinding: CardItemBinding2) :
    RecyclerView.ViewHolder(itemBinding.getRoot()) {

    /**
     * Captured once from the freshly inflated layout, before any bind, so they hold the layout's
     * own defaults.
     */
    private val defaultTitleColors = itemBinding.wordTitle.textColors
    private val defaultImageBackground = itemBinding.image.background

    /**
     * Each branch sets a different set of properties. Text color, image background and gravity are
     * not set in every branch, so they are reset to their defaults before the branches run.
     */
    fun bind(
        w: String,
        position: Int,
        highlightedIndx: Int,
        highlight: List<String>,
        listener: CommunitySearchFragment
    ) {
        val context = itemBinding.root.context
        itemBinding.wordTitle.setTextColor(defaultTitleColors)
        itemBinding.image.background = defaultImageBackground
        itemBinding.container.gravity = Gravity.START
        itemBinding.wordTitle.text = w
        // Runs after the title text is set, because it is passed the title view that now holds w.
        CardBinder.highlightKeys(itemBinding.wordTitle, highlight, context)
        // The highlighted card has its own style; other cards alternate between even and odd rows.
        if (position == highlightedIndx) {
            // Example: with highlightedIndx 2, position 2 is styled here, 4 uses the even branch
            // and 3 the odd one; with -1 no position matches, so every card alternates.
            itemBinding.image.background = ContextCompat.getDrawable(context, R.drawable.ic_dot)
            itemBinding.cardView.setCardBackgroundColor(
                ThemeUtils.themeColor(
                    context,
                    com.google.android.material.R.attr.colorSecondary
                )
            )
            itemBinding.cardView.setCardBackgroundColor(
                ThemeUtils.themeColor(
                    context,
                    com.google.android.material.R.attr.colorSurfaceContainerLow
                )
            )
            itemBinding.image.backgroundTintList = ContextCompat.getColorStateList(
                context,
                ThemeUtils.themeColorRes(context, com.google.android.material.R.attr.colorTertiary)
            )
        } else if (position % 2 == 0) {
            // Even rows keep START gravity and the default image background from the reset.
            itemBinding.wordTitle.setTextColor(
                ThemeUtils.themeColor(
                    context,
                    com.google.android.material.R.attr.colorOnPrimaryFixed
                )
            )
            itemBinding.cardView.setCardBackgroundColor(
                ThemeUtils.themeColor(
                    context,
                    com.google.android.material.R.attr.colorSecondary
                )
            )
            itemBinding.image.backgroundTintList = ContextCompat.getColorStateList(
                context,
                ThemeUtils.themeColorRes(context, com.google.android.material.R.attr.colorPrimary)
            )
        } else {
            itemBinding.wordTitle.setTextColor(
                ThemeUtils.themeColor(
                    context,
                    com.google.android.material.R.attr.colorTertiary
                )
            )
            itemBinding.image.background =
                ContextCompat.getDrawable(context, R.drawable.ic_stat_words_v0)
            itemBinding.cardView.setCardBackgroundColor(
                ThemeUtils.themeColor(
                    context,
                    com.google.android.material.R.attr.colorSurfaceDim
                )
            )
            // Only odd rows are end-aligned; the START reset above undoes this when the holder is
            // reused for another row.
            itemBinding.container.gravity = Gravity.END
            itemBinding.image.backgroundTintList = ContextCompat.getColorStateList(
                context,
                ThemeUtils.themeColorRes(context, com.google.android.material.R.attr.colorTertiary)
            )
        }
        // The listener is set on every bind, so a recycled card reports its current word rather
        // than the one it showed before.
        itemBinding.content.setOnClickListener { listener.onWordClick(w) }
    }
}
