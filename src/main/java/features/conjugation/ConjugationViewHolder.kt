/*
 * Fills one conjugation row. The capitalized label becomes the subtitle, the capitalized reasons
 * become the detail text, and the conjugated form goes in the footer. The icon comes from the
 * theme's ic_book attribute. A tap or long press on the row container is forwarded to the
 * WordActionListener with an empty word id.
 */
package features.conjugation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRowBinding
import com.pelreria.R
import com.pelreria.data.entity.ConjugationEntity
import com.pelreria.features.myvoc.WordActionListener
import com.pelreria.util.ReviewWords
import com.pelreria.util.ThemeUtils

class ConjugationViewHolder(private val binding: ItemRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(conjugate: ConjugationEntity, listener: WordActionListener) {
        val context = binding.root.context
        binding.subtitleText.text =
            ReviewWords.capitalize(conjugate.label)
        // Visibility is set on every bind, so each bound row shows its reasons.
        binding.detailText.visibility = View.VISIBLE
        binding.detailText.text = ReviewWords.capitalize(conjugate.reasons)
        binding.footerText.text = conjugate.conjugated
        binding.iconImage.setImageResource(
            ThemeUtils.resolveThemeAttr(
                context,
                R.attr.ic_book
            )
        )

        binding.container.setOnClickListener { onItemClick(listener, it) }
        binding.container.setOnLongClickListener { onItemLongClick(listener, it) }
    }

    private fun onItemClick(listener: WordActionListener, v: View) {
        // Rows carry no word id, so an empty string is passed.
        listener.onWordClick("")
    }

    private fun onItemLongClick(listener: WordActionListener, v: View): Boolean {
        listener.onWordLongClick("", v)
        // Returning true consumes the long press, so no click is delivered after it.
        return true
    }
}
