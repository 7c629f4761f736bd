/*
 * Exposes whether the emoji font has loaded as Compose state, creating that state lazily once
 * EmojiCompat is configured. fontState caches any state it creates. If EmojiCompat is not
 * configured yet, it returns an unloaded state without caching it, so later reads try again.
 */
package ui.text

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.emoji2.text.EmojiCompat

/**
 * An implementation of [FontStateProvider] which provides Emoji Font.
 *
 * The loading state is tracked through [EmojiCompat].
 */
internal class EmojiFontLoader : FontStateProvider {
    private var loadedState: State<Boolean>? =
        if (EmojiCompat.isConfigured()) {
            createLoadingState()
        } else {
            null
        }

    private fun createLoadingState(): State<Boolean> {
        val emojiCompat = EmojiCompat.get()
        // If loading has already succeeded, no callback is registered.
        return if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            LoadedFontState(true)
        } else {
            // Readers hold this mutable state, so onInitialized flips it to true for them.
            // onFailed only replaces the cached state and leaves this one false.
            val state = mutableStateOf(false)
            emojiCompat.registerInitCallback(EmojiLoadCallback(state))
            state
        }
    }

    override val fontState: State<Boolean>
        get() = loadedState ?: if (EmojiCompat.isConfigured()) {
            createLoadingState().also {
                loadedState = it
            }
        } else {
            UnloadedFontState.state()
        }

    private inner class EmojiLoadCallback(
        private val loadingState: MutableState<Boolean>
    ) : EmojiCompat.InitCallback() {
        override fun onFailed(throwable: Throwable?) {
            assignState(UnloadedFontState.state())
        }

        override fun onInitialized() {
            loadingState.value = true
            assignState(LoadedFontState(true))
        }
    }

    private fun assignState(state: State<Boolean>?) {
        loadedState = state
    }
}
