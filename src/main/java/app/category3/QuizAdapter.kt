package app.category3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.data.entity.QuestionEntity
import logging.Logger
import com.pelreria.features.quiz.CardQuizFragment

/**
 * QuizAdapter provides a binding from the quiz data set to the quiz item views.
 */
class QuizAdapter(
    private val fragment : CardQuizFragment,
    quiz: List<QuestionEntity>,
    private val category: String, private val variant : Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The [QuestionEntity] objects that this adapter displays.
     */
    var quiz: List<QuestionEntity> = quiz

        set(value) {
            // Replacing the list redraws every row, which resets all per-item listeners and
            // colors.
            field = value

            // Notify any registered observers that the data set has changed.
            notifyDataSetChanged()
        }
    
    /**
     * Sets up click listeners for the option buttons
     */
    private fun bindClickListeners(holder: QuizViewHolder,entity:QuestionEntity) {
        // Set click listeners for option buttons
        holder.optionButtonA.setOnClickListener {
            // Answer indexes run 0 to 3 in order A to D, and each button passes the same index as
            // its layout.
            fragment.onAnswerSelected(entity, 0)
        }
        holder.optionButtonB.setOnClickListener {
            fragment.onAnswerSelected(entity, 1)
        }
        holder.optionButtonC.setOnClickListener {
            fragment.onAnswerSelected(entity, 2)
        }
        holder.optionButtonD.setOnClickListener {
            fragment.onAnswerSelected(entity, 3)
        }
        
        // Set click listeners for option layouts
        holder.optionLayoutA.setOnClickListener {
            fragment.onAnswerSelected(entity, 0)
        }
        holder.optionLayoutB.setOnClickListener {
            fragment.onAnswerSelected(entity, 1)
        }
        holder.optionLayoutC.setOnClickListener {
            fragment.onAnswerSelected(entity, 2)
        }
        holder.optionLayoutD.setOnClickListener {
            fragment.onAnswerSelected(entity, 3)
        }
    }
    
    /**
     * Binds the quiz of the question at position in the data set to the the given [QuizViewHolder].
     */
    fun bindQuiz(holder: QuizViewHolder, position: Int) {
        val context = holder.itemView.context
        // position must be within quiz, or this throws.
        val entity = quiz[position]
        holder.quizQuestionText.text = entity.question

        // Set expanded state
        holder.isExpanded = true
        
        // Set color based on variant
        holder.colorAttr = (
            if (variant == 0) {
                2130969913
            } else {
                2130969914
            }
        )

        Logger.log("HELLO "+variant)

        // Listeners are reset on each bind so that a recycled holder reports the question now
        // shown rather than an older one.
        bindClickListeners(holder, entity)
    }


    /**
     * Inflates the item views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558523, parent, false)
        return QuizViewHolder(view)
    }

    /**
     * Returns the size of the quiz.
     */
    override fun getItemCount() = quiz.size

    /**
     * Binds the quiz of the question at position in the data set to the given [QuizViewHolder].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates QuizViewHolder.
        val quizViewHolder = holder as QuizViewHolder
        bindQuiz(quizViewHolder, position)
    }
}
