/*
 * Binds one community category to a profile card row in a RecyclerView. bind fills the texts and
 * routes every tappable part to the CategoriesView listener. It also picks the colors and
 * backgrounds of the vote row and the Lottie animation from whether the category is up. The
 * progress text counts the words whose review level index is at least 2 and shows their share of
 * all word ids.
 */
package app.category3

import android.graphics.ColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileCardBinding
import app.decks.Category
import app.decks.CommunityCategory
import app.category2.CategoriesView
import logging.Logger
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.pelreria.R
import com.pelreria.util.ReviewWords
import com.pelreria.util.ThemeUtils

class CategoryViewHolder(private val itemBinding: ProfileCardBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Both branches set the same views, so a reused holder keeps no colors from its previous item.
     */
    fun bind(
        cat: CommunityCategory,
        listener: CategoriesView,
        keyPath: KeyPath
    ) {
        val context = itemBinding.root.context
        itemBinding.caption.text = cat.name
        itemBinding.iconImage.background =
            ContextCompat.getDrawable(context, cat.iconRes)
        itemBinding.subtitle.text = cat.getProgressText()
        itemBinding.titleText.text = cat.userName
        itemBinding.actionLabel.text = cat.learners
        itemBinding.statusText.text = cat.upCount
        Logger.instance.debug("CAT " + cat.id + " is up? " + cat.up)
        if (cat.up) {
            itemBinding.extraRow.background =
                ContextCompat.getDrawable(
                    context,
                    ThemeUtils.resolveDrawableRes(context, R.attr.userProfileDrawable)
                )
            itemBinding.statusText
                .setTextColor(
                    ContextCompat.getColorStateList(context, R.color.voted_category)
                )
            val filter =
                SimpleColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.voted_category
                    )
                )
            val callback = LottieValueCallback<ColorFilter>(filter)
            // Applies the filter to the animation layers that keyPath matches.
            itemBinding.successAnimation.addValueCallback(
                keyPath,
                LottieProperty.COLOR_FILTER,
                callback
            )
        } else {
            val filter =
                SimpleColorFilter(ThemeUtils.themeColor(context, R.attr.colorPrimary))
            val callback = LottieValueCallback<ColorFilter>(filter)
            itemBinding.successAnimation.addValueCallback(
                keyPath,
                LottieProperty.COLOR_FILTER,
                callback
            )
            itemBinding.extraRow.background =
                ContextCompat.getDrawable(
                    context,
                    ThemeUtils.resolveDrawableRes(context, R.attr.userProfileOutline)
                )
            itemBinding.statusText.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    ThemeUtils.getThemeColorRes(context, R.attr.colorPrimary)
                )
            )
        }
        // Reset on every bind so a recycled row does not keep a value from its earlier use.
        itemBinding.root.alpha = 1.0f
        itemBinding.badge.visibility = View.GONE
        itemBinding.contentLayout.setOnClickListener {
            listener.onCategoryClicked(cat)
        }
        itemBinding.contentLayout.setOnLongClickListener { v ->
            listener.onCategoryLongClicked(cat, v)
            // Returning true marks the long click as consumed, so no normal click follows it.
            true
        }
        // The animation always passes false, while the row below passes the opposite of the
        // current up state.
        itemBinding.successAnimation
            .setOnClickListener { listener.onUpClicked(cat, itemBinding.successAnimation, false) }
        itemBinding.extraRow.setOnClickListener {
            listener.onUpClicked(cat, itemBinding.successAnimation, !cat.up)
        }
        // The share animation and its row open the same share action; the action row and avatar
        // both open info.
        itemBinding.loadingAnimation
            .setOnClickListener { listener.onShareClicked(cat, itemBinding.loadingAnimation) }
        itemBinding.progressRow
            .setOnClickListener { listener.onShareClicked(cat, itemBinding.loadingAnimation) }
        itemBinding.actionRow
            .setOnClickListener { listener.onInfoClicked(cat) }
        itemBinding.avatar
            .setOnClickListener { listener.onInfoClicked(cat) }
    }

    /**
     * Counts learned words among the category's word ids. With 4 ids at levels 0, 2, 3 and 1,
     * correct is 2 and the text is "50.0% (2/4)".
     */
    private fun Category.getProgressText(): String {
        val total = wordIds().size
        var correct = 0
        wordIds().forEach {
            // words at level 2 or above count as learned
            val isCorrect = ReviewWords.instance.levelIndexOf(it) >=
                    2
            if (isCorrect) {
                correct++
            }
        }
        return "${getPercentageText(correct, total)} (${correct}/$total)"
    }

    private fun getPercentageText(correct: Int, total: Int): String {
        // A total of 0 returns "0%" instead of dividing by zero.
        val percentage = if (total > 0) {
            val decimalPercentage = (correct.toDouble() / total.toDouble()) * 100.0
            // Formats to one decimal place with the default locale, so the separator may be a
            // comma; 1 of 3 gives 33.3.
            val formattedPercentage = String.format("%.1f", decimalPercentage)
            "$formattedPercentage%"
        } else {
            "0%"
        }
        return percentage
    }


}
