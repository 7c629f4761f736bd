/*
 * Binds one row of a word list: the word, an optional romanization, its translation, a running
 * number, an optional picture and a status icon chosen from the word's review level. Taps and long
 * presses are routed back to the CategoryView2 listener along with the bound word.
 */
package app.category2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualImageItemBinding
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.util.ThemeUtils
import com.pelreria.util.ReviewWords
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import logging.Logger
import net.crizin.KoreanRomanizer

class WordViewHolder(private val binding: DualImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        word: WordEntity,
        position: Int,
        listener: CategoryView2,
        display_image: Boolean,
        display_roman: Boolean
    ) {
        Logger.log("OPTIOMISE 0")
        val context = binding.root.context
        binding.subtitle.text = word.word
        if (display_roman == true) {
            binding.detailText.visibility = View.VISIBLE
            val roman_word = KoreanRomanizer.romanize(word.word)
            // The romanized text is inserted into the roman_word string resource rather than shown
            // on its own.
            binding.detailText.text = context.getString(R.string.roman_word, roman_word)
        } else {
            binding.detailText.visibility = View.GONE
        }
        word?.let {
            binding.trailingText.text = it.wordTranslated
        }
        // The adapter already passes a 1-based number, so the first row shows 1.
        binding.titleText.text = "${position}"
        Logger.log("OPTIOMISE 1")
        if (display_image == true) {
            binding.leftImage.visibility = View.VISIBLE
            val imageRes = ThemeUtils.getWordImageRes(context, word.id, true, true)
            Logger.log("OPTIOMISE 2")
            // A positive id means a picture was found for this word. Otherwise a placeholder is
            // loaded, using the second variant when the id contains "@".
            if (imageRes > 0) {
                Glide.with(context)
                    .load(imageRes)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.leftImage)
            } else {
                val imageRes2 = if (word.id.contains("@")) R.drawable.word_holder2 else R.drawable.word_holder
                Glide.with(context)
                    .load(imageRes2)
                    .into(binding.leftImage)
            }
        } else {
            binding.leftImage.visibility = View.GONE
        }
        Logger.log("OPTIOMISE 3")
        val levelIndex = ReviewWords.levelIndexOf(word.id)
        // Shifts the level index by one before matching. Index 0 shows unlocked, 1 learned, 2
        // memorized and 3 mastered; anything else shows locked, such as -1 becoming 0 or 4
        // becoming 5. Indexes 2 and 3 are the levels CategoryViewHolder2 counts as learned in its
        // percentage.
        when (levelIndex + 1) {
            1 -> {
                // The theme attribute is resolved to a drawable resource id before it is set.
                binding.rightImage.setImageResource(
                    ThemeUtils.resolveThemeAttr(
                        context,
                        R.attr.unlocked_state
                    )
                )
            }

            2 -> {
                binding.rightImage.setImageResource(
                    ThemeUtils.resolveThemeAttr(
                        context,
                        R.attr.learned_state
                    )
                )
            }

            3 -> {
                binding.rightImage.setImageResource(
                    ThemeUtils.resolveThemeAttr(
                        context,
                        R.attr.memorized_state
                    )
                )
            }

            4 -> {
                binding.rightImage.setImageResource(
                    ThemeUtils.resolveThemeAttr(
                        context,
                        R.attr.mastered_state
                    )
                )
            }

            else -> {
                binding.rightImage.setImageResource(
                    ThemeUtils.resolveThemeAttr(
                        context,
                        R.attr.locked_state
                    )
                )
            }
        }
        // Listeners are reset on every bind so that a recycled row reports the word it now shows.
        binding.contentLayout.setOnClickListener {
            listener.openWord(word, it)
        }
        binding.contentLayout.setOnLongClickListener {
            listener.showWordMenu(word, it)
            true
        }
        Logger.log("OPTIOMISE 4")
    }
}
