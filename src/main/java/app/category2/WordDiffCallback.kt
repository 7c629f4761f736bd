/*
 * Compares two word lists by position for DiffUtil.
 */
package app.category2

import androidx.recyclerview.widget.DiffUtil
import com.pelreria.data.entity.WordEntity

/**
 * Rows are the same word when the ids match; their content is unchanged when the entities are
 * equal.
 */
class WordDiffCallback(
    private val oldList: List<WordEntity>,
    private val newList: List<WordEntity>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Matching ids mark the same row, possibly moved; only then does DiffUtil ask
     * areContentsTheSame, and unequal entities cause the row to be rebound.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
