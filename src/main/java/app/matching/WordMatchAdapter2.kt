/*
 * Shows one spelling card per word: the user rebuilds the word by tapping letter tokens, which
 * mixes the word's own characters with distractors taken from the matching set, and the card is
 * then checked and revealed. Binding first resets the holder and fills the card through
 * CardBinder, then bindTokens builds the slot and token buttons and installs a TextWatcher on a
 * transparent answerInput that holds the answer. Text changes fill the slots and call checkAnswer
 * once enough characters were tapped or the slots overflow. checkAnswer reports correct or wrong
 * to the fragment, switches the card to its answered layout and rewires the action bar through
 * bindChoiceButtons. The words and wordsMatching lists are read by the same position, and setWords
 * replaces both together.
 */
package app.matching

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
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
import androidx.core.view.isVisible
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
import com.pelreria.util.ReviewWords
import com.pelreria.util.SoundPlayer
import com.pelreria.util.ThemeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min
import logging.Logger
import net.crizin.KoreanCharacter.ConsonantAssimilation
import net.crizin.KoreanRomanizer

/**
 * Position i reads words[i] and wordsMatching[i] while getItemCount uses only words.size, so
 * wordsMatching must have at least as many entries as words.
 */
class WordMatchAdapter2(private var fragment: ReviewFragment,
                        private var wordsMatching: List<WordMatching>,
                        private var words: List<WordEntity>,
                        private var currentCategory: String) :
    RecyclerView.Adapter<WordMatchAdapter2.WordViewHolder>() {

    fun getWords(): List<WordEntity> = words

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): WordViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_word_card_match, parent, false)
        return WordViewHolder(view)
    }

    /**
     * Holders are recycled, so every piece of per-answer state (input text, enabled flag,
     * isFlipped, isExpanded, colors, visibilities) is reset here before anything else is bound.
     */
    override fun onBindViewHolder(holder: WordViewHolder, i: Int) {
        val context: Context = holder.itemView.context
        val entity = words[i]
        val matching = wordsMatching[i]
        // isFlipped set to true re-arms the TextWatcher so it fills slots and can check again;
        // checkAnswer or a slot overflow clears it.
        holder.isFlipped = true

        // On a recycled holder this still runs the previous binding's watcher, which only blanks
        // its old slots because empty text fills nothing and no token tap is pending.
        holder.answerInput.setText("")

        holder.answerInput.setTextColor(ThemeUtils.themeColor(fragment.requireContext(), R.attr.colorOnSurface))
        holder.answerInput.isEnabled = true
        holder.answerInput.requestFocus()

        holder.colorAttr = R.attr.cardBackgroundNeutralInput
        holder.isExpanded = true

        bindInput(holder, entity, context)
        CardBinder.bindWordTranslated(holder, entity)
        CardBinder.bindLevelLabel(holder, entity, context)
        CardBinder.bindExamples(holder, entity, isChinese = false, context)
        CardBinder.bindBadge(holder, entity)
        CardBinder.bindKind(holder, entity, context)
        CardBinder.bindOriginAndType(holder, entity)
        CardBinder.bindDefinition(holder, entity, isChinese = false)
        CardBinder.bindDefinitionTranslated(holder, entity, isChinese = false)
        CardBinder.bindSimpleSoundButtons(holder, entity)
        CardBinder.bindLabels(holder, entity, currentCategory, context)
        CardBinder.clearSelection(holder)
        bindClickListeners(holder, entity, context)
        CardBinder.bindShareClick(holder, entity, fragment.requireActivity(), context)

        bindInput(holder, entity, context)
        bindKind(holder, entity, context)
        CardBinder.bindImage(holder, entity, context, true)

        //REMOVE SCORE OBJECT
        holder.scoreText.visibility = View.GONE
        holder.progressText.visibility = View.INVISIBLE

        //HIDDEN BY DEFAULT
        holder.thumbImage.visibility = View.INVISIBLE
        holder.actionButton.visibility = View.INVISIBLE
        holder.timeText.visibility = View.INVISIBLE
        holder.badgeText.visibility = View.INVISIBLE

        holder.headerLayout.visibility = View.INVISIBLE
        holder.infoText2.visibility = View.INVISIBLE

        holder.answerText.visibility = View.INVISIBLE
        holder.questionText.visibility = View.INVISIBLE
        holder.checkAnimation.visibility = View.INVISIBLE


        // bindDifficulty switches to the answered layout and makes timeText, headerLayout,
        // checkAnimation and possibly infoText2 visible again, overriding the hiding above.
        bindDifficulty(holder, entity, context)

        bindHideAnswerViews(holder)
        // Must run after bindDifficulty: it shows translationLabel and solvedPanel again and hides
        // hintPanel, so the card ends up in its unanswered state.
        bindTokens(holder, entity, matching, context)
        // Unanswered state: the action bar offers skipping, and a tap reports the word with value
        // 0 and no pending job.
        bindChoiceButtons(holder, entity, context, right = false)
    }

    override fun getItemCount(): Int = words.size

    /**
     * Both lists are swapped before one full refresh, so no bind sees a new words list with an old
     * matching list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setWords(words: List<WordEntity>, wordsMatching: List<WordMatching>) {
        this.words = words
        this.wordsMatching = wordsMatching
        notifyDataSetChanged()
    }

    class WordViewHolder(view: View) : ResultItemHolder(view) {

        val headerLayout: LinearLayout = view.findViewById(R.id.headerLayout)
        val actionLabel: TextView = view.findViewById(R.id.actionLabel)
        val actionBar: LinearLayout = view.findViewById(R.id.actionBar)
        val actionDivider: View = view.findViewById(R.id.actionDivider)
        val hintPanel: RelativeLayout = view.findViewById(R.id.hintPanel)
        val solvedPanel: RelativeLayout = view.findViewById(R.id.solvedPanel)
        val kindLabel: TextView = view.findViewById(R.id.kindLabel)

        /**
         * True while the answer is still being entered; onTextChanged only fills slots and checks
         * while it is set.
         */
        var isFlipped: Boolean = true

        val tokenRowTop: LinearLayout = view.findViewById(R.id.tokenRowTop)
        val tokenRowLeft: LinearLayout = view.findViewById(R.id.tokenRowLeft)
        val tokenRowRight: LinearLayout = view.findViewById(R.id.tokenRowRight)

        val hintButton: Button = view.findViewById(R.id.hintButton)
        val clearButton: Button = view.findViewById(R.id.clearButton)
        val answerInput: EditText = view.findViewById(R.id.answerInput)

        val translationLabel: TextView = view.findViewById(R.id.translationLabel)
        val clearAllButton: Button = view.findViewById(R.id.clearAllButton)

        /**
         * Kept so the next bind can remove this watcher; otherwise a recycled holder would pile up
         * watchers that check against earlier words.
         */
        var textWatcher: TextWatcher? = null
    }

    //HANDLERS
    private fun checkAnswer(holder: WordViewHolder, entity: WordEntity, context: Context) {
        // Reveals the word in titleText in place of the slot row and locks the input before
        // comparing, so no further typing changes the result.
        holder.tokenRowTop.visibility = View.GONE
        holder.titleText?.visibility = View.VISIBLE
        holder.starAnimation.visibility = View.VISIBLE
        holder.titleText?.text = entity.word
        ThemeUtils.applyTheme(fragment.requireActivity())
        holder.answerInput.isEnabled = false
        CardBinder.bindLabels(holder, entity, currentCategory, context)

        if (!PreferencesManager.getBoolean("display_roman", true)) {
            holder.hintText.visibility = View.GONE
            holder.footerText.visibility = View.GONE
        } else {
            // The word is romanized with progressive consonant assimilation, and the same
            // formatted text goes to both hintText and footerText.
            val roman = KoreanRomanizer.romanize(entity.word, ConsonantAssimilation.Progressive)
            holder.hintText.visibility = View.VISIBLE
            holder.footerText.visibility = View.VISIBLE
            holder.hintText.text = context.getString(R.string.roman_format, roman)
            holder.footerText.text = context.getString(R.string.roman_format, roman)
        }

        // Only leading and trailing whitespace is dropped; spaces added inside by the hint button
        // stay, and the comparison is exact and case sensitive.
        val answer = holder.answerInput.text.toString().trim()
        Logger.writer.log("ORIGINAL=" + entity.word + "\$\$\$\$\$" + answer + "\$\$\$\$\$")

        if (answer == entity.word) {
            fragment.onWordCorrect(entity)
            SoundPlayer.getInstance(context).playSuccessSound()
            holder.titleText?.setTextColor(
                fragment.requireContext()
                    .getColor(ThemeUtils.getThemeColorRes(fragment.requireContext(), R.attr.colorOnSurface))
            )
            // Correct answer: the job starts at once, switches the card to the answered layout,
            // speaks the word and reports it with 1 after one second; reverse = true gives the
            // action bar the same value 1, so an early tap cancels the job and reports at once.
            bindChoiceButtons(
                holder, entity, context, right = true, reverse = true,
                job = GlobalScope.launch(Dispatchers.Main) {
                    bindDifficulty(holder, entity, context)
                    SpeechManager.speakWord(entity, holder.starAnimation)
                    delay(1000)
                    fragment.onWordDone(entity, 1)
                }
            )
        } else {
            // Wrong answer: the fragment is never told the word is done automatically; the job
            // only speaks the word after one second, and the action bar reports 0 and cancels that
            // speech if tapped first.
            fragment.onWordWrong(entity)
            SoundPlayer.getInstance(context).playFailSound()
            val job = GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                SpeechManager.speakWord(entity, holder.starAnimation)
            }
            ThemeUtils.vibrate(context)
            bindChoiceButtons(holder, entity, context, right = true, reverse = false, job = job)

            //strike the wrong answer and show the right word after it
            val length = holder.answerInput.text.toString().length
            // Typed text and correct word joined by a space; for input "abc" and word "abd" the
            // text is "abc abd" and the spans below cover 0..3.
            val text = "${holder.answerInput.text} ${entity.word}"
            val builder = SpannableStringBuilder(text)
            holder.titleText?.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    ThemeUtils.getThemeColorRes(fragment.requireContext(), R.attr.colorOnSurface)
                )
            )
            val color = fragment.requireContext().getColor(R.color.wrong_answer)
            // length is taken from the untrimmed input, which is also the untrimmed prefix of
            // text, so the spans cover exactly what the user typed.
            builder.setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            builder.setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            builder.setSpan(RelativeSizeSpan(0.5f), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // Stops the watcher from refilling slots or checking again for this card.
            holder.isFlipped = false
            holder.titleText?.text = builder
            bindDifficulty(holder, entity, context)
        }
    }

    /**
     * The editor listener disables the input on any editor action, but only IME_ACTION_SEND runs
     * checkAnswer and returns true; other actions return false and leave the input disabled.
     */
    private fun bindInput(holder: WordViewHolder, entity: WordEntity, context: Context) {
        holder.answerInput.setOnEditorActionListener { v, actionId, event ->
            holder.answerInput.isEnabled = false
            ThemeUtils.applyTheme(fragment.requireActivity())
            val handled = when {
                actionId == EditorInfo.IME_ACTION_SEND -> {
                    checkAnswer(holder, entity, context)
                    true
                }
                else -> false
            }
            handled
        }

        holder.tagText.text = entity.word
    }

    /**
     * The label text is set only when display_kind is on, which is its default; otherwise the
     * label is hidden.
     */
    private fun bindKind(holder: WordViewHolder, entity: WordEntity, context: Context) {

        if (PreferencesManager.getBoolean("display_kind", true)) {
            holder.kindLabel.text = LanguageUtils.kindLabel(context, entity.kind)
        } else {
            holder.kindLabel.visibility = View.GONE
        }

    }

    /**
     * progressText and the whole card share one toggle: each tap flips the card and inverts
     * isExpanded, so the next tap flips it the other way.
     */
    private fun bindClickListeners(holder: WordViewHolder, entity: WordEntity, context: Context) {
        holder.closeButton.setOnClickListener { v ->
            CardBinder.showCardMenu(entity, holder, context, fragment)
        }

        holder.progressText.setOnClickListener {
            // A word without a first example shows a toast and never flips.
            if (entity.example0 == null) {
                Toast.makeText(
                    context,
                    context.getString(R.string.example_null),
                    Toast.LENGTH_LONG
                )
                    .show()
            } else {
                // solvedPanel is visible only in the unanswered state, since bindTokens shows it
                // and bindDifficulty hides it, so flipping waits until the word is answered; a
                // flip already under way is not interrupted.
                if (holder.solvedPanel.isVisible)  return@setOnClickListener
                if (holder.flipView.isFlipping()) return@setOnClickListener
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
                Toast.makeText(
                    context,
                    context.getString(R.string.example_null),
                    Toast.LENGTH_LONG
                )
                    .show()
            } else {
                if (holder.solvedPanel.isVisible)  return@setOnClickListener
                if (holder.flipView.isFlipping()) return@setOnClickListener
                if (holder.isExpanded) {
                    holder.flipView.flip(true)
                    holder.isExpanded = false
                } else {
                    holder.flipView.flip(false)
                    holder.isExpanded = true
                }
            }
        }

        // infoText1, 3, 5, 7 and 9 speak example0 through example4 in that order when tapped.
        holder.infoText1.setOnClickListener { v ->
            SpeechManager.speakIfPresent(entity.example0)
        }

        holder.infoText3.setOnClickListener { v ->
            SpeechManager.speakIfPresent(entity.example1)
        }

        holder.infoText5.setOnClickListener { v ->
            SpeechManager.speakIfPresent(entity.example2)
        }

        holder.infoText7.setOnClickListener { v ->
            SpeechManager.speakIfPresent(entity.example3)
        }

        holder.infoText9.setOnClickListener { v ->
            SpeechManager.speakIfPresent(entity.example4)
        }

    }

    /**
     * Builds the question: the translation prompt, one empty slot per character of the word, and
     * shuffled token buttons that append to the hidden input, plus the watcher that maps the input
     * onto the slots.
     */
    @SuppressLint("SetTextI18n")
    private fun bindTokens(
        holder: WordViewHolder,
        entity: WordEntity,
        matching: WordMatching,
        context: Context
    ) {
        holder.answerInput.isCursorVisible = false

        holder.translationLabel.visibility = View.VISIBLE
        // Falls back to the translated definition when the word has no translation.
        if (entity.wordTranslated.isNotEmpty()) {
            holder.translationLabel.text = ReviewWords.capitalize(entity.wordTranslated)
        } else {
            holder.translationLabel.text = entity.definitionTranslated
        }

        holder.solvedPanel.visibility = View.VISIBLE
        holder.hintPanel.visibility = View.GONE

        //calculate set of all chars in the matching
        val charsSet = HashSet<String>()
        // Distractor pool: the union of CardBinder.buildCharSet over every entry of
        // matching.matching, with duplicates merged by the set.
        matching.matching.forEach { w ->
            charsSet.addAll(CardBinder.buildCharSet(w))
        }

        //calculate chars list of current word
        val charsCurrentWord = CardBinder.buildCharList(entity)
        // This count sets the number of slots, the length that triggers a check and how many
        // distractors fit.
        val currentWordSize = charsCurrentWord.size

        // After the removal below, no distractor equals a character of the word, so the word's own
        // list entries, repeats included, are the only correct tokens.
        Logger.writer.log("TOKEN SIZE ALL ${charsSet.size}")
        Logger.writer.log("TOKEN SIZE WORD $currentWordSize")

        //filter chars - remove those who are in the current word
        charsSet.removeAll(charsCurrentWord.toSet())

        Logger.writer.log("TOKEN SIZE ALL REMOVED ${charsSet.size}")

        //set new max chars to show including those of current word
        val maximumNumberOfChars = 10
        // Distractors = min(pool size, max(0, 10 - word size)), taken from a shuffled pool so the
        // subset is random; a 4-character word with 20 candidates gets 6, giving 10 tokens, and a
        // 12-character word gets none.
        val finalCharsSet = charsSet.shuffled().subList(0, min(charsSet.size, maxOf(0, maximumNumberOfChars - currentWordSize)))

        val tokens = ArrayList(finalCharsSet)

        Logger.writer.log("TOKEN SIZE ALL LIST ${tokens.size}")

        // The word's characters go in after the distractors, and the whole list is shuffled before
        // drawing.
        tokens.addAll(charsCurrentWord)

        Logger.writer.log("TOKEN SIZE ALL LIST++ ${tokens.size}")

        // Buttons from an earlier bind of this recycled holder are removed first so rows never
        // grow.
        holder.tokenRowTop.removeAllViews()
        holder.tokenRowLeft.removeAllViews()
        holder.tokenRowRight.removeAllViews()

        holder.tokenRowTop.visibility = View.VISIBLE
        holder.answerInput.visibility = View.VISIBLE
        holder.titleText?.visibility = View.GONE

        // The input stays visible so it keeps text and fires the watcher, but alpha 0 hides it;
        // the slot buttons show the content.
        holder.answerInput.alpha = 0.0f

        // Number of slots filled by the last watcher pass; the clear button reads it.
        var currentIndex = 0

        val buttons = ArrayList<Button>()
        // Reference width of the slot row: margins and spacer weights are laid out against six
        // units.
        val numberOfButtons = 6

        for (i in 0 until currentWordSize) {

            Logger.writer.log("DRAW ----- $i")

            val btn = Button(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            ).apply {
                // First slot has no left margin, the last slot (or the sixth) has no right margin,
                // and 2dp separates the rest.
                setMargins(
                    if (i == 0) 0 else ThemeUtils.dpToPx(2),
                    0,
                    if (i == currentWordSize -1 || i == numberOfButtons - 1) 0 else ThemeUtils.dpToPx(2),
                    0
                )
            }

            buttons.add(btn)

            btn.layoutParams = params
            btn.text = "_"
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            btn.background = ContextCompat.getDrawable(
                context,
                ThemeUtils.resolveDrawableRes(this.fragment.requireContext(), R.attr.optionButtonStartBackground)
            )

            holder.tokenRowTop.addView(btn)
        }

        // Invisible spacers pad short words: a 3-letter word gets spacers of weight 2 and 1, so
        // slots take 3 of 6 weight units; a 4-letter word gets one spacer of weight 1 (4 of 5); 5
        // or more letters get none.
        for (i in (numberOfButtons - 1 - currentWordSize) downTo 1) {
            Logger.writer.log("DRAW REMAIN ----- $i")
            val space = View(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                i.toFloat()
            )
            space.layoutParams = params
            space.visibility = View.INVISIBLE
            holder.tokenRowTop.addView(space)
        }

        // Marks a text change as coming from a token or hint tap, so clearing or a rebind reset
        // can never trigger the length check.
        var tokenButtonClicked = false

        //shuffle so the chars of the current word are mixed with the others
        val shuffledTokens = tokens.shuffled()
        shuffledTokens.forEachIndexed { index, token ->
            Logger.writer.log("TOKEN $index ----- $token")
            val btn = Button(context)

            // Tokens 0 to 4 fill the left row and every later one the right row; margins are 0 at
            // each row end and 5dp elsewhere.
            val row = if (index < 5) holder.tokenRowLeft else holder.tokenRowRight
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            ).apply {
                setMargins(
                    if (index == 0 || index == 5) 0 else ThemeUtils.dpToPx(5),
                    0,
                    if (index == shuffledTokens.lastIndex || index == 4) 0 else ThemeUtils.dpToPx(5),
                    0
                )
            }

            btn.layoutParams = params
            btn.text = token
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            btn.background = ContextCompat.getDrawable(
                context,
                ThemeUtils.resolveDrawableRes(this.fragment.requireContext(), R.attr.optionButtonBackground)
            )

            // Each tap appends the token and calls setText, which runs the watcher with the tap
            // flag already set.
            btn.setOnClickListener {
                tokenButtonClicked = true

                val oldValue = holder.answerInput.text.toString()
                val newValue = "$oldValue$token"

                holder.answerInput.setText(newValue)
            }
            row.addView(btn)
        }

        // Only hides the soft keyboard; the input is left as it is.
        holder.clearAllButton.setOnClickListener {
            ThemeUtils.hideKeyboard(this.fragment.requireContext(), holder.answerInput)
        }

        // Removes the last character, e.g. "ab" becomes "a"; the tap flag stays false, so a
        // deletion never triggers a check.
        holder.clearButton.setOnClickListener {
            val oldValue = holder.answerInput.text.toString()
            if (oldValue.isEmpty() or (currentIndex == 0)) {
                holder.answerInput.setText("")
            } else {
                holder.answerInput.setText(oldValue.subSequence(0, oldValue.lastIndex))
            }
        }

        // Appends a space that fills a slot and counts toward the length, and is treated as a tap,
        // so it can trigger the check.
        holder.hintButton.setOnClickListener {
            tokenButtonClicked = true
            val oldValue = holder.answerInput.text.toString()
            val newValue = "$oldValue "
            holder.answerInput.setText(newValue)
        }

        // The previous bind's watcher is detached before the new one is added; see textWatcher.
        holder.textWatcher?.let { holder.answerInput.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            // Each change redraws all slots from scratch: reset to "_", then one character per
            // slot. With 3 slots, "abcd" fills a, b, c, then overflows on the fourth and checks at
            // once, whatever the tap flag.
            override fun onTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {

                if (holder.isFlipped) {
                    buttons.forEach { button -> button.text = "_" }

                    var i = 0
                    for (char in text.toString()) {

                        if (i > buttons.lastIndex) {
                            holder.isFlipped = false
                            checkAnswer(holder, entity, context)
                            break
                        }

                        buttons[i].text = char.toString()
                        i++
                    }

                    // Records how many slots hold a character, for the clear button's empty case.
                    currentIndex = i
                }

                if (holder.isFlipped) {
                    // Normal trigger: for "abc", tapping a and b does nothing and tapping c
                    // reaches length 3 and checks; the isFlipped test skips this after an overflow
                    // has already checked.
                    if (tokenButtonClicked && text.toString().length >= currentWordSize) {
                        checkAnswer(holder, entity, context)
                    }
                }

                // Cleared after every change so only the change caused directly by a tap counts.
                tokenButtonClicked = false

            }

            override fun afterTextChanged(editable: Editable?) {
                // Keeps the cursor at the end so appended and removed characters act on the tail.
                holder.answerInput.setSelection(holder.answerInput.text.length)
            }
        }
        holder.textWatcher = watcher
        holder.answerInput.addTextChangedListener(watcher)
    }

    /**
     * Switches the card to its answered layout: the translation and solvedPanel are hidden, which
     * also lets the card flip, and hintPanel, header and checkAnimation are shown.
     */
    private fun bindDifficulty(holder: WordViewHolder, entity: WordEntity, context: Context) {
        val isDisplayDifficulty = PreferencesManager.getBoolean("display_difficulty", true)

        // The result of bindImage is passed on to updateFrame as showImage.
        val starAnimation =
            CardBinder.bindImage(holder, entity, context, true)

        //SHOW check and hint
        holder.timeText.visibility = View.VISIBLE
        if (!isDisplayDifficulty) {
            holder.infoText2.visibility = View.GONE
        } else{
            holder.infoText2.visibility = View.VISIBLE
        }

        //hide translation
        holder.translationLabel.visibility = View.GONE
        holder.solvedPanel.visibility = View.GONE
        holder.hintPanel.visibility = View.VISIBLE

        //show categories and headerLayout
        holder.headerLayout.visibility = View.VISIBLE
        CardBinder.bindBadge(holder, entity)
        CardBinder.bindLabels(holder, entity, currentCategory, holder.itemView.context)

        holder.checkAnimation.visibility = View.VISIBLE

        CardBinder.updateFrame(holder, entity, showImage = starAnimation)
    }

    /**
     * The star animation and badge stay hidden until checkAnswer shows the star.
     */
    private fun bindHideAnswerViews(holder: WordViewHolder) {
        holder.starAnimation.visibility = View.INVISIBLE
        holder.badgeText.visibility = View.INVISIBLE
    }

    /**
     * Three states: unanswered (right false) offers skipping with value 0; correct (right and
     * reverse) offers learning again with value 1; wrong (right only) offers learning again with
     * value 0. Each call replaces the listener, so the latest state wins.
     */
    private fun bindChoiceButtons(
        holder: WordViewHolder,
        entity: WordEntity,
        context: Context,
        right: Boolean,
        reverse: Boolean = false,
        job: Job? = null,
    ) {
        var responseValue = 0

        if (right) {
            holder.actionLabel.text = context.getString(R.string.learn_again)

            if (reverse) responseValue = 1

            holder.actionBar.background = ContextCompat.getDrawable(
                context,
                ThemeUtils.resolveDrawableRes(context, R.attr.reviewLinearBackground)
            )
            holder.actionLabel.setTextColor(context.getColor(R.color.black))
            holder.actionDivider.visibility = View.INVISIBLE
        } else {
            //reset background
            holder.actionBar.background = null
            holder.actionLabel.setTextColor(ThemeUtils.themeColor(context, R.attr.textSecondaryColor))
            holder.actionLabel.text = context.getString(R.string.skip_word)
            holder.actionDivider.visibility = View.VISIBLE
        }



        holder.actionBar.setOnClickListener {
            // After a correct answer's job has finished, the fragment has already received
            // onWordDone with 1, so the tap is ignored; value 0 taps always report, and cancel
            // does nothing when job is null.
            if (responseValue == 1 && job?.isCompleted == true) return@setOnClickListener
            job?.cancel()
            fragment.onWordDone(entity, responseValue)
        }
    }
}
