/*
 * Fills one card with a word. It shows the word, an optional romanized line controlled by the
 * "display_roman" preference (true by default) and the capitalized translation, then sets colors
 * and alignment from the row's position. The selected row gets a highlighted card. Unselected rows
 * alternate: even positions use contrast colors and align to the start, odd positions use a darker
 * background and align to the end. A tap on the header reports the bound word to the listener.
 */
package app.word

import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardInfoBinding
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.util.ReviewWords
import com.pelreria.util.ThemeUtils
import net.crizin.KoreanRomanizer

class WordViewHolder(private val binding: CardInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        w: WordEntity,
        position: Int,
        selectedPosition: Int,
        listener: WordChangeListener
    ) {
        val ctx = binding.root.context
        binding.detail.text = w.word
        val showRoman = PreferencesManager.getBoolean("display_roman", true)
        if (showRoman) {
            binding.title.text = ctx.getString(R.string.foreign_roman_format, KoreanRomanizer.romanize(w.word))
        } else {
            binding.title.text = ""
        }
        binding.subtitle.text = ReviewWords.capitalize(w.wordTranslated)

        // Holders are reused, so every bind sets the base text colors first. Odd unselected rows
        // keep these colors.
        binding.detail.setTextColor(ThemeUtils.resolveColor(ctx, R.attr.appBar))
        binding.subtitle.setTextColor(ThemeUtils.resolveColor(ctx, R.attr.appBar))
        binding.title.setTextColor(ThemeUtils.resolveColor(ctx, R.attr.appBar))

        // A selectedPosition of -1 matches no row.
        if (position == selectedPosition) {
            binding.image.background = ContextCompat.getDrawable(ctx, R.drawable.grey_rounded)
            binding.card.setCardBackgroundColor(ThemeUtils.resolveColor(ctx, R.attr.cardBackgroundLightColor))
            // This call replaces the background set on the line before, so the selected card shows
            // the selectedLightFontCard color.
            binding.card.setCardBackgroundColor(ThemeUtils.resolveColor(ctx, R.attr.selectedLightFontCard))
            binding.image.backgroundTintList = ContextCompat.getColorStateList(ctx, ThemeUtils.resolveColorRes(ctx, R.attr.appBar))
            // The selected row keeps the side its parity would give it: position 4 aligns to the
            // start and position 5 to the end.
            binding.content.gravity = if (position % 2 == 0) Gravity.START else Gravity.END
        } else {
            if (position % 2 == 0) {
                binding.detail.setTextColor(ThemeUtils.resolveColor(ctx, R.attr.contrastLightColor))
                binding.subtitle.setTextColor(ThemeUtils.resolveColor(ctx, R.attr.contrastLightColor))
                binding.title.setTextColor(ThemeUtils.resolveColor(ctx, R.attr.contrastColor))
                binding.image.background = ContextCompat.getDrawable(ctx, R.drawable.grey_rounded)
                binding.card.setCardBackgroundColor(ThemeUtils.resolveColor(ctx, R.attr.cardBackgroundLightColor))
                binding.image.backgroundTintList =  ContextCompat.getColorStateList(ctx, ThemeUtils.resolveColorRes(ctx, R.attr.contrastColor))
                binding.content.gravity = Gravity.START
            } else {
                binding.image.background = ContextCompat.getDrawable(ctx, R.drawable.grey_rounded_darker)
                binding.card.setCardBackgroundColor(ThemeUtils.resolveColor(ctx, R.attr.cardBackgroundColor))
                binding.content.gravity = Gravity.END
                binding.image.backgroundTintList =  ContextCompat.getColorStateList(ctx, ThemeUtils.resolveColorRes(ctx, R.attr.appBar))
            }
        }

        // The listener is set again on each bind, so a reused holder reports the word it now shows
        // and not an earlier one.
        binding.header.setOnClickListener {
            listener.onWordChanged(w)
        }
    }
}
