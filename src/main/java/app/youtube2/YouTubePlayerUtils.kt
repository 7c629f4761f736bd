package app.youtube2

import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * A utility extension function that picks the call depending on the lifecycle state.
 * If the lifecycle is RESUMED, `loadVideo` is called, otherwise `cueVideo`,
 * both with the given start time.
 *
 * @param lifecycle Lifecycle of the current component (e.g., Activity or Fragment).
 * @param videoId The YouTube video ID to load.
 * @param startSeconds The starting time (in seconds) from which the video should begin.
 */
fun YouTubePlayer.loadVideoWithLifecycle(
    lifecycle: Lifecycle,
    videoId: String,
    startSeconds: Float
) {
    // Every state other than RESUMED, including STARTED, gives false and so calls cueVideo.
    val shouldLoadOrCue = lifecycle.currentState == Lifecycle.State.RESUMED

    loadOrCueVideo(shouldLoadOrCue, videoId, startSeconds)
}

/**
 * A utility extension function to conditionally call cueVideo or loadVideo based on provided state.
 *
 * @param shouldLoadOrCue A boolean indicating whether to use loadVideo (true) or cueVideo (false).
 * @param videoId The YouTube video ID to load.
 * @param startSeconds The starting time (in seconds) from which the video should begin.
 */
fun YouTubePlayer.loadOrCueVideo(
    shouldLoadOrCue: Boolean,
    videoId: String,
    startSeconds: Float
) {
    if (shouldLoadOrCue) {
        // Both branches start at the same startSeconds. Only the chosen player call differs.
        loadVideo(videoId, startSeconds)
    } else {
        cueVideo(videoId, startSeconds)
    }
}
