package app.youtube2

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * A listener to handle the state of the YouTube player.
 */
internal class YouTubeStateListener : AbstractYouTubePlayerListener() {
    /**
     * The last reported position, used as the resume point when reloading.
     */
    private var currentSecond: Float = 0f
    private var videoId: String? = null
    private var playing = false
    private var autoPlay = false
    private var error: PlayerError? = null

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    /**
     * Handles errors from the YouTube player. If the error is an HTML_5_PLAYER error,
     * store the error for potential reloading.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        // Other errors are not stored, so loadVideo does nothing for them.
        if (error == PlayerError.HTML_5_PLAYER) {
            this.error = error
        }
    }

    /**
     * Stores the current video ID.
     */
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }

    /**
     * Tracks the player state to determine playback status.
     */
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        when (state) {
            // Any other state leaves playing unchanged.
            PlayerState.ENDED, PlayerState.PAUSED -> playing = false
            PlayerState.PLAYING -> playing = true
            else -> { /* No action needed */
            }
        }
    }

    /**
     * Enables auto-play when the video is loaded.
     */
    fun enableAutoPlay() {
        this.autoPlay = true
    }

    /**
     * Disables auto-play when the video is loaded.
     */
    fun disableAutoPlay() {
        this.autoPlay = false
    }

    /**
     * Loads the video again after an HTML_5_PLAYER error if a video ID is available,
     * using the saved playback state and position.
     */
    fun loadVideo(youTubePlayer: YouTubePlayer) {
        // Without a video id nothing happens and any stored error is kept.
        videoId?.let { id: String ->
            if (playing && error == PlayerError.HTML_5_PLAYER) {
                // When the video was playing, autoPlay true loads at currentSecond and autoPlay
                // false cues there, via loadOrCueVideo.
                youTubePlayer.loadOrCueVideo(autoPlay, id, currentSecond)
            } else if (!playing && error == PlayerError.HTML_5_PLAYER) {
                youTubePlayer.loadVideo(id, currentSecond)
            }
            // The error is cleared after each call with a known id, so one stored error triggers
            // at most one reload.
            error = null
         }
    }
}
