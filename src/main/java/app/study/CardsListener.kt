/*
 * onCancel carries nothing, while onApply delivers the chosen Filters with four per-section empty
 * flags kept outside the Filters object.
 */
package app.study

import com.pelreria.data.model.Filters

/**
 * Hears the filter panel and the conjugation sheet close.
 */
interface CardsListener {

    fun onCancel()

    /** The no* flags tell which sections had nothing checked. */
    fun onApply(
        filters: Filters,
        noCategory: Boolean,
        noDifficulty: Boolean,
        noSteps: Boolean,
        noKind: Boolean
    )
}
