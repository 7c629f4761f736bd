/*
 * Shows word cards in a RecyclerView, filling each card through CardBinder with the adapter's
 * category and mode. bindWord runs on every bind. It resets the recycled holder, fills the card,
 * wires taps that forward ratings, favorite, menu and share to the fragment, tints the card, and
 * decides whether the eye cover shows. With the cover visible, a tap plays the animation and
 * onFlipFinished then rebinds the card without the cover. Otherwise a tap flips between the card's
 * two faces. updateCategory does not notify, so its values apply only from the next bind, while
 * setWords redraws everything.
 */
package app.study

import com.pelreria.R
import android.animation.Animator
import android.content.Context
import android.graphics.ColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.SpeechManager
import com.pelreria.util.CardBinder
import com.pelreria.util.ReviewWords
import com.pelreria.util.ThemeUtils
import logging.Logger

/**
 * fragment receives every rating, favorite, menu and share action; mode 0 picks the primary card
 * color and the mainColor tint and is passed to bindExamples as true, while any other value picks
 * the accent color and textColor.
 */
class WordAdapter(
    private val fragment: CardsView,
    words: List<WordEntity>,
    private var category: String,
    private var mode: Int
) : RecyclerView.Adapter<WordViewHolder>() {

    /**
     * Readable from outside but replaced only through setWords, so a list swap is always followed
     * by notifyDataSetChanged.
     */
    var words: List<WordEntity> = words
        private set

    /**
     * Cards already on screen keep the old category and mode until they are bound again.
     */
    fun updateCategory(
        currentCategory: String,
        currentMode: Int
    ) {
        this.category = currentCategory
        this.mode = currentMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.word_item, parent, false)
        return WordViewHolder(view)
    }

    override fun getItemCount(): Int = words.size

    fun setWords(newWords: List<WordEntity>) {
        words = newWords
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        bindWord(holder, position)
    }

    /**
     * Holders are reused, so per-card state from the previous word is reset first: isExpanded goes
     * back to true, and old animator listeners are dropped so an animation started for the earlier
     * word cannot end by rebinding this card with that word.
     */
    private fun bindWord(holder: WordViewHolder, position: Int) {
        val context = holder.itemView.context
        val word = words[position]
        holder.isExpanded = true
        holder.animationView.removeAllAnimatorListeners()
        holder.colorAttr = if (mode == 0) R.attr.primaryCardColor else R.attr.accentColor

        Logger.debug("HELLO $mode")
        CardBinder.bindWordText(holder, word, mode, context)
        CardBinder.bindWordTranslated(holder, word, mode)
        CardBinder.bindLevelLabel(holder, word, context)
        CardBinder.bindExamples(holder, word, mode == 0, context)
        CardBinder.bindSimpleSoundButtons(holder, word)
        CardBinder.bindKind(holder, word, context)
        CardBinder.bindWordAndKind(holder, word, mode, context)
        CardBinder.bindOriginAndType(holder, word)
        CardBinder.bindDefinition(holder, word, false)
        CardBinder.bindDefinitionTranslated(holder, word, false)
        CardBinder.bindSoundButtons(holder, word, false)
        CardBinder.bindLabels(holder, word, category, context)
        CardBinder.clearSelection(holder)
        setupCardListeners(holder, word, context)
        CardBinder.bindShareClick(holder, word, fragment.shareTarget(), context)
        setupButtonListeners(holder, word)
        applyTintColor(holder, mode == 0, context)
        // Must run before bindImage and updateFrame, because both take the eye cover's visibility
        // as their isChinese argument.
        updateEyeVisibility(holder, word)
        val shouldPlayLottie = CardBinder.bindImage(
            holder = holder,
            word = word,
            context = context,
            isChinese = holder.eyeLayout.visibility == View.VISIBLE
        )
        CardBinder.updateFrame(
            holder = holder,
            word = word,
            isChinese = holder.eyeLayout.visibility == View.VISIBLE,
            showImage = shouldPlayLottie
        )
    }

    /**
     * The odd-numbered info texts 1, 3, 5, 7 and 9 speak example0 through example4 in that order.
     */
    private fun setupCardListeners(holder: WordViewHolder, word: WordEntity, context: Context) {
        holder.closeButton.setOnClickListener { view -> onCardHeaderClick(word, holder, context, this, view) }
        holder.progressText.setOnClickListener { view -> onCardFlipClick(holder, this, word, context, view) }
        holder.itemView.setOnClickListener { view -> onCardBackgroundClick(holder, this, word, context, view) }
        holder.infoText1.setOnClickListener { view -> speakExample0(word, view) }
        holder.infoText3.setOnClickListener { view -> speakExample1(word, view) }
        holder.infoText5.setOnClickListener { view -> speakExample2(word, view) }
        holder.infoText7.setOnClickListener { view -> speakExample3(word, view) }
        holder.infoText9.setOnClickListener { view -> speakExample4(word, view) }
    }
    private fun onCardHeaderClick(word: WordEntity, holder: WordViewHolder, context: Context, adapter: WordAdapter, view: View) {
        CardBinder.showCardMenu(word, holder, context, adapter.fragment)
    }
    /**
     * With the cover showing, a tap only plays the animation. Otherwise a missing example0 shows a
     * toast and stops, and a flip already in progress ignores the tap so isExpanded cannot drift
     * from the face actually shown.
     */
    private fun onCardFlipClick(holder: WordViewHolder, adapter: WordAdapter, word: WordEntity, context: Context, view: View) {
        if (holder.eyeLayout.visibility == View.VISIBLE) {
            adapter.playFlipAnimation(holder, word, context)
        } else {
            if (word.example0 == null) {
                Toast.makeText(context, context.getString(R.string.toast_exampleEmpty), Toast.LENGTH_LONG).show()
                return
            } else if (!holder.flipView.isFlipping()) {
                if (holder.isExpanded) {
                    // flip(true) turns the card away from the expanded side; isExpanded is flipped to
                    // match right after.
                    holder.flipView.flip(true)
                    holder.isExpanded = false
                } else {
                    holder.flipView.flip(false)
                    holder.isExpanded = true
                }
            }
        }
    }
    /**
     * Same branching as onCardFlipClick, for taps anywhere on the card.
     */
    private fun onCardBackgroundClick(holder: WordViewHolder, adapter: WordAdapter, word: WordEntity, context: Context, view: View) {
        if (holder.eyeLayout.visibility == View.VISIBLE) {
            adapter.playFlipAnimation(holder, word, context)
        } else {
            if (word.example0 == null) {
                Toast.makeText(context, context.getString(R.string.toast_exampleEmpty), Toast.LENGTH_LONG).show()
                return
            } else if (!holder.flipView.isFlipping()) {
                if (holder.isExpanded) {
                    holder.flipView.flip(true)
                    holder.isExpanded = false
                } else {
                    holder.flipView.flip(false)
                    holder.isExpanded = true
                }
            }
        }
    }

    /**
     * Each rating button and its layout send the same score, the number minus one: button 1 and
     * layout 1 send 0, and button 4 and layout 4 send 3. A tap on the word text toggles favorite.
     */
    private fun setupButtonListeners(holder: WordViewHolder, word: WordEntity) {

        holder.wordView.setOnClickListener { view ->
            onFavoriteClick(this, word, view)
        }

        holder.ratingButton1.setOnClickListener { view -> onRate0bClick(this, word, view) }
        holder.ratingButton2.setOnClickListener { view -> onRate1Click(this, word, view) }
        holder.ratingButton3.setOnClickListener { view -> onRate2Click(this, word, view) }
        holder.ratingButton4.setOnClickListener { view -> onRate3Click(this, word, view) }
        holder.ratingLayout1.setOnClickListener { view -> onRate0Click(this, word, view) }
        holder.ratingLayout2.setOnClickListener { view -> onRate1bClick(this, word, view) }
        holder.ratingLayout3.setOnClickListener { view -> onRate2bClick(this, word, view) }
        holder.ratingLayout4.setOnClickListener { view -> onRate3bClick(this, word, view) }
    }
    private fun onRate0Click(adapter: WordAdapter, word: WordEntity, view: View) {
        adapter.fragment.refreshItem(word, 0)
    }

    private fun onRate1Click(adapter: WordAdapter, word: WordEntity, view: View) {
        adapter.fragment.refreshItem(word, 1)
    }

    private fun onRate2Click(adapter: WordAdapter, word: WordEntity, view: View) {
        adapter.fragment.refreshItem(word, 2)
    }

    private fun onRate3Click(adapter: WordAdapter, word: WordEntity, view: View) {
        adapter.fragment.refreshItem(word, 3)
    }

    private fun onRate0bClick(adapter: WordAdapter, word: WordEntity, view: View) {
        adapter.fragment.refreshItem(word, 0)
    }

    private fun onRate1bClick(adapter: WordAdapter, word: WordEntity, view: View) {
        adapter.fragment.refreshItem(word, 1)
    }

    private fun onRate2bClick(adapter: WordAdapter, word: WordEntity, view: View) {
        adapter.fragment.refreshItem(word, 2)
    }

    private fun onRate3bClick(adapter: WordAdapter, word: WordEntity, view: View) {
        adapter.fragment.refreshItem(word, 3)
    }

    private fun onFavoriteClick(adapter: WordAdapter, word: WordEntity, view: View) {
        adapter.fragment.toggleFavorite(word)
    }


    /**
     * The color is mainColor for the primary mode and textColor otherwise. KeyPath("**") matches
     * every layer of the check animation, so the whole animation takes the same color filter as
     * the status text and icon.
     */
    private fun applyTintColor(holder: WordViewHolder, isPrimary: Boolean, context: Context) {
        var color = ThemeUtils.resolveColor(context, R.attr.textColor)
        if (isPrimary) color = ThemeUtils.resolveColor(context, R.attr.mainColor)
        holder.statusText.setTextColor(color)
        holder.iconView.setColorFilter(color)

        val filter = SimpleColorFilter(color)
        val filterCallback = LottieValueCallback<ColorFilter>(filter)
        val keyPath = KeyPath("**")
        val colorFilterProperty = LottieProperty.COLOR_FILTER
        holder.checkAnimation.addValueCallback(keyPath, colorFilterProperty, filterCallback)

    }
    /**
     * Earlier listeners are cleared first, so a second tap during playback leaves exactly one
     * completion handler. The listener removes itself on end or cancel, and only a normal end
     * rebinds the card through onFlipFinished.
     */
    private fun playFlipAnimation(holder: WordViewHolder, word: WordEntity, context: Context) {
        holder.animationView.removeAllAnimatorListeners()
        holder.animationView.playAnimation()
        holder.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                holder.animationView.removeAnimatorListener(this)
                onFlipFinished(this@WordAdapter, holder, word, context)
            }
            override fun onAnimationCancel(animation: Animator) { holder.animationView.removeAnimatorListener(this) }
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
    /**
     * The "display_eye" preference defaults to true; when it is off, the cover never shows.
     */
    private fun updateEyeVisibility(holder: WordViewHolder, word: WordEntity) {
        val displayEye = PreferencesManager.getBoolean("display_eye", true)
        if (!displayEye) {
            holder.eyeLayout.visibility = View.GONE
        } else {
            // levelIndexOf plus one is at least one exactly when the index is zero or more: index
            // 0 gives 1 and shows the cover, index -1 gives 0 and hides it.
            val shouldBeShow = ReviewWords.instance.levelIndexOf(word.id) + 1 >= 1
            if (shouldBeShow) {
                holder.eyeLayout.visibility = View.VISIBLE
                hideCardButtons(holder)
            } else {
                holder.eyeLayout.visibility = View.GONE
            }
        }
    }
    /**
     * infoText11 becomes GONE and gives up its space, while the other views become INVISIBLE and
     * keep their place in the layout, so the card keeps its size under the cover.
     */
    private fun hideCardButtons(holder: WordViewHolder) {
        holder.infoText11.visibility = View.GONE
        holder.progressText.visibility = View.INVISIBLE
        holder.thumbImage.visibility = View.INVISIBLE
        holder.actionButton.visibility = View.INVISIBLE
        holder.timeText.visibility = View.INVISIBLE
        holder.statusText.visibility = View.INVISIBLE
        holder.scoreText.visibility = View.INVISIBLE
        holder.answerText.visibility = View.INVISIBLE
        holder.questionText.visibility = View.INVISIBLE
        holder.checkAnimation.visibility = View.INVISIBLE
    }

    /**
     * Each speak method passes one example field as is, and the tapped view is not used.
     */
    private fun speakExample0(word: WordEntity, view: View) {
        SpeechManager.instance.speakIfPresent(word.example0)
    }

    private fun speakExample1(word: WordEntity, view: View) {
        SpeechManager.instance.speakIfPresent(word.example1)
    }

    private fun speakExample2(word: WordEntity, view: View) {
        SpeechManager.instance.speakIfPresent(word.example2)
    }

    private fun speakExample3(word: WordEntity, view: View) {
        SpeechManager.instance.speakIfPresent(word.example3)
    }

    private fun speakExample4(word: WordEntity, view: View) {
        SpeechManager.instance.speakIfPresent(word.example4)
    }
    /**
     * Called only when the flip animation ends. It hides the cover and shows the time text and
     * check animation. The score text follows the "display_difficulty" preference, which defaults
     * to true: GONE when off, VISIBLE when on.
     */
    private fun bindCardContent(holder: WordViewHolder, word: WordEntity, context: Context) {
        val difficulty = PreferencesManager.getBoolean("display_difficulty", true)
        holder.eyeLayout.visibility = View.GONE
        holder.timeText.visibility = View.VISIBLE
        if(!difficulty) holder.scoreText.visibility = View.GONE
        else holder.scoreText.visibility = View.VISIBLE
        CardBinder.bindLabels(holder, word, category, holder.itemView.context)
        holder.checkAnimation.visibility = View.VISIBLE
        // isIdiom is set and isChinese (the flipped state) cleared, because the cover has just gone away.
        val shouldPlayLottie = CardBinder.bindImage(
            holder = holder,
            word = word,
            context = context,
            isIdiom = true,
            isChinese = false
        )
        CardBinder.updateFrame(
            holder,
            word,
            showImage = shouldPlayLottie
        )
    }
    /**
     * onFlipFinished goes through the adapter reference so the animator listener can reach the
     * private bindCardContent.
     */
    companion object {
        private fun onFlipFinished(adapter: WordAdapter, holder: WordViewHolder, word: WordEntity, context: Context) {
            adapter.bindCardContent(holder, word, context)
        }
    }
}
