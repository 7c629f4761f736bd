/*
 * Runs a six-choice matching quiz in a RecyclerView. Each row shows a prompt taken from a word's
 * translation, plus six option cards: one holds the word itself and the others are filled from its
 * WordMatching distractors. onBindViewHolder resets a reused holder through bindItem, puts the
 * answer in a random slot and installs the click handlers. A tap on an option goes through
 * checkAnswer, which locks the row with the holder's isAnswered flag, colors the options and then
 * swaps the card to its detail layout on a main-thread coroutine. A correct first answer is
 * reported to the fragment from that coroutine, while a wrong one is reported only later, by a tap
 * on the card's back view through the handler that setAnswerState installs.
 */
package app.matching

import app.congrats.ResultItemHolder

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.SpeechManager
import com.pelreria.data.model.WordMatching
import com.pelreria.util.CardBinder
import com.pelreria.features.review.ReviewFragment
import com.pelreria.util.SoundPlayer
import com.pelreria.util.ThemeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import logging.Logger

import net.crizin.KoreanRomanizer
import net.crizin.KoreanCharacter.ConsonantAssimilation

import java.util.Random

/**
 * The fragment receives every callback and supplies the activity for theme lookups. wordsMatching
 * is read at the same positions as words and is never replaced, so it must have an entry for every
 * position below words.size.
 */
