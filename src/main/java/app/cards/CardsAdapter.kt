/*
 * Shows a list of words as test cards and reports each answer back to the CardsView. setWords
 * swaps the list and redraws every card, and words() returns the current list. Each bind fills one
 * card, hides its meaning and sets click listeners that capture that card's word. An answer
 * reaches fragment.refreshItem with 0 for not known and 1 for known.
 */
package app.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.study.CardsView
import com.airbnb.lottie.LottieAnimationView
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.SpeechManager

/**
 * The level test's card stack: one card a word, with its level (A, B or C) and sound, a button that
 * shows the meaning, and the two answers, not known (level 0, a left swipe) and known (a right swipe).
 */
class CardsAdapter(
    private val fragment: CardsView,
    private var words: List<WordEntity>
) : RecyclerView.Adapter<CardsAdapter.CardHolder>() {

    /**
     * Looks up its views once, when the holder is created, so each bind only sets text, visibility
     * and listeners.
     */
    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val grade: TextView = view.findViewById(R.id.card_grade_text)
        val word: TextView = view.findViewById(R.id.card_word_text)
        val sound: LottieAnimationView = view.findViewById(R.id.sound)
        val edit: ImageView = view.findViewById(R.id.edit)
        val answer: TextView = view.findViewById(R.id.answer_textview)
        val unknown: View = view.findViewById(R.id.card_unknown_button)
        val known: View = view.findViewById(R.id.card_known_button)
    }

    fun words(): List<WordEntity> = words

    fun setWords(newWords: List<WordEntity>) {
        words = newWords
        // Redraws every card, because no per-item change is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = words.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.test_card_item, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val word = words[position]
        holder.grade.text = word.grade
        holder.word.text = word.word
        // The meaning stays hidden until the card's show button is tapped.
        holder.answer.text = word.wordTranslated
        // Reset on every bind because holders are reused; without it, a recycled card could still
        // show the previous word's meaning.
        holder.answer.visibility = View.INVISIBLE
        holder.sound.setOnClickListener { SpeechManager.speakWord(word, holder.sound) }
        holder.edit.setOnClickListener { holder.answer.visibility = View.VISIBLE }
        // The lambda captures the word of this bind, and the next bind replaces the listener, so a
        // recycled holder always reports the word it now shows.
        holder.unknown.setOnClickListener { fragment.refreshItem(word, 0) }
        holder.known.setOnClickListener { fragment.refreshItem(word, 1) }
    }
}
