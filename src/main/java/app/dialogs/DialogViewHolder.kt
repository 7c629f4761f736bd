/*
 * Fills one labeled row for a stored dialog: its id as the subtitle, its highlights joined by
 * commas as the title, and an icon tinted from the theme. Click and long-click callbacks go to the
 * listener.
 */
package app.dialogs

import androidx.recyclerview.widget.RecyclerView
import app.binding.LabeledRowBinding
import com.pelreria.R
import com.pelreria.data.entity.DialogEntity
import com.pelreria.util.ThemeUtils

class DialogViewHolder(private val itemBinding: LabeledRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(dialogs: DialogEntity, key: Int, listener: DialogActionListener) {
        val context = itemBinding.root.context
        itemBinding.subtitleText.text = "Dialog ${dialogs.id}"
        itemBinding.iconImage.setColorFilter(
            ThemeUtils.getThemeColor(
                context,
                R.attr.colorThemeZeroContrast
            )
        )
        // A null highlights list leaves the title empty.
        itemBinding.titleText.text = dialogs.highlights?.joinToString(", ")
        itemBinding.root.setOnClickListener { listener.onDialogClicked(dialogs) }
        itemBinding.root.setOnLongClickListener {
            listener.onDialogLongClicked(dialogs, it)
            // Returning true marks the long press as consumed.
            return@setOnLongClickListener true
        }
    }
}
