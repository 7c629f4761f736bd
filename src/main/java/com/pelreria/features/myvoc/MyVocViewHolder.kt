/*
 * Fills one vocabulary row from a WordLevel: the word, an optional romanized line, the
 * translation, a star image for the review level and an optional picture. It then wires click and
 * long-click to the WordActionListener using the word's id. Display choices come from
 * PreferencesManager flags that default to true when unset.
 */
package com.pelreria.features.myvoc

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualImageRowBinding
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.model.WordLevel
import com.pelreria.util.ThemeUtils
import com.pelreria.util.ReviewWords
import net.crizin.KoreanRomanizer

class MyVocViewHolder(private val binding: DualImageRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(word: WordLevel, listener: WordActionListener) {
        val context = itemView.context

        binding.subtitle.text = word.word

        // Both branches set visibility because a recycled row keeps whatever state the previous
        // word left.
        if (PreferencesManager.getBoolean("display_roman", true)) {
            binding.detailText.visibility = View.VISIBLE
            binding.detailText.text =  context.getString(R.string.roman_word, KoreanRomanizer.romanize(word.word))
        }
        else {
            binding.detailText.visibility = View.GONE
        }

        binding.trailingText.text = word.wordTranslated

        // The index is shifted by one so that 1 to 4 pick a star image. An index of -1 gives 0,
        // which falls to imgStar0 like any value above 4. For example, index 2 gives level 3 and
        // imgStar3.
        val level = ReviewWords.levelIndexOf(word.id) + 1
        when (level) {
            1 ->   binding.rightImage.setImageResource(ThemeUtils.resolveAttribute(context, R.attr.imgStar1))
            2 ->   binding.rightImage.setImageResource(ThemeUtils.resolveAttribute(context, R.attr.imgStar2))
            3 ->   binding.rightImage.setImageResource(ThemeUtils.resolveAttribute(context, R.attr.imgStar3))
            4 ->   binding.rightImage.setImageResource(ThemeUtils.resolveAttribute(context, R.attr.imgStar4))
            else -> {
                binding.rightImage.setImageResource(ThemeUtils.resolveAttribute(context, R.attr.imgStar0))
            }
        }

        val imageId = ThemeUtils.getWordImageRes(context, word.id, true, true)
        if (imageId > 0) {
            binding.leftImage.setImageResource(imageId)
        } else {
            binding.leftImage.setImageResource(R.drawable.avologo)
        }

        if (PreferencesManager.getBoolean("display_image", true)) {
            binding.leftImage.visibility = View.VISIBLE
        } else {
            binding.leftImage.visibility = View.GONE
        }

        // Listeners are set again on every bind so that a recycled row reports the id of the word
        // it now shows.
        binding.contentLayout.setOnClickListener {
            listener.onWordClick(word.id)
        }

        binding.contentLayout.setOnLongClickListener { v ->
            listener.onWordLongClick(word.id, v)
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            true
        }
    }
}
