/*
 * Runs a spelling review list in which each row is a word card that the user must spell from
 * on-screen letter keys before the card's details are shown. onBindViewHolder resets the row,
 * binds the card content through CardBinder, hides the detail labels, builds the answer slots and
 * keys in bindLetterButtons, and starts the action button in its cancel state. A TextWatcher
 * copies the typed text into the slots and calls checkAnswer once key taps have filled them or the
 * text overflows them; the keyboard's send action also calls it. checkAnswer reports the outcome
 * to the ReviewFragment, shows the details through bindDetails, and turns the action button into a
 * next button that works with a delayed coroutine to end the word through
 * fragment.onWordCompleted. Per-row state such as isInputActive, the added key views and the
 * current watcher lives on WordViewHolder, so a recycled row can be cleared and rebuilt.
 */
package app.matching

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.congrats.ResultItemHolder

import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.SpeechManager
import com.pelreria.data.model.WordMatching
import com.pelreria.util.CardBinder
import com.pelreria.features.review.ReviewFragment
import com.pelreria.util.LanguageUtils
import com.pelreria.util.SoundPlayer
import com.pelreria.util.ThemeUtils

import logging.Logger

import net.crizin.KoreanRomanizer
import net.crizin.KoreanCharacter

/**
 * Each row reads words and wordsMatching at the same position, so wordsMatching must hold at least
 * as many entries as words, which alone sets the row count.
 */
