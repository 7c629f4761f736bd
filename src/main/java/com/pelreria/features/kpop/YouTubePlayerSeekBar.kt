/*
 * Extends SeekBar so that it also acts as a YouTubePlayerListener. Player callbacks move the thumb
 * and set the range, both in whole seconds. A touch flag keeps player ticks from moving the thumb
 * during a drag, and releasing the thumb sends its position to the registered ProgressListener.
 */
package com.pelreria.features.kpop

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

/**
 * Seek bar under the video: it follows the player's position in seconds, and a drag by the user
 * reports the second it was released at to the listener.
 */
class YouTubePlayerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SeekBar(context, attrs), YouTubePlayerListener {

    private var listener: ProgressListener? = null
    /**
     * True only between the start and the end of a touch on the thumb.
     */
    private var dragging = false

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            // Progress changes, including those the user makes mid-drag, are not reported; only
            // the release position is.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                dragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                dragging = false
                // Example: releasing at 75 on a bar whose max is the video length sends 75f, the
                // second to seek to.
                listener?.onProgress(seekBar.progress.toFloat())
            }
        })
    }

    fun setYoutubePlayerSeekBarListener(listener: ProgressListener) {
        this.listener = listener
    }

    /**
     * The second is truncated, so 12.9 s puts the thumb at 12.
     */
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        // While the user drags, the player's ticks do not move the thumb away from the finger.
        if (!dragging) progress = second.toInt()
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        // A 200.6 s video gives max 200, so progress and max use the same whole-second scale.
        max = duration.toInt()
    }

    /**
     * The remaining player events have no effect on the bar.
     */
    override fun onReady(youTubePlayer: YouTubePlayer) {}
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {}
    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {}
    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {}
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {}
    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
    override fun onApiChange(youTubePlayer: YouTubePlayer) {}
}
