/*
 * Abstract RecyclerView view holder that looks up each child view of a result row once, when the
 * holder is built, and exposes it as a property so that binding code can fill the row without
 * calling findViewById again. The mutable isExpanded and colorAttr fields carry per-row display
 * state alongside the views.
 */
package app.congrats

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.pelreria.R
import com.pelreria.util.flipview.FlipView

/**
 * RecyclerView ViewHolder for a single result item.
 */
abstract class ResultItemHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    /**
     * Root flip container of the row; the left and right layouts below are looked up from the same
     * item view.
     */
    val flipView: FlipView = view.findViewById(R.id.overlay)
    val leftLayout: RelativeLayout = view.findViewById(R.id.left)
    val rightLayout: RelativeLayout = view.findViewById(R.id.right)
    /**
     * Unlike its neighbours, this view is typed nullable, so binding code must null-check it
     * before setting text.
     */
    val titleText: TextView? = view.findViewById(R.id.txt_left_padded)
    val subtitleText: TextView = view.findViewById(R.id.txt_left_padded_2)
    val iconImage: ImageView = view.findViewById(R.id.left_padded_large)
    val timeText: TextView = view.findViewById(R.id.txt_right_padded)
    val progressText: TextView = view.findViewById(R.id.incorrect)
    val thumbImage: ImageView = view.findViewById(R.id.img_thumb_left)
    val actionButton: Button = view.findViewById(R.id.ok)
    val hintText: TextView = view.findViewById(R.id.txt_right_padded_3)
    val statusText: TextView = view.findViewById(R.id.img_thumb_left_3)
    val scoreText: TextView = view.findViewById(R.id.ok_2)
    val questionText: TextView = view.findViewById(R.id.empty)
    val answerText: TextView = view.findViewById(R.id.img_thumb_left_2)
    val counterText: TextView = view.findViewById(R.id.img_thumb_left_4)
    val detailText: TextView = view.findViewById(R.id.ok_3)

    /**
     * Rows start out expanded; a recycled holder keeps whatever value the last bind left here.
     */
    var isExpanded: Boolean = true
    /**
     * Holds a theme attribute id, not a color value, so it must be resolved against the current
     * theme before it is applied.
     */
    var colorAttr = R.attr.themeLabelBackground

    /**
     * The three Lottie views, the badge and the close button form the row's celebration overlay.
     */
    val checkAnimation: LottieAnimationView = view.findViewById(R.id.animation_view)
    val badgeText: TextView = view.findViewById(R.id.note_text)
    val starAnimation: LottieAnimationView = view.findViewById(R.id.secondary_animation)
    val closeButton: ImageButton = view.findViewById(R.id.button)
    val confettiAnimation: LottieAnimationView = view.findViewById(R.id.card_item)

    val tagText: TextView = view.findViewById(R.id.tag_text)
    val footerText: TextView = view.findViewById(R.id.footer_text)

    /**
     * Extra detail labels, numbered in layout order, that subclasses fill as their row type needs.
     */
    val infoText1: TextView = view.findViewById(R.id.empty2)
    val infoText2: TextView = view.findViewById(R.id.ok_4)
    val infoText3: TextView = view.findViewById(R.id.img_thumb_left_5)
    val infoText4: TextView = view.findViewById(R.id.txt_left_3)
    val infoText5: TextView = view.findViewById(R.id.notAnswered)
    val infoText6: TextView = view.findViewById(R.id.list)
    val infoText7: TextView = view.findViewById(R.id.answer_text)
    val infoText8: TextView = view.findViewById(R.id.img_thumb_left_6)
    val infoText9: TextView = view.findViewById(R.id.ok_5)
    val infoText10: TextView = view.findViewById(R.id.incorrect_4)
    val infoText11: TextView = view.findViewById(R.id.card_front_text_large)

    /**
     * Separator views above and below the row's content.
     */
    val dividerTop: View = view.findViewById(R.id.divider_top)
    val dividerBottom: View = view.findViewById(R.id.divider_2)
}
