/*
 * Fills one CheckableRowBinding row from a WordEntity: the word, an optional romanization, the
 * translation, the row number and a level icon. It also wires the checkbox and row clicks to a
 * WordMenuListener.
 */
package app.words2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckableRowBinding
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.util.ThemeUtils
import com.pelreria.util.ReviewWords
import logging.Logger
import net.crizin.KoreanRomanizer

class WordViewHolder(itemBinding: CheckableRowBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    private val binding = itemBinding

    fun bind(word: WordEntity, i: Int, listener: WordMenuListener) {
        val context = binding.root.context

        binding.subtitle.text = word.word
        // Romanization is shown unless the "display_roman" preference is set to false.
        if (PreferencesManager.getBoolean("display_roman", true)) {
            binding.detailText.visibility = View.VISIBLE
            binding.detailText.text = context.getString(
                R.string._phonetic_, KoreanRomanizer.romanize(
                    word.word
                )
            )
        } else binding.detailText.visibility = View.GONE
        binding.trailingText.text = word.wordTranslated
        binding.titleText.text = i.toString()
        // Level indexes 0 to 3 become 1 to 4 and pick the numbered icons; any other result, such
        // as -1, shows accentIcon.
        when (ReviewWords.levelIndexOf(word.id) + 1) {
            1 -> binding.icon.setImageResource(ThemeUtils.resolveDrawableRes(context, R.attr.numberOneIcon))
            2 -> binding.icon.setImageResource(ThemeUtils.resolveDrawableRes(context, R.attr.numberTwoIcon))
            3 -> binding.icon.setImageResource(ThemeUtils.resolveDrawableRes(context, R.attr.numberThreeIcon))
            4 -> binding.icon.setImageResource(ThemeUtils.resolveDrawableRes(context, R.attr.numberFourIcon))
            else -> binding.icon.setImageResource(ThemeUtils.resolveDrawableRes(context, R.attr.accentIcon))
        }
        // The old listener is detached before the reset, so a recycled row does not report the
        // unchecking to the previous word's listener.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = false
        binding.checkBox.setOnCheckedChangeListener { v, b ->
            Logger.instance.debug("CHANGED CHECKBOX " + b)
            listener.onWordCheckedChange(word, b)
        }
        // The first row (i is 1-based) is checked after the new listener is attached, so binding
        // it reports onWordCheckedChange(word, true).
        if (i == 1) binding.checkBox.isChecked = true

        // A tap on the row flips the checkbox, which then reports the change through its listener.
        binding.contentLayout.setOnClickListener { v ->
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }
        // Returning true consumes the long click, so it is not also handled as a click.
        binding.contentLayout.setOnLongClickListener { v->listener.onWordLongClick(word, v);true }
    }
}
