/*
 * Contract between the choice panel and its host: onApply delivers every setting in one call, and
 * onCancel carries none.
 */
package app.matching

import com.pelreria.data.model.Filters

/**
 * Told by the review's choice panel what was chosen: the filters, the games (0-4), the words per
 * game, how many games were ticked and whether to shuffle; or that the panel was closed unchanged.
 */
interface OnApplyListener {
    fun onApply(filters: Filters, games: MutableList<Int>, sampleSize: Int, numberOfSelected: Int, shuffle: Boolean)
    fun onCancel()
}