class WordMatchingAdapter(
    private val fragment: ReviewFragment,
    private val wordsMatching: List<WordMatching>,
    words: List<WordEntity>,
    private val currentCategory: String,
) : RecyclerView.Adapter<WordMatchingAdapter.MatchingHolder>() {

    /**
     * Readable from outside but replaced only through updateWords; its size is the item count, so
     * it also bounds the positions used to index wordsMatching.
     */
    var words: List<WordEntity> = words
        private set

    /**
     * Prepares the card's back view and its click handler for one bound row. With the defaults, as
     * bindItem calls it, the back shows the match-it caption and the flip hint with no background,
     * and a tap reports 0 at once. checkAnswer passes correct = true from both of its branches, so
     * after any answer the back shows the correct caption on the green drawable with the hint
     * hidden. Only isFirstTry then decides whether result is 1 or 0.
     */
    private fun setAnswerState(
        holder: MatchingHolder,
        entity: WordEntity,
        context: Context,
        correct: Boolean = false,
        isFirstTry: Boolean = false,
        job: Job? = null,
    ) {
        // Result reported to the fragment: 1 only for a correct answer on the first try
        var result = 0
        if (correct) {
            holder.resultLabel.setText(context.getString(R.string.correct_caption))
            result = if (isFirstTry) 1 else 0
            holder.flipBack.setBackground(ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, R.attr.cardBackgroundDrawableColorGreen)))
            holder.resultLabel.setTextColor(context.getColor(R.color.dark_solid_surface_lowest))
            holder.flipHint.setVisibility(View.INVISIBLE)
        } else {
            holder.flipBack.setBackground(null)
            holder.resultLabel.setTextColor(ThemeUtils.getThemeColor(context, R.attr.cardDefinitionTextColor))
            holder.resultLabel.setText(context.getString(R.string.match_it_caption))
            holder.flipHint.setVisibility(View.VISIBLE)
        }
        // Each call replaces the previous listener, so the latest setAnswerState for a row decides
        // what a tap reports. Taps are ignored while isAnswered is true, which covers the whole
        // run of the answer coroutine. After a correct answer the coroutine has already reported 1
        // and completed, so the second test stops a repeat. After a wrong answer result is 0, so
        // the tap reports 0, and cancelling the finished job does nothing.
        holder.flipBack.setOnClickListener {
            if (!holder.isAnswered && !(result == 1 && job?.isCompleted == true)) {
                job?.cancel()
                fragment.recordResult(entity, result)
            }
        }
    }

    /**
     * Judges the tap by comparing the tapped slot's text with entity.word, so any slot that shows
     * the same text counts as correct. The isAnswered guard lets only the first tap count until
     * the coroutine below clears the flag.
     */
    private fun checkAnswer(holder: MatchingHolder, s: String, entity: WordEntity, context: Context) {
        if (holder.isAnswered) {
            return
        }
        holder.isAnswered = true
        if (s == entity.word) {
            fragment.markCorrect(entity)
            SoundPlayer.getInstance(context).playSuccessSound()
            Logger.log("correct")
            highlightOptions(holder, s, entity, context)
            // Dispatchers.Main posts this block instead of running it straight away, so
            // setAnswerState below runs first and the back handler already holds this job. Inside
            // the block, the details appear at once and the word is spoken. After one second the
            // result of 1 is reported, and only then is the row unlocked, so the back handler
            // cannot report while this is pending.
            val job = GlobalScope.launch(Dispatchers.Main) {
                bindDetails(holder, entity, context)
                SpeechManager.speakWord(entity, holder.starAnimation)
                delay(1000L)
                fragment.recordResult(entity, 1)
                holder.isAnswered = false
            }
            setAnswerState(holder, entity, context, true, true, job)
        } else {
            fragment.markWrong(entity)
            SoundPlayer.getInstance(context).playFailSound()
            Logger.log("wrong")
            highlightOptions(holder, s, entity, context)
            // On a wrong answer, the highlighted correct option and the wrong chosen one stay
            // visible for one second before the details replace them. Nothing is reported here;
            // the 0 comes later from a tap on the back view.
            val job = GlobalScope.launch(Dispatchers.Main) {
                delay(1000L)
                bindDetails(holder, entity, context)
                SpeechManager.speakWord(entity, holder.starAnimation)
                holder.isAnswered = false
            }
            setAnswerState(holder, entity, context, true, false, job)
        }
    }

    /**
     * Fills the question side. The title shows wordTranslated, or definitionTranslated when
     * wordTranslated is an empty string, and the word itself goes to tagText. The romanized footer
     * follows display_roman, read with true as the default.
     */
    private fun bindWordText(holder: MatchingHolder, entity: WordEntity, context: Context) {
        ThemeUtils.applyTheme(fragment.requireActivity())
        ThemeUtils.applyTextColor(fragment.requireActivity(), holder.titleText!!)
        holder.titleText.setText(if (entity.wordTranslated != "") entity.wordTranslated else entity.definitionTranslated)
        holder.tagText.setText(entity.word)
        when (PreferencesManager.getBoolean("display_roman", true)) {
            false -> holder.footerText.setVisibility(View.GONE)
            true -> {
                val formatArgs = arrayOf(KoreanRomanizer.romanize(entity.word, ConsonantAssimilation.Progressive))
                holder.footerText.setVisibility(View.VISIBLE)
                holder.footerText.setText(context.getString(R.string.roman_format, *formatArgs))
            }
        }
    }

    /**
     * Puts the correct word into slot index first, then fills the other five slots, so the
     * answer's slot is never overwritten.
     */
    private fun bindOptions(
        holder: MatchingHolder,
        index: Int,
        entity: WordEntity,
        matching: WordMatching,
    ) {
        setOptionText(holder, index, entity.word)
        bindOtherOptions(holder, index, matching)
    }

    /**
     * Slot j takes distractor j, so the distractor at the same position as index is never shown.
     * Example: with four distractors and index 2, slots 0, 1 and 3 take distractors 0, 1 and 3,
     * and slots 4 and 5 repeat distractor 3. The list must not be empty: with no distractors every
     * slot falls to index -1, which throws.
     */
    private fun bindOtherOptions(holder: MatchingHolder, index: Int, matching: WordMatching) {
        // Fill the other slots with distractors, repeating the last one if there are too few
        for (j in 0..5) {
            if (j == index) {
                continue
            }
            if (j < matching.matching.size) {
                setOptionText(holder, j, matching.matching[j].word)
            } else {
                setOptionText(holder, j, matching.matching[matching.matching.size - 1].word)
            }
        }
    }

    /**
     * Switches the row to its answer layout. It hides the option row and turns the title into a
     * single 36sp line showing entity.word. It also shows the time, check and star views that
     * bindItem hid. display_difficulty toggles scoreText and display_roman toggles the romanized
     * hintText. The value returned by bindImage is passed to updateFrame as showImage, so the
     * frame follows what that call decided.
     */
    private fun bindDetails(holder: MatchingHolder, entity: WordEntity, context: Context) {
        holder.optionRow.setVisibility(View.GONE)
        holder.titleText?.setLines(1)
        holder.titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
        val showDifficulty = PreferencesManager.getBoolean("display_difficulty", true)
        val cardState = CardBinder.bindImage(holder, entity, context, true)
        holder.timeText.setVisibility(View.VISIBLE)
        if (!showDifficulty) {
            holder.scoreText.setVisibility(View.GONE)
        } else {
            holder.scoreText.setVisibility(View.VISIBLE)
        }
        CardBinder.bindBadge(holder, entity)
        CardBinder.bindLabels(holder, entity, currentCategory, context)
        holder.checkAnimation.setVisibility(View.VISIBLE)
        holder.starAnimation.setVisibility(View.VISIBLE)
        holder.titleText?.setText(entity.word)
        when (PreferencesManager.getBoolean("display_roman", true)) {
            false -> holder.hintText.setVisibility(View.GONE)
            true -> {
                val formatArgs = arrayOf(KoreanRomanizer.romanize(entity.word, ConsonantAssimilation.Progressive))
                holder.hintText.setVisibility(View.VISIBLE)
                holder.hintText.setText(context.getString(R.string.roman_format, *formatArgs))
            }
        }
        CardBinder.bindKind(holder, entity, context)
        CardBinder.bindOriginAndType(holder, entity)
        CardBinder.updateFrame(holder, entity, showImage = cardState)
    }

    /**
     * Picks the answer slot from 0 to 5 inclusive, one per option card; a new Random is created on
     * each call.
     */
    private fun randomGuessIndex(): Int {
        return Random().nextInt(6)
    }

    /**
     * Holders are reused, so this clears the accent and error colors that a previous answer left
     * on the option texts and cards.
     */
    private fun resetCardColors(holder: MatchingHolder, context: Context) {
        holder.optionText0.setTextColor(ThemeUtils.getThemeColor(fragment.requireActivity(), R.attr.cardDefinitionTextColor))
        holder.optionText1.setTextColor(ThemeUtils.getThemeColor(fragment.requireActivity(), R.attr.cardDefinitionTextColor))
        holder.optionText2.setTextColor(ThemeUtils.getThemeColor(fragment.requireActivity(), R.attr.cardDefinitionTextColor))
        holder.optionText3.setTextColor(ThemeUtils.getThemeColor(fragment.requireActivity(), R.attr.cardDefinitionTextColor))
        holder.optionText4.setTextColor(ThemeUtils.getThemeColor(fragment.requireActivity(), R.attr.cardDefinitionTextColor))
        holder.optionText5.setTextColor(ThemeUtils.getThemeColor(fragment.requireActivity(), R.attr.cardDefinitionTextColor))
        holder.optionCard0.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardSurfaceContainerLowest))
        holder.optionCard1.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardSurfaceContainerLowest))
        holder.optionCard2.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardSurfaceContainerLowest))
        holder.optionCard3.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardSurfaceContainerLowest))
        holder.optionCard4.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardSurfaceContainerLowest))
        holder.optionCard5.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardSurfaceContainerLowest))
    }

    /**
     * Maps slots 0 to 5 onto their TextViews; any other index changes nothing.
     */
    private fun setOptionText(holder: MatchingHolder, i: Int, s: String) {
        if (i == 0) {
            holder.optionText0.setText(s)
            return
        }
        if (i == 1) {
            holder.optionText1.setText(s)
            return
        }
        if (i == 2) {
            holder.optionText2.setText(s)
            return
        }
        if (i == 3) {
            holder.optionText3.setText(s)
            return
        }
        if (i == 4) {
            holder.optionText4.setText(s)
            return
        }
        if (i == 5) {
            holder.optionText5.setText(s)
        }
    }

    /**
     * Colors options by comparing their displayed text, not their slot, so every slot whose text
     * equals the word gets the accent. On a wrong pick it also vibrates and paints every slot
     * whose text equals the chosen one in the error color. With the repeated distractors that
     * bindOtherOptions can produce, picking a repeated word marks all its copies, for example
     * slots 3, 4 and 5 in the four-distractor case.
     */
    private fun highlightOptions(holder: MatchingHolder, s: String, entity: WordEntity, context: Context) {
        Logger.log("setCardsColors $s ${entity.word}")
        val word = entity.word
        if (holder.optionText0.getText().toString() == word) {
            holder.optionText0.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
            holder.optionCard0.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardAccent))
        }
        if (holder.optionText1.getText().toString() == word) {
            holder.optionText1.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
            holder.optionCard1.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardAccent))
        }
        if (holder.optionText2.getText().toString() == word) {
            holder.optionText2.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
            holder.optionCard2.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardAccent))
        }
        if (holder.optionText3.getText().toString() == word) {
            holder.optionText3.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
            holder.optionCard3.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardAccent))
        }
        if (holder.optionText4.getText().toString() == word) {
            holder.optionText4.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
            holder.optionCard4.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardAccent))
        }
        if (holder.optionText5.getText().toString() == word) {
            holder.optionText5.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
            holder.optionCard5.setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.cardAccent))
        }
        if (s != entity.word) {
            ThemeUtils.vibrate(context)
            if (holder.optionText0.getText().toString() == s) {
                holder.optionText0.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
                holder.optionCard0.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_error))
            }
            if (holder.optionText1.getText().toString() == s) {
                holder.optionText1.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
                holder.optionCard1.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_error))
            }
            if (holder.optionText2.getText().toString() == s) {
                holder.optionText2.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
                holder.optionCard2.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_error))
            }
            if (holder.optionText3.getText().toString() == s) {
                holder.optionText3.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
                holder.optionCard3.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_error))
            }
            if (holder.optionText4.getText().toString() == s) {
                holder.optionText4.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
                holder.optionCard4.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_error))
            }
            if (holder.optionText5.getText().toString() == s) {
                holder.optionText5.setTextColor(ContextCompat.getColor(context, R.color.dark_solid_surface_lowest))
                holder.optionCard5.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_error))
            }
        }
    }

    /**
     * Each handler reads its slot's text only at tap time, so checkAnswer sees whatever
     * bindOptions last placed there, even though these handlers are installed before the options
     * are filled.
     */
    private fun setOptionClickListeners(holder: MatchingHolder, entity: WordEntity, context: Context) {
        holder.optionCard0.setOnClickListener { checkAnswer(holder, holder.optionText0.getText().toString(), entity, context) }
        holder.optionCard1.setOnClickListener { checkAnswer(holder, holder.optionText1.getText().toString(), entity, context) }
        holder.optionCard2.setOnClickListener { checkAnswer(holder, holder.optionText2.getText().toString(), entity, context) }
        holder.optionCard3.setOnClickListener { checkAnswer(holder, holder.optionText3.getText().toString(), entity, context) }
        holder.optionCard4.setOnClickListener { checkAnswer(holder, holder.optionText4.getText().toString(), entity, context) }
        holder.optionCard5.setOnClickListener { checkAnswer(holder, holder.optionText5.getText().toString(), entity, context) }
    }

    /**
     * Logs the chosen slot and places the answer there. A new slot is drawn on every bind, so
     * rebinding the same row can move the answer.
     */
    private fun bindGuessCard(holder: MatchingHolder, entity: WordEntity, matching: WordMatching) {
        val guessIndex = randomGuessIndex()
        Logger.log("setupCardGuess $guessIndex")
        bindOptions(holder, guessIndex, entity, matching)
    }

    /**
     * Installs the menu, card-flip and example-speech handlers; the card body and progressText
     * share the same flip logic.
     */
    private fun setCardClickListeners(holder: MatchingHolder, entity: WordEntity, context: Context) {
        holder.closeButton.setOnClickListener {
            CardBinder.showCardMenu(entity, holder, context, fragment)
        }
        holder.progressText.setOnClickListener {
            // With no example0 there is nothing to flip to, so the tap only shows a long toast.
            if (entity.example0 == null) {
                Toast.makeText(context, context.getString(R.string.card_example_not_available), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Flipping is allowed only once optionRow is hidden, which bindDetails does after an
            // answer, and never during a running flip. isExpanded starts as true from bindItem, so
            // the first allowed tap calls flip(true) and sets it to false, and the next tap calls
            // flip(false).
            if (holder.optionRow.getVisibility() != View.VISIBLE && !holder.flipView.isFlipping()) {
                if (holder.isExpanded) {
                    holder.flipView.flip(true)
                    holder.isExpanded = false
                } else {
                    holder.flipView.flip(false)
                    holder.isExpanded = true
                }
            }
        }
        holder.itemView.setOnClickListener {
            if (entity.example0 == null) {
                Toast.makeText(context, context.getString(R.string.card_example_not_available), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if (holder.optionRow.getVisibility() != View.VISIBLE && !holder.flipView.isFlipping()) {
                if (holder.isExpanded) {
                    holder.flipView.flip(true)
                    holder.isExpanded = false
                } else {
                    holder.flipView.flip(false)
                    holder.isExpanded = true
                }
            }
        }
        // Each odd-numbered info view speaks one example, in order from example0 to example4.
        holder.infoText1.setOnClickListener {
            SpeechManager.speakIfPresent(entity.example0)
        }
        holder.infoText3.setOnClickListener {
            SpeechManager.speakIfPresent(entity.example1)
        }
        holder.infoText5.setOnClickListener {
            SpeechManager.speakIfPresent(entity.example2)
        }
        holder.infoText7.setOnClickListener {
            SpeechManager.speakIfPresent(entity.example3)
        }
        holder.infoText9.setOnClickListener {
            SpeechManager.speakIfPresent(entity.example4)
        }
    }

    /**
     * Swaps the list and redraws every row. wordsMatching stays as it is, so the new list must
     * keep its positions aligned with it.
     */
    fun updateWords(words: List<WordEntity>) {
        this.words = words
        notifyDataSetChanged()
    }

    private fun bindItem(holder: MatchingHolder, position: Int) {
        val context = holder.itemView.context
        val matching = wordsMatching[position]
        val word = words[position]
        holder.colorAttr = R.attr.cardMatchingColor
        holder.titleText?.setLines(2)
        holder.titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        holder.titleText?.setTextColor(
            ContextCompat.getColor(
                fragment.requireActivity(),
                ThemeUtils.getThemeColorRes(fragment.requireActivity(), R.attr.cardTitleTextColor)
            )
        )
        holder.optionRow.setVisibility(View.VISIBLE)
        holder.hintText.setVisibility(View.GONE)
        holder.isExpanded = true
        holder.isAnswered = false
        resetCardColors(holder, context)
        bindWordText(holder, word, context)
        CardBinder.bindWordTranslated(holder, word)
        CardBinder.bindLevelLabel(holder, word, context)
        CardBinder.bindExamples(holder, word, false, context)
        CardBinder.bindBadge(holder, word)
        CardBinder.bindKind(holder, word, context)
        CardBinder.bindOriginAndType(holder, word)
        CardBinder.bindDefinition(holder, word, false)
        CardBinder.bindDefinitionTranslated(holder, word, false)
        CardBinder.bindSimpleSoundButtons(holder, word)
        CardBinder.bindLabels(holder, word, currentCategory, context)
        CardBinder.clearSelection(holder)
        setCardClickListeners(holder, word, context)
        CardBinder.bindShareClick(holder, word, fragment.requireActivity(), context)
        setOptionClickListeners(holder, word, context)
        bindGuessCard(holder, word, matching)
        // These detail views stay hidden until bindDetails shows the ones an answered card needs.
        holder.infoText11.setVisibility(View.GONE)
        holder.progressText.setVisibility(View.INVISIBLE)
        holder.thumbImage.setVisibility(View.INVISIBLE)
        holder.actionButton.setVisibility(View.INVISIBLE)
        holder.timeText.setVisibility(View.INVISIBLE)
        holder.badgeText.setVisibility(View.INVISIBLE)
        holder.statusText.setVisibility(View.INVISIBLE)
        holder.dividerBottom.setVisibility(View.INVISIBLE)
        holder.checkAnimation.setVisibility(View.INVISIBLE)
        holder.starAnimation.setVisibility(View.INVISIBLE)
        CardBinder.bindImage(holder, word, context, true)
        // Called with the defaults, so the back view starts in question state and a tap on it
        // reports 0 for the word.
        setAnswerState(holder, word, context)
    }

    /**
     * Every row uses the same flip-card layout, which holds both the option grid and the detail
     * views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchingHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_flip, parent, false)
        return MatchingHolder(view)
    }

    /**
     * The count comes from words alone, and bindItem reads wordsMatching at the same positions.
     */
    override fun getItemCount(): Int {
        return words.size
    }

    override fun onBindViewHolder(holder: MatchingHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Looks up the option row, the six option cards and their texts, and the back-view parts once
     * per inflated view, so each bind only updates them.
     */
    class MatchingHolder(view: View) : ResultItemHolder(view) {
        val optionRow: LinearLayout = view.findViewById(R.id.option_row)
        val resultLabel: TextView = view.findViewById(R.id.result_label)
        val flipBack: LinearLayout = view.findViewById(R.id.compact_layout)
        val flipHint: View = view.findViewById(R.id.flip_hint)
        val optionCard0: CardView = view.findViewById(R.id.option_card_0)
        val optionCard1: CardView = view.findViewById(R.id.option_card_1)
        val optionCard2: CardView = view.findViewById(R.id.option_card_2)
        val optionCard3: CardView = view.findViewById(R.id.option_card_3)
        val optionCard4: CardView = view.findViewById(R.id.option_card_4)
        val optionCard5: CardView = view.findViewById(R.id.option_card_5)
        val optionText0: TextView = view.findViewById(R.id.option_text_0)
        val optionText1: TextView = view.findViewById(R.id.option_text_1)
        val optionText2: TextView = view.findViewById(R.id.option_text_2)
        val optionText3: TextView = view.findViewById(R.id.option_text_3)
        val optionText4: TextView = view.findViewById(R.id.option_text_4)
        val optionText5: TextView = view.findViewById(R.id.option_text_5)
        /**
         * Backs isAnswered. It is true from the first option tap until the answer coroutine ends,
         * and bindItem resets it to false.
         */
        private var answered: Boolean = false

        var isAnswered: Boolean
            get() = answered
            set(answered) {
                this.answered = answered
            }
    }
}
