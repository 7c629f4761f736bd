/*
 * Looks up the word card's views once, when a holder is created for an inflated word_item layout,
 * so each bind reuses the stored references instead of searching the layout again.
 */
package app.study

import com.pelreria.R
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.congrats.ResultItemHolder
import com.airbnb.lottie.LottieAnimationView

open class WordViewHolder(view: View) : ResultItemHolder(view) {
    val wordView: TextView = view.findViewById(R.id.wordView)
    /**
     * Nullable because findViewById returns null when the inflated layout has no view with this
     * id, so callers must check it before use.
     */
    val kindLayout: View? = view.findViewById(R.id.kindLayout)
    val kindText: TextView = view.findViewById(R.id.kindText)
    /**
     * Private and not read anywhere in this class.
     */
    private val headerLayout: LinearLayout = view.findViewById(R.id.headerLayout)
    val animationView: LottieAnimationView = view.findViewById(R.id.animationView)

    val eyeLayout: RelativeLayout = view.findViewById(R.id.eyeLayout)
    /**
     * ratingButton1 to ratingButton4 and ratingLayout1 to ratingLayout4 are paired by number, and
     * WordAdapter gives each pair the same rating.
     */
    val ratingButton1: ImageButton = view.findViewById(R.id.ratingButton1)
    val ratingButton2: ImageButton = view.findViewById(R.id.ratingButton2)
    val ratingButton3: ImageButton = view.findViewById(R.id.ratingButton3)
    val ratingButton4: ImageButton = view.findViewById(R.id.ratingButton4)

    val ratingLayout1: LinearLayout = view.findViewById(R.id.ratingLayout1)
    val ratingLayout2: LinearLayout = view.findViewById(R.id.ratingLayout2)
    val ratingLayout3: LinearLayout = view.findViewById(R.id.ratingLayout3)
    val ratingLayout4: LinearLayout = view.findViewById(R.id.ratingLayout4)

    /**
     * Typed as ImageView but looked up by the iconImage id; WordAdapter tints it with the card
     * color.
     */
    val iconView: ImageView = view.findViewById(R.id.iconImage)
}
