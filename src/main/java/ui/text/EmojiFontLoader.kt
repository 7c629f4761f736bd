package ui.text

import P.V0_2
import P.f1_2
import P.k0_2
import androidx.emoji2.text.EmojiCompat

/**
 * An implementation of [FontStateProvider] which provides Emoji Font.
 *
 * The loading state is tracked through [EmojiCompat].
 */
internal class EmojiFontLoader : FontStateProvider {
    /**
     * Stays null while EmojiCompat is unconfigured, so fontState checks again on every read.
     */
    private var loadedState: f1_2? =
        if (EmojiCompat.isConfigured()) {
            createLoadingState()
        } else {
            null
        }

    private fun createLoadingState(): f1_2 {
        val emojiCompat = EmojiCompat.get()
        // An already loaded EmojiCompat gets a fixed loaded state and no callback is registered.
        return if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            LoadedFontState(true)
        } else {
            val state = V0_2.h(false)
            emojiCompat.registerInitCallback(EmojiLoadCallback(state))
            state
        }
    }

    override val fontState: f1_2
        get() = loadedState ?: if (EmojiCompat.isConfigured()) {
            createLoadingState().also {
                loadedState = it
            }
        } else {
            UnloadedFontState.state()
        }

    private inner class EmojiLoadCallback(
        private val loadingState: k0_2
    ) : EmojiCompat.InitCallback() {
        /**
         * On failure the cached state becomes unloaded, while the observable handed out earlier
         * keeps false.
         */
        override fun onFailed(throwable: Throwable?) {
            assignState(UnloadedFontState.state())
        }

        override fun onInitialized() {
            loadingState.setValue(true)
            assignState(LoadedFontState(true))
        }
    }

    private fun assignState(state: f1_2?) {
        loadedState = state
    }
}
