/*
 * Renders lyric lines in a RecyclerView. Each row shows the sentence as a SpannableString with
 * tappable word ranges, an optional translation and a translate icon. bind styles the row and
 * sends word taps to LyricWordListener.onWordSelected and icon taps to onLineSelected. The only
 * mutable state besides the list is selectedPosition. setSelectedPosition updates it and rebinds
 * the old and new rows, and bind then gives the selected row a tinted background, a
 * primary-colored icon and elevation.
 */
package com.pelreria.features.kpop

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.R
import com.pelreria.data.model.LyricLine
import com.pelreria.util.ThemeUtils

class LyricsAdapter(
    private var lyrics: List<LyricLine>,
    private val wordClickListener: LyricWordListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter index of the highlighted row; -1 means no row is selected.
     */
    private var selectedPosition: Int = -1 // Track selected position

    // Method to set selected position
    fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        // Both rows are rebound, so the old one loses its highlight and the new one gains it,
        // since bind reads selectedPosition.
        notifyItemChanged(previousPosition) // Refresh the previously selected item
        notifyItemChanged(selectedPosition) // Refresh the newly selected item
    }


    class LyricViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sentenceView: TextView = itemView.findViewById(R.id.lyric_text)
        val translationView: TextView = itemView.findViewById(R.id.lyric_translation)
        val iconView: ImageView = itemView.findViewById(R.id.lyric_translate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates LyricViewHolder instances.
        bind(holder as LyricViewHolder, position)
    }

    fun bind(holder: LyricViewHolder, position: Int) {
        val line = lyrics[position]
        val spannable = SpannableString(line.sentence)
        holder.translationView.text = line.translation

        // Handle visibility based on whether sentence and translation are the same
        if (line.sentence == line.translation) {
            // The translation is hidden when it would only repeat the sentence.
            holder.translationView.visibility = View.GONE
        } else {
            holder.translationView.visibility = View.VISIBLE
        }

        // Change background color based on selected position
        if (position == selectedPosition) {
            setBgUsingTM(holder)
        } else {
            // Holders are recycled, so a row that is not selected must undo all three changes
            // setBgUsingTM makes: background, icon tint and elevation.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            val context = holder.sentenceView.context
            val color = ThemeUtils.getThemeColor(context, R.attr.sortTitle)
            holder.iconView.setColorFilter(color)
            holder.itemView.elevation = 0f
        }

        val context = holder.sentenceView.context
        val textColor = ThemeUtils.getThemeColor(context, R.attr.textColor)
        val foregroundColorSpan = ForegroundColorSpan(textColor)
        spannable.setSpan(
            foregroundColorSpan,
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val highlightColor = ThemeUtils.getThemeColor(context, R.attr.primaryColor)
        // Highlight known words
        line.words.forEach { word ->
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    wordClickListener.onWordSelected(word)
                    view.performClick() // Ensure performClick is called
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false // Remove underline
                    // A word counts as known when its first card id is anything other than "-1".
                    // With an empty list the word still gets a clickable span but keeps the plain
                    // text color.
                    if (word.cardIds.isNotEmpty() && word.cardIds.first() != "-1") {
                        ds.color = highlightColor // Highlight color for known words
                    } else {
                        ds.color = textColor // Default text color for unknown words
                    }
                }
            }

            // Ensure valid indices
            val startIndex = word.beginIndex.coerceAtLeast(0)
            // Indices are clamped to the sentence, and endIndex is treated as inclusive, so the
            // span ends at endIndex + 1.
            val endIndex = word.endIndex.coerceAtMost(spannable.length - 1)
            // Example: in a 10-character sentence, beginIndex -2 and endIndex 15 clamp to 0 and 9,
            // so the span covers 0 until 10. An empty sentence, or a beginIndex past the end, adds
            // no span.
            if (startIndex < spannable.length && endIndex >= startIndex) {
                spannable.setSpan(clickableSpan, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Set an OnClickListener for the icon to handle clicks on the icon only
        holder.iconView.setOnClickListener {
            // The listener receives the LyricLine together with the position captured at this
            // bind.
            wordClickListener.onLineSelected(line, position)
        }

        // Set the spannable text to your TextView
        holder.sentenceView.setText(spannable)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan onClick
        // handlers.
        holder.sentenceView.movementMethod = LinkMovementMethod.getInstance() // Enable clickable links
    }

    /**
     * Applies the selected-row look: a translucent primary background, an icon tinted with the
     * primary color and raised elevation.
     */
    private fun setBgUsingTM(holder: LyricViewHolder) {
        val context = holder.sentenceView.context
        val color = ThemeUtils.getThemeColor(context, R.attr.primaryColorWithOpacity)
        holder.itemView.setBackgroundColor(color)

        // Get the color from the theme
        val color2 = ThemeUtils.getThemeColor(context, R.attr.primaryColor)
        holder.iconView.setColorFilter(color2)
        holder.itemView.elevation = 8f // Adjust the value as needed
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lyric, parent, false)
        return LyricViewHolder(view)
    }

    override fun getItemCount(): Int = lyrics.size
}
