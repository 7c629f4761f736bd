// Stand-in for android-youtube-player's custom-ui DefaultPlayerUiController (the custom-ui module
// is not served): a player overlay with a play/pause button that follows the player's state, and
// a YouTube button that opens the current video on youtube.com.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class DefaultPlayerUiController(youTubePlayerView: View, private val youTubePlayer: YouTubePlayer) {

    private val playPauseButton = ImageView(youTubePlayerView.context)
    private val youTubeButton = TextView(youTubePlayerView.context)
    private var playing = false
    private var videoId: String? = null

    /**
     * The overlay holds only play/pause and the YouTube button, while the library's overlay also
     * has a seek bar, a title, a menu and a full-screen button.
     */
    val rootView: View = FrameLayout(youTubePlayerView.context).apply {
        addView(playPauseButton, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(youTubeButton, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    init {
        playPauseButton.setImageResource(android.R.drawable.ic_media_play)
        playPauseButton.setOnClickListener { if (playing) youTubePlayer.pause() else youTubePlayer.play() }
        youTubeButton.text = "YouTube"
        youTubeButton.setOnClickListener {
            val id = videoId ?: return@setOnClickListener
            it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$id")))
        }
        youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                playing = state == PlayerConstants.PlayerState.PLAYING
                playPauseButton.setImageResource(
                    if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
            }

            override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
                this@DefaultPlayerUiController.videoId = videoId
            }
        })
    }

    fun showYouTubeButton(show: Boolean): DefaultPlayerUiController {
        youTubeButton.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }
}
