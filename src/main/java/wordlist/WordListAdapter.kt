/*
 * Binds a list of WordEntity rows into card views inflated from fragment_card. Each row shows a
 * front card first and switches to a detail view after a flip animation. onBindViewHolder fills
 * every view through CardBinder, attaches click listeners that capture that row's word, and then
 * hides the detail-only views, so a recycled holder starts from the front state. A tap on the
 * card, the progress text or the flip animation plays the animation, and bindDetails shows the
 * details only when that animation ends; later taps toggle the holder's flip view instead. Audio
 * clicks go to the CardsView fragment and example clicks go to SpeechManager.
 */
package wordlist

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.congrats.ResultItemHolder
import app.study.CardsView

import com.airbnb.lottie.LottieAnimationView
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.SpeechManager
import com.pelreria.util.CardBinder
import com.pelreria.util.LanguageUtils

class WordListAdapter(
    private val fragment: CardsView,
    words: List<WordEntity>
) : RecyclerView.Adapter<WordListAdapter.WordViewHolder>() {

    /**
     * Passed to CardBinder.updateFrame on each bind. playAnimation clears it and hideAllViews sets
     * it back to true, and since hideAllViews runs just before updateFrame in onBindViewHolder,
     * updateFrame reads true there.
     */
    private var animateEnabled = true
    /**
     * Replacing the list calls notifyDataSetChanged, so every visible row is rebound and no
     * item-level changes are computed.
     */
    var words = words
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Adds the card, flip and audio views of fragment_card to those ResultItemHolder already
     * holds; each lookup runs once per holder, and a missing id fails on assignment to these
     * non-null properties.
     */
    class WordViewHolder(view: View) : ResultItemHolder(view) {
        val cardLayout: RelativeLayout = view.findViewById(R.id.cardContainer)
        val kindText: TextView = view.findViewById(R.id.textKind)
        val flipAnimation: LottieAnimationView = view.findViewById(R.id.flipAnimation)
        val detailLayout: LinearLayout = view.findViewById(R.id.cardDetailLayout)
        val playButton: ImageButton = view.findViewById(R.id.playBtn)
        val playSlowButton: ImageButton = view.findViewById(R.id.playBtn2)
        val sentenceLayout: LinearLayout = view.findViewById(R.id.layoutExample)
        val sentenceSlowLayout: LinearLayout = view.findViewById(R.id.layoutExample2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_card, parent, false)
        return WordViewHolder(view)
    }

    override fun getItemCount() = words.size

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        val context = holder.itemView.context
        val word = words[position]
        // Restores the front state on every bind, since a recycled holder may still have
        // cardLayout GONE or isExpanded false from another word's details or flip.
        holder.cardLayout.setVisibility(View.VISIBLE)
        holder.isExpanded = true
        CardBinder.bindWordText(holder, word, 0, context)
        CardBinder.bindStudyLabel(holder, word)
        CardBinder.bindLevelLabel(holder, word, context)
        CardBinder.bindExamples(holder, word, true, context)
        CardBinder.bindSentenceButtons(holder, word)
        CardBinder.bindKind(holder, word, context)
        // Runs after CardBinder.bindKind, so the display_kind preference is the last thing applied
        // to kindText here.
        bindKind(holder, word, context)
        CardBinder.bindOriginAndType(holder, word)
        CardBinder.bindDefinition(holder, word, false)
        CardBinder.bindDefinitionTranslated(holder, word, false)
        CardBinder.bindSubtitle(holder, word)
        CardBinder.bindLabels(holder, word, "", context)
        CardBinder.clearSelection(holder)
        setClickListeners(holder, word, context)
        CardBinder.bindShareClick(holder, word, fragment.shareOption(), context)
        // bindTranslation reports whether the row shows an image, and updateFrame below receives
        // that flag.
        val withImage = CardBinder.bindTranslation(holder, word, context, inList = true)
        setControlClickListeners(holder, word, context)
        // Runs after all binders so the detail views end INVISIBLE whatever a binder above did;
        // INVISIBLE keeps their space in the layout, unlike GONE.
        hideAllViews(holder)
        CardBinder.updateFrame(holder, word, animateEnabled, withImage)
    }

    /**
     * Shows the localized kind label when display_kind is on, which is the default when unset;
     * otherwise GONE removes the view from layout.
     */
    private fun bindKind(holder: WordViewHolder, word: WordEntity, context: Context) {
        if (PreferencesManager.getBoolean("display_kind", true)) {
            holder.kindText.setVisibility(View.VISIBLE)
            holder.kindText.setText(LanguageUtils.kindLabel(context, word.kind))
        } else {
            holder.kindText.setVisibility(View.GONE)
        }
    }

    private fun hideAllViews(holder: WordViewHolder) {
        animateEnabled = true
        holder.infoText11.setVisibility(View.INVISIBLE)
        holder.progressText.setVisibility(View.INVISIBLE)
        holder.timeText.setVisibility(View.INVISIBLE)
        holder.thumbImage.setVisibility(View.INVISIBLE)
        holder.actionButton.setVisibility(View.INVISIBLE)
        holder.badgeText.setVisibility(View.INVISIBLE)
        holder.detailLayout.setVisibility(View.INVISIBLE)
        holder.scoreText.setVisibility(View.INVISIBLE)
        holder.answerText.setVisibility(View.INVISIBLE)
        holder.questionText.setVisibility(View.INVISIBLE)
        holder.checkAnimation.setVisibility(View.INVISIBLE)
    }

    /**
     * Listeners are set again on every bind so each lambda captures the current word and holder,
     * replacing those of the item the holder showed before.
     */
    private fun setClickListeners(holder: WordViewHolder, word: WordEntity, context: Context) {
        val adapter = this
        holder.closeButton.setOnClickListener { view ->
            onWordClick(word, holder, context, adapter, view)
        }
        // The progress text and the row itself lead to the same logic: animate to details while
        // the front card shows, otherwise flip.
        holder.progressText.setOnClickListener { view ->
            onCardFlipClick(holder, adapter, word, context, view)
        }
        holder.itemView.setOnClickListener { view ->
            onCardRootClick(holder, adapter, word, context, view)
        }

        // Each example button speaks its matching example field, which is handed to speakIfPresent
        // as is, null included.
        holder.example0Button.setOnClickListener {
            playExample0(word, it)
        }
        holder.example1Button.setOnClickListener {
            playExample1(word, it)
        }
        holder.example2Button.setOnClickListener {
            playExample2(word, it)
        }
        holder.example3Button.setOnClickListener {
            playExample3(word, it)
        }
        holder.example4Button.setOnClickListener {
            playExample4(word, it)
        }
    }

    private fun setControlClickListeners(holder: WordViewHolder, word: WordEntity, context: Context) {
        val adapter = this
        // The word buttons and the sentence layouts both call playAudio with 0 for the normal
        // control and 1 for the slow one; CardsView decides what plays for each value.
        holder.playButton.setOnClickListener { view ->
            onPlayWordClick(adapter, word, view)
        }
        holder.playSlowButton.setOnClickListener { view ->
            onPlayWordSlowClick(adapter, word, view)
        }
        holder.sentenceLayout.setOnClickListener { view ->
            onPlayExampleClick(adapter, word, view)
        }
        holder.sentenceSlowLayout.setOnClickListener { view ->
            onPlayExampleSlowClick(adapter, word, view)
        }
        holder.flipAnimation.setOnClickListener { view ->
            onFlipCardClick(adapter, holder, word, context, view)
        }
    }

    /**
     * Attaches a one-shot listener that removes itself on end or cancel, and only a completed
     * animation calls bindDetails, so a cancelled one leaves the front card showing. Each call
     * adds its own listener, so two calls before the animation ends run bindDetails twice.
     */
    private fun playAnimation(holder: WordViewHolder, word: WordEntity, context: Context) {
        animateEnabled = false
        holder.flipAnimation.v()
        holder.flipAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                holder.flipAnimation.removeAnimatorListener(this)
                bindAfterAnimation(this@WordListAdapter, holder, word, context)
            }
            override fun onAnimationCancel(animation: Animator) {
                holder.flipAnimation.removeAnimatorListener(this)
            }
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Switches the row to the detail state. Setting cardLayout GONE makes later clicks take the
     * flip branch in onCardFlipClick and onCardRootClick. The score view follows
     * display_difficulty, on by default.
     */
    private fun bindDetails(holder: WordViewHolder, word: WordEntity, context: Context) {
        val showDifficulty = PreferencesManager.getBoolean("display_difficulty", true)
        holder.cardLayout.setVisibility(View.GONE)
        holder.timeText.setVisibility(View.VISIBLE)
        holder.detailLayout.setVisibility(View.VISIBLE)
        if (!showDifficulty) {
            holder.scoreText.setVisibility(View.GONE)
        } else {
            holder.scoreText.setVisibility(View.VISIBLE)
        }
        CardBinder.bindLabels(holder, word, "", holder.itemView.context)
        holder.checkAnimation.setVisibility(View.VISIBLE)
        // bindImage runs first, and its result tells bindMeta whether an image is shown.
        CardBinder.bindMeta(holder, word, withImage = CardBinder.bindImage(holder, word, context, true, false))
    }

    /**
     * These handlers take the adapter as a parameter because companion functions have no instance;
     * being declared inside the class, they can still call its private members.
     */
    companion object {
        private fun onWordClick(word: WordEntity, holder: WordViewHolder, context: Context, adapter: WordListAdapter, view: View) {
            CardBinder.showCardMenu(word, holder, context, adapter.fragment)
        }

        /**
         * Checks run in order: a visible front card starts the animation; a null example0 shows a
         * toast and stops; a running flip is ignored; otherwise the card flips and isExpanded is
         * inverted. For example, right after bindDetails isExpanded is true, so a tap calls
         * flip(true) and sets it false, and the next tap calls flip(false) and sets it true.
         */
        private fun onCardFlipClick(holder: WordViewHolder, adapter: WordListAdapter, word: WordEntity, context: Context, view: View) {
            if (holder.cardLayout.visibility == View.VISIBLE) {
                adapter.playAnimation(holder, word, context)
                return
            }
            if (word.example0 == null) {
                Toast.makeText(context, context.getString(R.string.word_noexample), Toast.LENGTH_LONG).show()
                return
            }
            // Ignoring clicks mid-flip keeps isExpanded in step with the side the flip view ends
            // on.
            if (holder.flipView.isFlipping()) {
                return
            }
            if (holder.isExpanded) {
                holder.flipView.flip(true)
                holder.isExpanded = false
            } else {
                holder.flipView.flip(false)
                holder.isExpanded = true
            }
        }

        /**
         * Same checks and toggle as onCardFlipClick; a change to one usually belongs in both.
         */
        private fun onCardRootClick(holder: WordViewHolder, adapter: WordListAdapter, word: WordEntity, context: Context, view: View) {
            if (holder.cardLayout.visibility == View.VISIBLE) {
                adapter.playAnimation(holder, word, context)
                return
            }
            if (word.example0 == null) {
                Toast.makeText(context, context.getString(R.string.word_noexample), Toast.LENGTH_LONG).show()
                return
            }
            if (holder.flipView.isFlipping()) {
                return
            }
            if (holder.isExpanded) {
                holder.flipView.flip(true)
                holder.isExpanded = false
            } else {
                holder.flipView.flip(false)
                holder.isExpanded = true
            }
        }

        private fun onPlayWordClick(adapter: WordListAdapter, word: WordEntity, view: View) {
            adapter.fragment.playAudio(word, 0)
        }

        private fun onPlayWordSlowClick(adapter: WordListAdapter, word: WordEntity, view: View) {
            adapter.fragment.playAudio(word, 1)
        }

        private fun onPlayExampleClick(adapter: WordListAdapter, word: WordEntity, view: View) {
            adapter.fragment.playAudio(word, 0)
        }

        private fun onPlayExampleSlowClick(adapter: WordListAdapter, word: WordEntity, view: View) {
            adapter.fragment.playAudio(word, 1)
        }

        private fun onFlipCardClick(adapter: WordListAdapter, holder: WordViewHolder, word: WordEntity, context: Context, view: View) {
            adapter.playAnimation(holder, word, context)
        }

        /**
         * Called from the animation listener in playAnimation once the flip animation ends, which
         * is why details appear only after it.
         */
        fun bindAfterAnimation(adapter: WordListAdapter, holder: WordViewHolder, word: WordEntity, context: Context) {
            adapter.bindDetails(holder, word, context)
        }

        private fun playExample0(word: WordEntity, view: View) {
            SpeechManager.speakIfPresent(word.example0)
        }

        private fun playExample1(word: WordEntity, view: View) {
            SpeechManager.speakIfPresent(word.example1)
        }

        private fun playExample2(word: WordEntity, view: View) {
            SpeechManager.speakIfPresent(word.example2)
        }

        private fun playExample3(word: WordEntity, view: View) {
            SpeechManager.speakIfPresent(word.example3)
        }

        private fun playExample4(word: WordEntity, view: View) {
            SpeechManager.speakIfPresent(word.example4)
        }
    }
}
