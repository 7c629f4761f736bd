/*
 * Runs a four-option word quiz inside a RecyclerView. Each row shows a word's translation and four
 * toggle buttons: one slot, picked at random, carries the asked word, and the other three carry
 * entries from that row's WordMatching list. bindItem resets the holder, lays out the card through
 * CardBinder and wires the options and the action button. Option taps record the chosen id and
 * slot on the holder; the action button then checks that id against the asked word. checkAnswer
 * reports to the ReviewFragment, plays feedback, reveals the full word card in a main-thread
 * coroutine and turns the button into a continue action that submits the result. All per-row quiz
 * state lives on the holder, so every bind must reset it because holders are recycled.
 */
package app.matching

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.congrats.ResultItemHolder
import com.airbnb.lottie.LottieAnimationView
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.SpeechManager
import com.pelreria.data.model.WordMatching
import com.pelreria.util.CardBinder
import com.pelreria.features.review.ReviewFragment
import com.pelreria.util.SoundPlayer
import com.pelreria.util.ThemeUtils
import com.nex3z.togglebuttongroup.button.CircularToggle
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import net.crizin.KoreanRomanizer
import net.crizin.KoreanCharacter

/**
 * The fragment receives markCorrect, markWrong and submitAnswer calls and supplies the activity
 * used for theming. currentCategory is passed through to CardBinder.bindLabels.
 */
