/*
 * Declares the five taps a community category row reports. The up and share callbacks also receive
 * the row's Lottie view, and a long click receives the pressed view.
 */
package app.category2

import android.view.View
import app.decks.CommunityCategory
import com.airbnb.lottie.LottieAnimationView

/**
 * Taps on a community category row (CategoryViewHolder).
 */
interface CategoriesView {
    fun onCategoryClicked(cat: CommunityCategory)

    fun onCategoryLongClicked(cat: CommunityCategory, view: View)

    /** shouldPlay is whether the up animation is to run. */
    fun onUpClicked(cat: CommunityCategory, like: LottieAnimationView, shouldPlay: Boolean)

    fun onShareClicked(cat: CommunityCategory, share: LottieAnimationView)

    fun onInfoClicked(cat: CommunityCategory)
}
