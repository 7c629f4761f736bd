/*
 * Providers expose the emoji-font flag as a Compose State. The unloaded case is one shared
 * LoadedFontState holding false, and every state() call returns it.
 */
package ui.text

import androidx.compose.runtime.State

/** Tells whether the emoji font has loaded, as a Compose state. */
internal interface FontStateProvider {
    val fontState: State<Boolean>
}

/** A font state that no longer changes. */
internal class LoadedFontState(override val value: Boolean) : State<Boolean>

/** The state of a font that is not loaded and will not be. */
internal object UnloadedFontState {
    private val unloaded = LoadedFontState(false)

    fun state(): State<Boolean> = unloaded
}
