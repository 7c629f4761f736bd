/*
 * Holds the views of one quiz item, found once by id when the holder is created. QuizAdapter can
 * then set the question text and attach answer listeners on each bind without searching the view
 * tree again.
 */
package app.category3

import com.pelreria.R
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.congrats.ResultItemHolder
import com.airbnb.lottie.LottieAnimationView

/**
 * QuizViewHolder is responsible for displaying a single quiz item
 */
class QuizViewHolder(view: View) : ResultItemHolder(view) {
    val quizQuestionText = view.findViewById<TextView>(R.id.question_text)
    private val optionsLayout = view.findViewById<LinearLayout>(R.id.options_layout)
    private val animationView: LottieAnimationView = view.findViewById(R.id.animationView)
    private val resultContainer: RelativeLayout = view.findViewById(R.id.result_container)
    // Option views
    val optionButtonA = view.findViewById<ImageButton>(R.id.option_button_a)
    /**
     * QuizAdapter wires buttons A to D to answer indexes 0 to 3 and passes each index to the
     * fragment's onAnswerSelected.
     */
    val optionButtonB = view.findViewById<ImageButton>(R.id.option_button_b)
    val optionButtonC = view.findViewById<ImageButton>(R.id.option_button_c)
    val optionButtonD = view.findViewById<ImageButton>(R.id.option_button_d)
    
    // Option layouts for click area
    val optionLayoutA = view.findViewById<LinearLayout>(R.id.option_layout_a)
    /**
     * Each layout sends the same index as its button, so a tap anywhere in an option's row selects
     * that option.
     */
    val optionLayoutB = view.findViewById<LinearLayout>(R.id.option_layout_b)
    val optionLayoutC = view.findViewById<LinearLayout>(R.id.option_layout_c)
    val optionLayoutD = view.findViewById<LinearLayout>(R.id.option_layout_d)

    private val feedbackIcon: ImageView = view.findViewById(R.id.feedback_icon)
}
