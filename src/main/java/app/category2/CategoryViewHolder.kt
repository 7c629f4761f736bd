/*
 * Fills one profile card row from a CommunityCategory. It writes the text fields, picks filled or
 * outlined styling and a matching Lottie tint from the category's up flag, and routes every click
 * to a CategoriesView callback. The subtitle is a progress string that formatProgress builds from
 * each word's review level in ReviewWords.
 */
package app.category2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileCardBinding
import app.decks.Category
import app.decks.CommunityCategory
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.pelreria.R
import com.pelreria.util.ReviewWords
import com.pelreria.util.ThemeUtils
import logging.Logger

class CategoryViewHolder(itemBinding: ProfileCardBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    private val binding = itemBinding

    /**
     * Every view property and listener is set again on each call, so a recycled holder keeps
     * nothing from the category it showed before.
     */
    fun bind(cat: CommunityCategory, listener: CategoriesView, keyPath: KeyPath) {
        val context = itemView.context

        binding.caption.text = cat.name
        binding.iconImage.background = ContextCompat.getDrawable(context, cat.iconRes)
        binding.subtitle.text = formatProgress(cat)
        binding.titleText.text = cat.userName
        binding.actionLabel.text = cat.learners
        binding.statusText.text = cat.upCount
        Logger.debug("CAT ${cat.id} is up? ${cat.up}")

        // Up categories get the filled profile drawable with black text and a black animation
        // tint. Other categories get the theme's primary color for both, with the outline
        // drawable.
        if (cat.up) {
            binding.extraRow.background = ContextCompat.getDrawable(
                context,
                ThemeUtils.resolveDrawableRes(context, R.attr.userProfileDrawable)
            )
            binding.statusText.setTextColor(ContextCompat.getColorStateList(context, R.color.black))
            val filter =
                SimpleColorFilter(ContextCompat.getColor(context, R.color.black))
            val callback = LottieValueCallback<android.graphics.ColorFilter>(filter)
            // The color filter reaches only the animation layers that match keyPath. A fresh
            // callback is registered on every bind, so it replaces the tint a previous category
            // set on the same layers.
            binding.successAnimation.addValueCallback(
                keyPath,
                LottieProperty.COLOR_FILTER,
                callback
            )
        } else {
            val filter =
                SimpleColorFilter(ThemeUtils.getThemeColor(context, R.attr.colorPrimary))
            val callback = LottieValueCallback<android.graphics.ColorFilter>(filter)
            binding.successAnimation.addValueCallback(
                keyPath,
                LottieProperty.COLOR_FILTER,
                callback
            )
            binding.extraRow.background = ContextCompat.getDrawable(
                context,
                ThemeUtils.resolveDrawableRes(context, R.attr.userProfileOutline)
            )
            binding.statusText.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    ThemeUtils.getThemeColorRes(context, R.attr.colorPrimary)
                )
            )
        }

        // Alpha and badge visibility are reset here because a reused holder could keep other
        // values.
        binding.root.alpha = 1f
        binding.badge.visibility = View.GONE

        binding.contentLayout.setOnClickListener { listener.onCategoryClicked(cat) }
        binding.contentLayout.setOnLongClickListener {
            listener.onCategoryLongClicked(cat, it)
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }
        // A tap on the animation always passes false, while a tap on extraRow passes the opposite
        // of the current up state.
        binding.successAnimation.setOnClickListener {
            listener.onUpClicked(cat, binding.successAnimation, false)
        }
        binding.extraRow.setOnClickListener {
            listener.onUpClicked(cat, binding.successAnimation, !cat.up)
        }
        binding.loadingAnimation.setOnClickListener {
            listener.onShareClicked(cat, binding.loadingAnimation)
        }
        binding.progressRow.setOnClickListener {
            listener.onShareClicked(cat, binding.loadingAnimation)
        }
        binding.actionRow.setOnClickListener { listener.onInfoClicked(cat) }
        binding.avatar.setOnClickListener { listener.onInfoClicked(cat) }
    }

    /**
     * Counts the category's words and treats a word as remembered when its level index is 2 or
     * higher. For example, 3 remembered out of 8 gives 37.5, shown as "37.5% (3/8)". String.format
     * uses the default locale, so the decimal separator can vary.
     */
    private fun formatProgress(category: Category): String {
        var totalCards = 0
        var cardsInRemembering = 0
        category.wordIds().forEach {
            totalCards++
            val rememberance = ReviewWords.instance.levelIndexOf(it)
            if (rememberance >= 2) cardsInRemembering++
        }
        // An empty category returns "0% (0/0)" and never divides by zero.
        return if (totalCards > 0) {
            val cardProgress = (cardsInRemembering.toDouble() / totalCards.toDouble()) * 100
            "${String.format("%.1f", cardProgress)}"+"% ($cardsInRemembering/$totalCards)"
        } else {
            "0% ($cardsInRemembering/$totalCards)"
        }
    }
}
