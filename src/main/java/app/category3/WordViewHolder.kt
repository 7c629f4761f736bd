/*
 * Fills one word row with the word, an optional romanized form, its translation and a 1-based
 * number. It also sets a themed image, with a fallback, and a level icon chosen from the word's
 * review level. Two preferences are read on every bind and decide whether the romanized text and
 * the image show; both default to shown. A tap opens the word and a long press opens its menu,
 * both through CategoryView2.
 */
package app.category3

import android.view.View
import app.binding.DualImageItemBinding
import app.category2.CategoryView2
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.util.ThemeUtils
import com.pelreria.util.ReviewWords
import net.crizin.KoreanRomanizer

/**
 * Word view holder
 */
class WordViewHolder(private val binding: DualImageItemBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    fun bind(word: WordEntity, index: Int, clickListener: CategoryView2) {
        val context = binding.root.context

        binding.subtitle.text = word.word

        // Handle Roman conversion
        if (PreferencesManager.getBoolean("display_roman", true)) {
            // Visibility is set in both branches because a recycled holder may still carry the
            // state from an earlier word.
            binding.detailText.visibility = View.VISIBLE
            val romanText = KoreanRomanizer.romanize(word.word)
            // The romanized text fills the format argument of a string resource.
            binding.detailText.text = context.getString(2131952520, romanText)
        } else {
            binding.detailText.visibility = View.GONE
        }

        binding.trailingText.text = word.wordTranslated

        binding.titleText.text = index.toString()

        // Load the image resource for this word from themes
        val imageResId = ThemeUtils.getWordImageRes(context, word.id, true, true)

        // If no resource found, fallback to default resource
        if (imageResId > 0) {
            // A positive id means the theme supplied an image. Zero or less falls back to one of
            // two images, chosen by whether the word id contains "@".
            binding.leftImage.setImageResource(imageResId)
        } else {
            // Fallback
            if (word.id.contains("@")) {
                binding.leftImage.setImageResource(2131231590)
            } else {
                binding.leftImage.setImageResource(2131231589)
            }
        }

        // Set level icon
        when (ReviewWords.levelIndexOf(word.id) + 1) {
            // The level index plus one picks the icon, so index 0 gives case 1 and index 3 gives
            // case 4. Any index outside 0 to 3 uses the else icon.
            1 -> binding.rightImage.setImageResource(
                ThemeUtils.resolveThemeAttr(
                    context, 2130969826
                )
            )

            2 -> binding.rightImage.setImageResource(
                ThemeUtils.resolveThemeAttr(
                    context, 2130969828
                )
            )

            3 -> binding.rightImage.setImageResource(
                ThemeUtils.resolveThemeAttr(
                    context, 2130969830
                )
            )

            4 -> binding.rightImage.setImageResource(
                ThemeUtils.resolveThemeAttr(
                    context, 2130969832
                )
            )

            else -> binding.rightImage.setImageResource(
                ThemeUtils.resolveThemeAttr(
                    context, 2130969825
                )
            )
        }

        // Apply image visibility preference
        if (PreferencesManager.getBoolean("display_image", true)) {
            binding.leftImage.visibility = View.VISIBLE
        } else {
            binding.leftImage.visibility = View.GONE
        }

        binding.contentLayout.setOnClickListener { view ->
            clickListener.openWord(word, view)
        }

        // Returning true consumes the long press, so the click listener does not also fire.
        binding.contentLayout.setOnLongClickListener { view ->
            clickListener.showWordMenu(word, view)
            true
        }
    }
}
