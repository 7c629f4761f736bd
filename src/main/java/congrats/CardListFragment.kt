package congrats

import com.pelreria.data.entity.WordEntity

/**
 * A screen showing word cards, told when one of its cards changed from the card menu.
 */
interface CardListFragment {

    /** level -1: the card was hidden (blocked) and leaves the screen. */
    fun refreshItem(word: WordEntity, level: Int)
}