class WordListAdapter2(
    private val fragment: ReviewFragment,
    private val wordsMatching: List<WordMatching>,
    words: List<WordEntity>,
    private val currentCategory: String,
) : RecyclerView.Adapter<WordListAdapter2.WordViewHolder>() {

    // Custom setter for the words property that calls notifyDataSetChanged when the list is updated
    var words: List<WordEntity> = words
        set(value) {
            // wordsMatching is not replaced along with words, so new entries pair with the
            // existing matching list by position.
            field = value
            notifyDataSetChanged()
        }


    /**
     * Ends the attempt for one row: hides the answer slots, shows the target word in titleText,
     * disables the input and shows the romanized hint when "display_roman" is on (default true).
     * It is reached from the text watcher and from the keyboard send action, and it reports the
     * outcome to the fragment before any delayed work starts.
     */
    private fun checkAnswer(holder: WordViewHolder, entity: WordEntity, context: Context) {
        holder.answerRow.visibility = View.GONE
        holder.titleText?.visibility = View.VISIBLE
        holder.titleText?.text = entity.word

        ThemeUtils.applyTheme(fragment.hostActivity)

        holder.inputField.isEnabled = false

        if (!PreferencesManager.getBoolean("display_roman", true)) {
            holder.hintText.visibility = View.GONE
            holder.footerText.visibility = View.GONE
        } else {

            val romanized = KoreanRomanizer.romanize(
                entity.word,
                KoreanCharacter.ConsonantAssimilation.Progressive
            )

            holder.hintText.visibility = View.VISIBLE
            holder.footerText.visibility = View.VISIBLE
            holder.hintText.text = context.getString(R.string.word_weight_value, romanized)
            holder.footerText.text = context.getString(R.string.word_weight_value, romanized)

        }

        // Trimming drops spaces from the space key only at the ends, so "ab " matches "ab" but
        // inner spaces still count against the word.
        if (holder.inputField.text.toString().trim() == entity.word) {
            fragment.onCorrectAnswer(entity)
            SoundPlayer.getInstance(context).playSuccessSound()
            holder.titleText?.setTextColor(fragment.hostActivity.getColor(ThemeUtils.getThemeColorRes(fragment.hostActivity, R.attr.colorBrightText)))
            // On Main the coroutine shows the details, speaks the word, waits one second and then
            // completes the word with score 1, so a correct answer advances by itself unless the
            // action button cancels the job first.
            val job = GlobalScope.launch(Dispatchers.Main) {

                bindDetails(holder, entity, context)

                SpeechManager.speakWord(entity, holder.starAnimation)
                delay(1000)
                fragment.onWordCompleted(entity, 1)

            }
            // Passing the job lets the next button cancel the pending auto-advance, or do nothing
            // once the job has already completed the word.
            bindActionButton(holder, entity, context, true, true, job)

        } else {
            fragment.onWrongAnswer(entity)
            SoundPlayer.getInstance(context).playFailSound()
            ThemeUtils.vibrate(context)
            // Length of the raw, untrimmed input, so the spans below cover everything typed,
            // including spaces.
            val length = holder.inputField.text.toString().length
            // Example: input "abx" and word "abc" give "abx abc"; the first 3 characters turn
            // orange, struck through and half size, while the word after the space keeps normal
            // styling.
            val spannable = SpannableStringBuilder(holder.inputField.text.toString() + " " + entity.word)
            holder.titleText?.setTextColor(ContextCompat.getColor(fragment.hostActivity, ThemeUtils.getThemeColorRes(fragment.hostActivity, R.attr.colorBrightText)))
            val color1 = fragment.hostActivity.getColor(R.color.colorOrangeDark)
            spannable.setSpan(ForegroundColorSpan(color1), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(0.5f), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Stops the watcher from filling slots, so later text changes in this row cannot
            // trigger another check.
            holder.isInputActive = false
            holder.titleText?.text = spannable

            bindDetails(holder, entity, context)
            // Unlike the correct path, this job only speaks the word after one second and never
            // completes it; the user moves on with the action button, which completes the word
            // with score 0.
            val job = GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                SpeechManager.speakWord(entity, holder.starAnimation)
            }
            bindActionButton(holder, entity, context, true, false, job)

            // bindDetails runs a second time here, after the action button is rebound.
            bindDetails(holder, entity, context)

        }


    }

    /**
     * Switches the card from its spelling face to its detail face: hides frontLayout, rebinds the
     * image and shows the time, difficulty row, badge, labels and check animation that hideLabels
     * hid. The score text follows "display_difficulty" (default true). The value returned by
     * CardBinder.bindImage is passed on to CardBinder.updateFrame.
     */
    private fun bindDetails(
        holder: WordViewHolder,
        entity: WordEntity,
        context: Context
    ) {
        // Hiding frontLayout also lets the item click in bindClickListeners flip the card, since
        // that click is ignored while this layout is visible.
        holder.frontLayout.visibility = View.GONE

        val displayScorePreference = PreferencesManager.getBoolean("display_difficulty", true)
        val hasProgressBar = CardBinder.bindImage(holder, entity, context, true)
        holder.timeText.visibility = View.VISIBLE
        if (!displayScorePreference) {
            holder.scoreText.visibility = View.GONE
        }else {
            holder.scoreText.visibility = View.VISIBLE
        }
        holder.difficultyRow.visibility = View.VISIBLE

        CardBinder.bindBadge(holder, entity)
        CardBinder.bindLabels(holder, entity, currentCategory, holder.itemView.context)
        holder.checkAnimation.visibility = View.VISIBLE
        CardBinder.updateFrame(holder, entity, false, hasProgressBar)
    }

    /**
     * Hides the detail views while the word is being spelled. infoText11 is GONE and gives up its
     * space, while the others are INVISIBLE so the card keeps its layout; bindDetails shows
     * several of them again.
     */
    private fun hideLabels(holder: WordViewHolder) {

        holder.infoText11.visibility = View.GONE
        holder.progressText.visibility = View.INVISIBLE
        holder.thumbImage.visibility = View.INVISIBLE
        holder.actionButton.visibility = View.INVISIBLE
        holder.timeText.visibility = View.INVISIBLE
        holder.badgeText.visibility = View.INVISIBLE
        holder.difficultyRow.visibility = View.INVISIBLE
        holder.scoreText.visibility = View.INVISIBLE
        holder.answerText.visibility = View.INVISIBLE
        holder.questionText.visibility = View.INVISIBLE
        holder.checkAnimation.visibility = View.INVISIBLE

    }

    override fun getItemCount(): Int {
        return words.size
    }

    /**
     * Rebuilds the spelling UI for one row: one "_" slot per token of the word in answerRow, up to
     * ten letter keys split over two rows, and a TextWatcher that copies the input into the slots.
     * Holders are recycled, so the views and watcher from the previous bind are removed first;
     * otherwise keys would pile up and an old watcher would still check its earlier word.
     */
    private fun bindLetterButtons(
        holder: WordViewHolder,
        entity: WordEntity,
        matching: WordMatching,
        context: Context,
    ) {
        // The field stays transparent (alpha 0 below) and has no cursor; the slot buttons display
        // its content instead.
        holder.inputField.setCursorVisible(false)
        holder.keyboardViews.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        holder.keyboardViews.clear()
        // The old watcher holds the previous entity and slots, so it must be detached before the
        // new one is added.
        holder.inputWatcher?.let { holder.inputField.removeTextChangedListener(it) }

        //dynamic load keyboard

        val allTokens = hashSetOf<String>() //all the characters
        // The key pool is the union of the token sets of every word in this row's matching list;
        // as a HashSet it holds each token once.
        for (w in matching.matching) {
            allTokens.addAll( CardBinder.buildCharSet(w))
        }

        val wordTokens = CardBinder.buildCharList(entity)
        val wordSize = wordTokens.size
        Logger.writer.write("TOKEN SIZE ALL ${allTokens.size}")
        Logger.writer.write("TOKEN SIZE WORD $wordSize FOR WORD ${entity.word}")
        // Distractors exclude every token of the target word, so each key shows a distinct token
        // and the word's tokens are added afterwards. If the word has ten or more tokens, no
        // distractors are added.
        allTokens.removeAll(wordTokens.toSet())
        // Example: with 3 word tokens and 12 remaining distractors, the first 7 distractors in set
        // iteration order are kept and the 3 word tokens are appended, giving 10 keys; with 12
        // word tokens maxOf gives 0 distractors and the 12 word tokens become the keys.
        Logger.writer.write("TOKEN SIZE ALL REMOVED ${allTokens.size}")
        // other tokens fill the keyboard up to 10 keys together with the word's own tokens
        val responseAdditional = allTokens.toList().subList(0, minOf(allTokens.size, maxOf(0, 10 - wordSize))).toMutableList()
        Logger.writer.write("TOKEN SIZE ALL LIST ${responseAdditional.size}")
        // Word tokens follow the distractors in the order buildCharList returns, so a letter
        // repeated in the word gets one key for each occurrence.
        responseAdditional.addAll(wordTokens)
        Logger.writer.write("TOKEN SIZE ALL LIST++ ${responseAdditional.size}")

        // Adds one equally weighted slot to answerRow, records it in keyboardViews for removal on
        // the next bind, and returns it so the watcher can write into it.
        fun addAnswerButton(i: Int):Button {
            Logger.writer.write("DRAW ----- ${i}")
            val button = Button(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f //weight
            )
            val marginLeft = if (i == 0) 0 else ThemeUtils.dpToPx(2)
            // The right margin is dropped for the last slot and also at index 5.
            val marginRight = if ((wordSize - 1) == i || i == 5) 0 else ThemeUtils.dpToPx(2)
            params.setMargins(marginLeft, 0, marginRight, 0)
            button.layoutParams = params
            button.text = "_"
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            button.background =  ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(fragment.hostActivity, R.attr.rectangle_theme_button))
            holder.answerRow.addView(button)
            holder.keyboardViews.add(button)
            return button
        }

        holder.answerRow.visibility = View.VISIBLE
        holder.inputField.visibility = View.VISIBLE
        holder.titleText?.visibility = View.GONE
        holder.inputField.alpha = 0f

        // Number of filled slots, set by the watcher; the backspace key clears the whole field
        // while it is 0.
        var value = 0

        val answerButtons = mutableListOf<Button>()
        for (i in 0..<wordSize) {
            val button = addAnswerButton(i)
            answerButtons.add(button)
        }
        // Pads short words with invisible spacers of decreasing weight. Example: with 3 slots the
        // loop adds spacers of weight 2 and 1, so the row's total weight is 6 and the slots take
        // half of it; with 5 or more slots the range is empty.
        for (i in (5 - wordSize) downTo 1) {
            val blankView = View(context)
            blankView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, // Width of the blank space
                LinearLayout.LayoutParams.MATCH_PARENT, // Height of the blank space
                i.toFloat() // Weight: this affects the distribution of the space
            )
            blankView.visibility = View.INVISIBLE
            holder.answerRow.addView(blankView)
            holder.keyboardViews.add(blankView)
        }

        // Set by letter and space taps and reset after every text change, so automatic checking
        // only follows a tap, not typing on the system keyboard.
        var clicked = false
        // Here value is the token text and shadows the slot counter above. Keys 0 to 4 go to the
        // first row and the rest to the second, with no margin on the outer edge of either row.
        responseAdditional.toList().forEachIndexed { index, value ->
            val button = Button(context)
            val lin = if (index < 5) holder.firstLetterRow else holder.secondLetterRow
            val marginLeft = if (index == 0 || index == 5) 0 else ThemeUtils.dpToPx(5)
            val marginRight = if ((responseAdditional.lastIndex) == index || index == 4) 0 else ThemeUtils.dpToPx(5)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f //weight
            )
            params.setMargins(marginLeft, 0, marginRight, 0)
            button.layoutParams = params
            button.text = value
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            button.background =  ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(fragment.hostActivity, R.attr.rectangle_theme_button_dark))

            // setText fires the watcher, which fills the next slot and may check the answer.
            button.setOnClickListener {
                clicked = true
                holder.inputField.setText(holder.inputField.text.toString() + value)
            }
            lin.addView(button)
            holder.keyboardViews.add(button)
        }


        // Removes the last character by index, or clears the field when no slot counts as filled.
        holder.backspaceButton.setOnClickListener {
            val text = holder.inputField.text.toString()
            if (text.isEmpty() || value == 0) {
                holder.inputField.setText( "" )
            }else{
                holder.inputField.setText( text.subSequence(0, text.lastIndex))
            }
        }
        holder.hideKeyboardButton.setOnClickListener {
            ThemeUtils.hideKeyboard(fragment.hostActivity, holder.inputField)
        }
        // A space is appended as an ordinary character, so it fills a slot and counts toward the
        // length check.
        holder.spaceButton.setOnClickListener {
            clicked = true
            holder.inputField.setText( holder.inputField.text.toString() + " " )
        }


        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Keeps the hidden cursor at the end so new characters always append.
            override fun afterTextChanged(s: Editable?) {
                holder.inputField.setSelection(holder.inputField.text.length)
            }
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

                // Redraws every slot from the full text on each change, so deletions clear slots
                // too. Example: with 3 slots, "abcd" fills a, b and c, and the fourth character
                // marks the row inactive and checks the answer.
                if (holder.isInputActive) {
                    answerButtons.forEach { v -> v.text = "_" }
                    var valueUs = 0
                    for(i in 0..< text.length) {
                        val c = text[i]
                        Logger.writer.write("---${c}")
                        if(valueUs >= answerButtons.size) {
                            Logger.writer.write("too much---${c}")
                            holder.isInputActive = false
                            checkAnswer(holder, entity, context)
                            break
                        } else {
                            answerButtons[valueUs++].text = "$c"
                        }
                    }
                    // Written from inside the watcher so the backspace handler sees the latest
                    // count.
                    value = valueUs
                }

                // After a tap, checks once the text is at least as long as the slot count; the
                // isInputActive test stops a second check after the overflow path.
                if(holder.isInputActive && clicked && text.length >= wordSize) {
                    checkAnswer(holder, entity, context)
                }
                // Reset so a later change from backspace, setText("") or system keyboard typing
                // does not check automatically.
                clicked = false

            }
        }
        // Kept on the holder so the next bind can detach it.
        holder.inputField.addTextChangedListener(watcher)
        holder.inputWatcher = watcher

    }

    /**
     * Prepares a recycled row for a fresh attempt at the word at this position. Input state is
     * reset and the field cleared before bindLetterButtons installs the new watcher, hideLabels
     * runs after the content bindings so its hidden state is the one shown while spelling, and the
     * action button starts in its cancel state with no job.
     */
    override fun onBindViewHolder(holder: WordViewHolder, position0: Int) {

        val context = holder.itemView.context
        val entity = words[position0] // Get the WordEntity object for the current position
        val matching = wordsMatching[position0]

        // Turns slot filling back on, since checkAnswer or the overflow path turned it off for the
        // word this holder showed before.
        holder.isInputActive = true
        holder.frontLayout.visibility = View.VISIBLE
        // The previous watcher, if any, is still attached here; clicked is false at this point, so
        // it only resets its old slots, which are removed afterwards.
        holder.inputField.setText("")
        holder.inputField.setTextColor(ContextCompat.getColor(fragment.hostActivity,ThemeUtils.getThemeColorRes(fragment.hostActivity, R.attr.colorBrightText)))


        holder.inputField.isEnabled = true
        // With isExpanded true, the next flip from progressText or the item click calls flip(true)
        // and sets it to false.
        holder.isExpanded = true

        holder.colorAttr = R.attr.colorBackground

        bindInput(holder, entity, context)

        CardBinder.bindWordTranslated(holder, entity)
        CardBinder.bindLevelLabel(holder, entity, context)
        CardBinder.bindExamples(holder, entity, false, context)
        CardBinder.bindBadge(holder, entity)
        CardBinder.bindKind(holder, entity, context)
        CardBinder.bindOriginAndType(holder, entity)
        CardBinder.bindDefinition(holder, entity, false)
        CardBinder.bindDefinitionTranslated(holder, entity, false)
        CardBinder.bindSimpleSoundButtons(holder, entity)
        CardBinder.bindLabels(holder, entity, currentCategory, context)

        CardBinder.clearSelection(holder)
        bindClickListeners(holder, entity, context)
        CardBinder.bindShareClick(holder, entity, fragment.hostActivity, context)

        bindKind(holder, entity, context)
        CardBinder.bindImage(holder, entity, context, false, true)

        hideLabels(holder)
        bindLetterButtons(holder, entity, matching, context)

        // visible=false selects the cancel style; a tap completes the word with score 0, since
        // there is no job yet.
        bindActionButton(holder, entity, context, false, false, null)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_word_matching, parent, false)
        return WordViewHolder(view)
    }

    /**
     * Shows the localized kind label when "display_kind" is on (default true); otherwise hides the
     * kind view.
     */
    private fun bindKind(
        holder: WordViewHolder,
        entity: WordEntity,
        context: Context,
    ) {
        // Display kind

        val displayKindPreference =
            PreferencesManager.getBoolean("display_kind", true)
        if (displayKindPreference) {
            holder.kindView.text = LanguageUtils.kindLabel(context, entity.kind)
        }else{
            holder.kindView.visibility = View.GONE
        }
    }

    /**
     * Styles and wires the action area. The visible flag chooses between the next style (themed
     * action background, white label, hidden divider) and the cancel style (no background,
     * primary-colored label, visible divider); the view's own visibility is not changed. Each tap
     * handler ends the word through fragment.onWordCompleted, except when the guard below skips
     * it.
     */
    private fun bindActionButton(
        holder: WordViewHolder,
        entity: WordEntity,
        context: Context,
        visible: Boolean,
        correct: Boolean,
        job: Job?
    ) {
        if (visible) {

            holder.actionLabel.text = context.getString(R.string.next_accent)

            holder.actionContainer.background = ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, R.attr.rectangle_theme_action))
            holder.actionLabel.setTextColor(ContextCompat.getColor(context, R.color.colorWhiteForButton))
            holder.actionDivider.visibility = View.INVISIBLE

            holder.actionContainer.setOnClickListener {
                // For a correct answer whose job has already completed, the job has reported the
                // word, so the tap does nothing. Otherwise the job is cancelled first, so its
                // pending completion does not run, and the word is completed with 1 if correct and
                // 0 if wrong.
                if (!(correct && job?.isCompleted == true)) {
                    job?.cancel()
                    fragment.onWordCompleted(entity, if(correct) 1 else 0)
                }
            }
        } else {


            holder.actionContainer.background = null
            holder.actionLabel.setTextColor(ContextCompat.getColor(context, ThemeUtils.getThemeColorRes(context, R.attr.colorPrimary)))
            holder.actionLabel.text = context.getString(R.string.cancel)

            holder.actionDivider.visibility = View.VISIBLE
            // Cancelling completes the word with score 0.
            holder.actionContainer.setOnClickListener {
                job?.cancel()
                fragment.onWordCompleted(entity, 0)
            }
        }
    }

    private fun bindClickListeners(
        holder: WordViewHolder,
        entity: WordEntity,
        context: Context,
    ) {

        holder.closeButton.setOnClickListener {
            CardBinder.showCardMenu(entity, holder, context, fragment)
        }

        // When example0 is null a tip toast is shown and no flip happens. A flip already in
        // progress is ignored, and isExpanded sets the direction of the next flip.
        holder.progressText.setOnClickListener {
            if(entity.example0 == null) {
                Toast.makeText(context, context.getString(R.string.enter_tip), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            if (holder.flipView.isFlipping()) return@setOnClickListener
            if (holder.isExpanded) {
                holder.flipView.flip(true)
                holder.isExpanded = false
            }else{
                holder.flipView.flip(false)
                holder.isExpanded = true
            }
        }
        holder.itemView.setOnClickListener {
            if(entity.example0 == null) {
                Toast.makeText(context, context.getString(R.string.enter_tip), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The item click only flips once frontLayout is hidden, which bindDetails does after
            // the answer is checked.
            if (holder.frontLayout.visibility == View.VISIBLE) return@setOnClickListener
            if (holder.flipView.isFlipping()) return@setOnClickListener
            if (holder.isExpanded) {
                holder.flipView.flip(true)
                holder.isExpanded = false
            }else{
                holder.flipView.flip(false)
                holder.isExpanded = true
            }
        }

        // Set click listeners for the TextViews

        // Set click listeners for the TextViews
        holder.infoText1.setOnClickListener {
            // infoText1, 3, 5, 7 and 9 speak example0 through example4 in that order.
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
        holder.infoText9.setOnClickListener{
            SpeechManager.speakIfPresent(entity.example4)
        }

    }

    /**
     * The keyboard's send action checks the answer at any length, unlike the watcher, which waits
     * for enough tapped characters; other actions return false so default handling continues.
     * tagText also gets the target word.
     */
    private fun bindInput(
        holder: WordViewHolder,
        entity: WordEntity,
        context: Context,
    ){
        holder.inputField.setOnEditorActionListener{ textView: TextView?, i: Int, keyEvent: KeyEvent? ->
            if(i == EditorInfo.IME_ACTION_SEND) {
                checkAnswer(holder, entity, context)
                return@setOnEditorActionListener true
            }
            false
        }

        holder.tagText.text = entity.word
    }

    /**
     * Holds the spelling views and the per-row state for one card; the view references are looked
     * up once from the inflated item_word_matching layout.
     */
    class WordViewHolder(view: View) : ResultItemHolder(view) {
        var frontLayout: RelativeLayout = view.findViewById(R.id.card_front_layout)
            private set
        var kindView: TextView = view.findViewById(R.id.kind_text)
            private set
        var difficultyRow: LinearLayout = view.findViewById(R.id.stats_row)
            private set
        val inputField: EditText = view.findViewById(R.id.letter_input)
        var actionLabel: TextView = view.findViewById(R.id.action_label)
            private set
        var actionContainer: LinearLayout = view.findViewById(R.id.action_container)
            private set
        var actionDivider: View = view.findViewById(R.id.action_divider)
            private set
        /**
         * Switches the watcher on and off: true while the user spells, false after a wrong answer
         * or an overflow.
         */
        var isInputActive = true
        var answerRow: LinearLayout = view.findViewById(R.id.word_answer_row)
            private set
        var firstLetterRow: LinearLayout = view.findViewById(R.id.word_letters_row1)
            private set
        var secondLetterRow: LinearLayout = view.findViewById(R.id.word_letters_row2)
            private set
        var spaceButton: Button = view.findViewById(R.id.space_button)
            private set
        var backspaceButton: Button = view.findViewById(R.id.clear_button)
            private set
        var hideKeyboardButton: Button = view.findViewById(R.id.letter_keyboard_hide)
            private set
        /**
         * Slots, spacers and letter keys added by bindLetterButtons, kept so the next bind can
         * remove them from their parents.
         */
        val keyboardViews = mutableListOf<View>()
        /**
         * The watcher from the last bind, detached before a new one is attached.
         */
        var inputWatcher: TextWatcher? = null
    }

}