class WordMatchAdapter(
    private val fragment: ReviewFragment,
    private val wordsMatching: List<WordMatching>,
    words: List<WordEntity>,
    private val currentCategory: String
) : RecyclerView.Adapter<WordMatchAdapter.WordMatchHolder>() {

    /**
     * Setting a new list redraws every row. The row count comes from this list, but row content is
     * read from wordsMatching at the same position, so wordsMatching needs at least as many
     * entries.
     */
    var words: List<WordEntity> = words
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class WordMatchHolder(view: View) : ResultItemHolder(view) {
        /**
         * This is the option area. It is visible while the question is open and hidden by
         * showWordCard once answered, and the flip handlers use its visibility to tell those two
         * states apart.
         */
        val container: FrameLayout = view.findViewById(R.id.value)
        val label: TextView = view.findViewById(R.id.label)
        val actionButton2: LinearLayout = view.findViewById(R.id.actionButton2)
        val hintView: View = view.findViewById(R.id.hint)
        val animation1: LottieAnimationView = view.findViewById(R.id.animation1)
        val animation2: LottieAnimationView = view.findViewById(R.id.animation2)
        val animation3: LottieAnimationView = view.findViewById(R.id.animation3)
        val animation4: LottieAnimationView = view.findViewById(R.id.animation4)
        val optionButton1: CircularToggle = view.findViewById(R.id.optionButton1)
        val optionButton2: CircularToggle = view.findViewById(R.id.optionButton2)
        val optionButton3: CircularToggle = view.findViewById(R.id.optionButton3)
        val optionButton4: CircularToggle = view.findViewById(R.id.optionButton4)


        /**
         * Each field holds the id recorded by its option's click. bindItem clears only answer1;
         * the others are always overwritten by their option's tap before onGuessClick can read
         * them.
         */
        var answer1 = ""
        var answer2 = ""
        var answer3 = ""
        var answer4 = ""

        /**
         * This is 0..3 once an option is tapped and -1 right after bind. onGuessClick and
         * markWrongAnswer read it.
         */
        var selectedIndex = -1
        /**
         * This is the slot that carries the asked word, set by bindOptions and read by
         * markWrongAnswer.
         */
        var correctIndex = -1

        var wordMatching: WordMatching? = null

        /**
         * These backgrounds are captured at construction so bindItem can undo the r54_front
         * highlight that markWrongAnswer paints on a wrong option.
         */
        val optionBackground1 = optionButton1.background
        val optionBackground2 = optionButton2.background
        val optionBackground3 = optionButton3.background
        val optionBackground4 = optionButton4.background
    }

    /**
     * Chooses the slot for the asked word, logs it and binds the question around it.
     */
    private fun setupSoundGuess(holder: WordMatchHolder, word: WordEntity) {
        val correctIndex = pickRandomIndex()
        Logger.write("setupSoundGuess $correctIndex")
        bindWordQuestion(holder, correctIndex, word)
    }

    /**
     * Binds the three decoy slots first, then the correct slot with the asked word's text, link
     * and id. A tap there therefore records word.id, which checkAnswer treats as a match. It ends
     * with the action button in its guess state.
     */
    private fun bindWordQuestion(holder: WordMatchHolder, correctIndex: Int, word: WordEntity) {

        bindOptions(holder, correctIndex)
        bindOptionClick(holder, correctIndex, word.word, word.link, word.id)
        val context = holder.itemView.context

        showHintAction(holder, word, context)
    }


    /**
     * Walks slots 0..3. It needs holder.wordMatching to be set, with at least four entries,
     * because any slot but the correct one may be read. Example: correctIndex 2 binds slots 0, 1
     * and 3 to matching[0], matching[1] and matching[3], and matching[2] is never shown.
     */
    private fun bindOptions(holder: WordMatchHolder, correctIndex: Int) {

        for (i in 0..3) {
            // the correct option is only remembered here; the caller binds its click with the asked word
            if (i == correctIndex) {
                holder.correctIndex = i
                continue
            }

            val wrongWord = holder.wordMatching!!.matching[i]
            bindOptionClick(holder, i, wrongWord.word, wrongWord.link, wrongWord.id)
        }
    }

    /**
     * Turns the row from a question into the full word card. It hides the option area, enlarges
     * the title to 36sp with the word itself in place of its translation, and brings back the
     * time, check and star views that bindItem hid. The difficulty score and the romanized hint
     * follow the display_difficulty and display_roman preferences, both on by default.
     */
    private fun showWordCard(holder: WordMatchHolder, word: WordEntity, context: Context) {
        holder.container!!.visibility = View.GONE
        holder.titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
        val showDifficulty = PreferencesManager.getBoolean("display_difficulty", true)
        // The returned flag is passed to updateFrame at the end to decide whether the image is
        // shown.
        val flagged = CardBinder.bindImage(holder, word, context, true)
        holder.timeText!!.visibility = View.VISIBLE
        if (!showDifficulty) {
            holder.scoreText!!.visibility = View.GONE
        } else {
            holder.scoreText!!.visibility = View.VISIBLE
        }
        CardBinder.bindBadge(holder, word)
        CardBinder.bindLabels(holder, word, currentCategory, context)
        holder.checkAnimation!!.visibility = View.VISIBLE


        holder.starAnimation!!.visibility = View.VISIBLE

        holder.titleText?.text = word.word
        CardBinder.bindKind(holder, word, context)
        CardBinder.bindOriginAndType(holder, word)
        val showRoman = PreferencesManager.getBoolean("display_roman", true)
        if (!showRoman) {
            holder.hintText!!.visibility = View.GONE
        } else {
            val romanized = KoreanRomanizer.romanize(word.word, KoreanCharacter.ConsonantAssimilation.Progressive)
            holder.hintText!!.visibility = View.VISIBLE
            holder.hintText!!.text = context.getString(R.string.roman_format, romanized)
        }

        CardBinder.updateFrame(holder, word, showImage = flagged)
    }

    /**
     * A guess counts as correct only when it equals word.id. On a correct guess the card appears
     * at once, the word is spoken, and one second later result 1 is submitted unless the continue
     * button cancels the job first. On a wrong guess the options are re-marked immediately and the
     * card is revealed a second later. That job never submits, so the continue button is the only
     * path that submits 0.
     */
    private fun checkAnswer(holder: WordMatchHolder, guess: String, word: WordEntity, context: Context) {
        Logger.write("checkAnswer guess $guess word ${word.id} (${word.word})")
        if (guess == word.id) {
            fragment.markCorrect(word)
            SoundPlayer.getInstance(context).playSuccessSound()
            Logger.write("correct")
            // The job runs on the main thread because it touches views. It is handed to the
            // continue button so that a tap can cancel the delayed submit and submit itself, which
            // keeps it to one submit.
            val job = GlobalScope.launch(Dispatchers.Main) {
                showWordCard(holder, word, context)
                SpeechManager.speakWord(word, holder.starAnimation)
                delay(1000)
                fragment.submitAnswer(word, 1)
            }
            showContinueAction(holder, word, context, true, job)

        } else {
            fragment.markWrong(word)
            SoundPlayer.getInstance(context).playFailSound()
            Logger.write("wrong")
            ThemeUtils.vibrate(context)
            markWrongAnswer(holder, word, context)

            // The one-second delay leaves the red mark and the checked correct option on screen
            // before showWordCard hides the option area.
            val job = GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                showWordCard(holder, word, context)
                SpeechManager.speakWord(word, holder.starAnimation)

            }
            showContinueAction(holder, word, context, false, job)

        }
    }

    /**
     * Sets up the question side. The title shows wordTranslated, or definitionTranslated when
     * wordTranslated is empty, and the tag shows the word itself. Romanization goes to footerText
     * here, whereas showWordCard writes it to hintText.
     */
    private fun bindWordText(holder: WordMatchHolder, word: WordEntity, context: Context) {
        // The theme is applied on the fragment's activity before the title colour is taken from
        // it.
        ThemeUtils.applyTheme(fragment.requireActivity())
        ThemeUtils.applyTextColor(fragment.requireActivity(), holder.titleText!!)

        holder.titleText!!.text = if (word.wordTranslated != "") word.wordTranslated else word.definitionTranslated
        holder.tagText!!.text = word.word

        val showRoman = PreferencesManager.getBoolean("display_roman", true)
        if (!showRoman) {
            holder.footerText!!.visibility = View.GONE
        } else {
            val romanized = KoreanRomanizer.romanize(word.word, KoreanCharacter.ConsonantAssimilation.Progressive)
            holder.footerText!!.visibility = View.VISIBLE
            holder.footerText!!.text = context.getString(R.string.roman_format, romanized)
        }
    }

    /**
     * Picks uniformly from 0..3 with a new Random on each call.
     */
    private fun pickRandomIndex(): Int = Random().nextInt(4)

    /**
     * Called only on a wrong guess. It then checks the correct slot so the right answer stays
     * visible. Example: with correct slot 1 and tapped slot 3, optionButton4 gets the r54_front
     * background and optionButton2 ends up checked.
     */
    private fun markWrongAnswer(holder: WordMatchHolder, word: WordEntity, context: Context) {
        // сброс — снимаем всё и подсвечиваем ошибочный выбор
        Logger.write("setSoundColors fail")

        if (holder.optionButton1.isChecked()) holder.optionButton1.setChecked(false)
        if (holder.optionButton2.isChecked()) holder.optionButton2.setChecked(false)
        if (holder.optionButton3.isChecked()) holder.optionButton3.setChecked(false)
        if (holder.optionButton4.isChecked()) holder.optionButton4.setChecked(false)

        // подсветка неправильного варианта
        when (holder.selectedIndex) {
            0 -> {
                Logger.write("setSoundColors false 1")
                holder.optionButton1.setBackground(ContextCompat.getDrawable(context, R.drawable.r54_front))
            }

            1 -> {
                Logger.write("setSoundColors false 2")
                holder.optionButton2.setBackground(ContextCompat.getDrawable(context, R.drawable.r54_front))
            }

            2 -> {
                Logger.write("setSoundColors false 3")
                holder.optionButton3.setBackground(ContextCompat.getDrawable(context, R.drawable.r54_front))
            }

            3 -> {
                Logger.write("setSoundColors false 4")
                holder.optionButton4.setBackground(ContextCompat.getDrawable(context, R.drawable.r54_front))
            }
        }

        // гарантируем что правильный вариант выбран/выделен
        Logger.write("setSoundColors good word.id ${word.id} 1 - ${holder.answer1} - 2 - ${holder.answer2}- 3 - ${holder.answer3} - 4 - ${holder.answer4} ")

        // These are the matching list's own ids. The entry at the correct slot is not the one
        // shown there, because that slot carries the asked word.
        Logger.write("setSoundColors good word.id ${word.id} 1 - ${holder.wordMatching!!.matching[0].id} - 2 - ${holder.wordMatching!!.matching[1].id}- 3 - ${holder.wordMatching!!.matching[2].id} - 4 - ${holder.wordMatching!!.matching[3].id} ")

        when (holder.correctIndex) {
            0 -> {
                Logger.write("setSoundColors good 1")
                holder.optionButton1.setChecked(true)
            }

            1 -> {
                Logger.write("setSoundColors good 2")
                holder.optionButton2.setChecked(true)
            }

            2 -> {
                Logger.write("setSoundColors good 3")
                holder.optionButton3.setChecked(true)
            }

            3 -> {
                Logger.write("setSoundColors good 4")
                holder.optionButton4.setChecked(true)
            }
        }

    }

    /**
     * Each listener makes its toggle the only checked one and plays that slot's Lottie animation.
     * It also switches the action label to check, speaks the option's word from its link, and
     * records the id and slot for onGuessClick. Binding the same index again replaces the earlier
     * listener.
     */
    private fun bindOptionClick(holder: WordMatchHolder, index: Int, word: String, link: String, id: String) {
        val context = holder.itemView.context

        when (index) {
            0 -> holder.optionButton1.setOnClickListener {
                // The other three are unchecked by hand, so at most one option is ever checked.
                if (holder.optionButton2.isChecked()) holder.optionButton2.setChecked(false)
                if (holder.optionButton3.isChecked()) holder.optionButton3.setChecked(false)
                if (holder.optionButton4.isChecked()) holder.optionButton4.setChecked(false)

                holder.animation1!!.playAnimation()
                resetAnswerLabel(context, holder)

                SpeechManager.speakWordLink(word, link)
                holder.answer1 = id
                holder.selectedIndex = 0

                // This toggle is checked last, after the others have been cleared.
                holder.optionButton1.setChecked(true)

            }

            1 -> holder.optionButton2.setOnClickListener {
                if (holder.optionButton1.isChecked()) holder.optionButton1.setChecked(false)
                if (holder.optionButton3.isChecked()) holder.optionButton3.setChecked(false)
                if (holder.optionButton4.isChecked()) holder.optionButton4.setChecked(false)

                holder.animation2!!.playAnimation()
                resetAnswerLabel(context, holder)

                SpeechManager.speakWordLink(word, link)
                holder.answer2 = id
                holder.selectedIndex = 1

                holder.optionButton2.setChecked(true)

            }

            2 -> holder.optionButton3.setOnClickListener {
                if (holder.optionButton1.isChecked()) holder.optionButton1.setChecked(false)
                if (holder.optionButton2.isChecked()) holder.optionButton2.setChecked(false)
                if (holder.optionButton4.isChecked()) holder.optionButton4.setChecked(false)

                holder.animation3!!.playAnimation()
                resetAnswerLabel(context, holder)

                SpeechManager.speakWordLink(word, link)
                holder.answer3 = id
                holder.selectedIndex = 2

                holder.optionButton3.setChecked(true)

            }

            3 -> holder.optionButton4.setOnClickListener {
                if (holder.optionButton1.isChecked()) holder.optionButton1.setChecked(false)
                if (holder.optionButton2.isChecked()) holder.optionButton2.setChecked(false)
                if (holder.optionButton3.isChecked()) holder.optionButton3.setChecked(false)

                holder.animation4!!.playAnimation()
                resetAnswerLabel(context, holder)

                SpeechManager.speakWordLink(word, link)
                holder.answer4 = id
                holder.selectedIndex = 3

                holder.optionButton4.setChecked(true)


            }
        }
    }


    /**
     * The close button opens the card menu, and the progress text and the whole row both toggle
     * the flip. infoText1, 3, 5, 7 and 9 speak example0 through example4, in that order.
     */
    private fun bindCardListeners(holder: WordMatchHolder, wordEditable: WordEntity, context: Context) {
        holder.closeButton!!.setOnClickListener { CardBinder.showCardMenu(wordEditable, holder, context, fragment) }

        holder.progressText!!.setOnClickListener { onExampleToggleClick(wordEditable, context, holder, it) }

        holder.itemView.setOnClickListener { onCardToggleClick(wordEditable, context, holder, it) }

        holder.infoText1!!.setOnClickListener { v: View ->
            SpeechManager.speakIfPresent(
                wordEditable.example0
            )
        }
        holder.infoText3!!.setOnClickListener { v: View ->
            SpeechManager.speakIfPresent(
                wordEditable.example1
            )
        }
        holder.infoText5!!.setOnClickListener { v: View ->
            SpeechManager.speakIfPresent(
                wordEditable.example2
            )
        }
        holder.infoText7!!.setOnClickListener { v: View ->
            SpeechManager.speakIfPresent(
                wordEditable.example3
            )
        }
        holder.infoText9!!.setOnClickListener { v: View ->
            SpeechManager.speakIfPresent(
                wordEditable.example4
            )
        }

    }

    /**
     * Sets the guess state: the label is in the accent colour with no background and the hint view
     * is shown. A click checks the current selection through onGuessClick.
     */
    private fun showHintAction(holder: WordMatchHolder, word: WordEntity, context: Context) {
        holder.label!!.text = context.getString(R.string.guess)
        holder.actionButton2!!.background = null
        holder.label!!.setTextColor(ContextCompat.getColor(context, ThemeUtils.getThemeColorRes(context, R.attr.colorAccent)))
        holder.hintView!!.visibility = View.VISIBLE
        holder.actionButton2!!.setOnClickListener { onGuessClick(holder, this, word, context, it) }
    }

    /**
     * Runs on every option tap. It switches the label to check styling and hides the hint, but
     * leaves in place the onGuessClick listener set by showHintAction.
     */
    private fun resetAnswerLabel(context: Context, holder: WordMatchHolder) {
        holder.label.text = context.getString(R.string.check)
        holder.actionButton2.background = ContextCompat.getDrawable(
            context,
            ThemeUtils.resolveDrawableRes(context, R.attr.dynamicWordCategoryBanner)
        )
        holder.label.setTextColor(context.getColor(R.color.white))
        holder.hintView.visibility = View.INVISIBLE
    }

    /**
     * Replaces the guess listener, so later taps no longer re-check the answer.
     */
    private fun showContinueAction(
        holder: WordMatchHolder,
        word: WordEntity,
        context: Context,
        correct: Boolean,
        job: Job
    ) {
        holder.label!!.text = context.getString(R.string.next)
        holder.actionButton2!!.background = ContextCompat.getDrawable(
            context,
            ThemeUtils.resolveDrawableRes(context, R.attr.dynamicWordCategoryBanner)
        )
        holder.label!!.setTextColor(context.getColor(R.color.white))
        holder.hintView!!.visibility = View.INVISIBLE
        // After a correct answer whose job has completed, the job has already submitted 1, so the
        // tap is ignored. In every other case the tap cancels the job and submits 1 or 0.
        holder.actionButton2!!.setOnClickListener { if (!(correct && job.isCompleted)) onContinueClicked(job, this, word, if (correct) 1 else 0, it) }
    }

    override fun getItemCount() = words.size

    override fun onBindViewHolder(holder: WordMatchHolder, position: Int) {

        bindItem(holder, position)
    }

    /**
     * Holders are recycled, so the selection, answer1, checked states and option backgrounds are
     * reset before the new word is bound. wordMatching must be stored before setupSoundGuess,
     * which reads it.
     */
    private fun bindItem(holder: WordMatchHolder, position: Int) {
        val word = wordsMatching[position].word
        val context = holder.itemView.context
        val matchingTemp = wordsMatching[position]

        holder.colorAttr = R.attr.colorBadgeYellow
        holder.wordMatching = matchingTemp
        holder.selectedIndex = -1
        holder.answer1 = ""
        if (holder.optionButton1.isChecked()) holder.optionButton1.setChecked(false)
        if (holder.optionButton2.isChecked()) holder.optionButton2.setChecked(false)
        if (holder.optionButton3.isChecked()) holder.optionButton3.setChecked(false)
        if (holder.optionButton4.isChecked()) holder.optionButton4.setChecked(false)
        holder.optionButton1.background = holder.optionBackground1
        holder.optionButton2.background = holder.optionBackground2
        holder.optionButton3.background = holder.optionBackground3
        holder.optionButton4.background = holder.optionBackground4

        holder.titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
        holder.titleText?.setTextColor(
            ContextCompat.getColor(
                fragment.requireActivity(),
                ThemeUtils.getThemeColorRes(fragment.requireActivity(), R.attr.appWordListLabelColor)
            )
        )

        // Question mode: the option area is shown and isExpanded is true, and while this holds the
        // flip handlers ignore taps.
        holder.container!!.visibility = View.VISIBLE

        holder.isExpanded = true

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

        bindCardListeners(holder, word, context)

        CardBinder.bindShareClick(holder, word, fragment.requireActivity(), context)

        setupSoundGuess(holder, word)

        // The visibility changes below run after every CardBinder call, so they override whatever
        // those calls set. showWordCard later shows the time, check and star views again.
        CardBinder.bindImage(holder, word, context, true)

        holder.infoText11!!.visibility = View.GONE
        holder.progressText!!.visibility = View.INVISIBLE
        holder.thumbImage!!.visibility = View.INVISIBLE
        holder.actionButton!!.visibility = View.INVISIBLE
        holder.timeText!!.visibility = View.INVISIBLE
        holder.badgeText!!.visibility = View.INVISIBLE
        holder.statusText!!.visibility = View.INVISIBLE
        holder.dividerBottom!!.visibility = View.INVISIBLE
        holder.checkAnimation!!.visibility = View.INVISIBLE
        holder.starAnimation!!.visibility = View.INVISIBLE

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordMatchHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated without attaching it, so the RecyclerView can attach it itself.
        val view = inflater.inflate(R.layout.list_item_word_match, parent, false)
        return WordMatchHolder(view)
    }


    companion object {

        /**
         * A missing example0 shows a toast and stops first. Otherwise taps do nothing while the
         * option area is visible or a flip is running. After the card is revealed, each tap flips
         * the card and inverts isExpanded.
         */
        private fun onCardToggleClick(word: WordEntity, context: Context, holder: WordMatchHolder, view: View) {
            if (word.example0 == null) {
                Toast.makeText(context, context.getString(R.string.example_is_not_present), Toast.LENGTH_LONG).show()
                return
            }
            if (holder.container!!.visibility == View.VISIBLE) return
            if (holder.flipView!!.isFlipping()) return
            if (holder.isExpanded) {
                holder.flipView!!.flip(true)
                holder.isExpanded = false
            } else {
                holder.flipView!!.flip(false)
                holder.isExpanded = true
            }
        }

        /**
         * Follows the same rules as onCardToggleClick, but is reached from progressText.
         */
        private fun onExampleToggleClick(word: WordEntity, context: Context, holder: WordMatchHolder, view: View) {
            if (word.example0 == null) {
                Toast.makeText(context, context.getString(R.string.example_is_not_present), Toast.LENGTH_LONG).show()
                return
            }
            if (holder.container!!.visibility == View.VISIBLE) return
            if (holder.flipView!!.isFlipping()) return
            if (holder.isExpanded) {
                holder.flipView!!.flip(true)
                holder.isExpanded = false
            } else {
                holder.flipView!!.flip(false)
                holder.isExpanded = true
            }
        }

        /**
         * Maps selectedIndex 0..3 to answer1..answer4. With no selection (-1) it falls back to
         * answer1, which bindItem cleared, and logs it as slot 0.
         */
        private fun onGuessClick(holder: WordMatchHolder, adapter: WordMatchAdapter, tempWord: WordEntity, context: Context, view: View) {

            val guess = if (holder.selectedIndex == 0) {
                Logger.write("guess 0")
                holder.answer1
            } else if (holder.selectedIndex == 1) {
                Logger.write("guess 1")
                holder.answer2
            } else if (holder.selectedIndex == 2) {
                Logger.write("guess 2")
                holder.answer3
            } else if (holder.selectedIndex == 3) {
                Logger.write("guess 3")
                holder.answer4
            } else {
                Logger.write("guess 0")
                holder.answer1
            }

            adapter.checkAnswer(holder, guess, tempWord, context)
        }

        /**
         * The cancel comes before the submit so that a pending job cannot submit or reveal after
         * the user has moved on. The cancel takes effect at the job's delay, and cancelling a
         * finished job changes nothing.
         */
        private fun onContinueClicked(job: Job?, adapter: WordMatchAdapter, word: WordEntity, result: Int, view: View) {
            job?.cancel()
            adapter.fragment.submitAnswer(word, result)
        }


    }
}
