/*
 * Declares one callback with no arguments, so the listener learns only that the event happened.
 */
package app.congrats

/** Told when a word's sound has been started, so the caller can animate its sound icon. */
interface PlaybackListener {
    fun onPlaybackFinished()
}
