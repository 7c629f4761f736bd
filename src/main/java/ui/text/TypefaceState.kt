/*
 * Snapshots a State's value at construction. isStale compares the current value with the snapshot
 * by identity and also checks the parent chain.
 */
package ui.text

import androidx.compose.runtime.State
import android.graphics.Typeface

internal class TypefaceState(
    private val state: State<Any>,
    private val parent: TypefaceState?
) {
    private val cachedValue: Any? = state.value

    val isStale: Boolean
        get() = state.value !== cachedValue || parent?.isStale ?: false

    val typeface: Typeface
        get() = cachedValue as Typeface
}
