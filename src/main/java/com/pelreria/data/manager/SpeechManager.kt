/*
 * Speaks Korean words aloud, either by playing a recorded MP3 through TtsPlayer or by falling back
 * to on-device TextToSpeech. Every public speak method except speakIfPresent goes through
 * speakOrPlay. speakOrPlay picks the recording only when the network is available, the link ends
 * in ".mp3" and the "use_human_voice" preference is on. The engine is built with this object as
 * its init listener. onInit then sets the Korean language, a voice chosen by the "is_female"
 * preference, and the speech rate. reinitialize builds a fresh engine, which reports to onInit
 * again.
 */
package com.pelreria.data.manager

import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import app.congrats.PlaybackListener
import com.airbnb.lottie.LottieAnimationView
import com.pelreria.PelreriaApplication
import com.pelreria.data.entity.WordEntity
import com.pelreria.util.NetworkUtil
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.TtsPlayer
import logging.Logger
import java.util.Locale

object SpeechManager : TextToSpeech.OnInitListener {

    /**
     * Replaced by reinitialize; speak and stopSpeaking always act on whichever engine is current.
     */
    private var tts: TextToSpeech = createKoreanTts()
    /**
     * Read once when the object is first initialized; relative links are appended to it in
     * speakOrPlay.
     */
    private var mediaBaseUrl: String = RemoteConfigHelper.getAvoMp3Url()

    private fun createKoreanTts() = TextToSpeech(
        PelreriaApplication.initSlow(),
        this,
        "com.google.android.tts" // Use Google's engine explicitly
    )

    private fun speakOrPlay(word: String, link: String, lottieView: LottieAnimationView?, listener: PlaybackListener?) {

        val useHumanVoice: Boolean = PreferencesManager.getBoolean("use_human_voice", true)

        // Example: link "a/b.mp3" with network and preference on becomes "$mediaBaseUrl/a/b.mp3";
        // an empty link or one ending in ".wav" falls to synthesized speech.
        if (NetworkUtil.isNetworkAvailable(PelreriaApplication.initSlow()) && link.isNotEmpty() && link.endsWith(".mp3") && useHumanVoice) {
            
            val url = if (link.startsWith("http")) link else "$mediaBaseUrl/$link"
            
            val player = TtsPlayer.getInstance()
            // A listener takes priority, so the animation view is not passed on when both are
            // given.
            if (listener != null) {
                player.playWithCallback(url, listener)
            } else {
                player.play(url, lottieView)
            }
        } else {
            // speak only queues the utterance, so the animation starts and the listener is told
            // playback finished right away, not when speech ends.
            speak(word)
            lottieView?.playAnimation()
            listener?.onPlaybackFinished()
        }
    }

    private fun speak(word: String) {
        // QUEUE_FLUSH drops anything still being spoken before this word.
        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, "")
    }

    fun speakWord(wordEntity: WordEntity, lottieAnimationView: LottieAnimationView? = null) {
        speakOrPlay(wordEntity.word, wordEntity.link, lottieAnimationView, null)
    }

    fun speakWordLink(word: String, link: String = "") {
        speakOrPlay(word, link, null, null)
    }

    fun speakWordWithCallback(wordEntity: WordEntity, playbackListener: PlaybackListener) {
        speakOrPlay(wordEntity.word, wordEntity.link, null, playbackListener)
    }

    fun speakIfPresent(word: String?) {
        word?.let {
            speak(it)
        }
    }

    /** Callers reach the object as SpeechManager.instance too. */
    val instance get() = this

    fun reinitialize() {
        tts = createKoreanTts()
    }

    fun stopSpeaking() {
        tts.stop()
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            tts.language = Locale.KOREAN

            // The voice is chosen only here, so a changed "is_female" preference takes effect
            // after reinitialize.
            val voice = if (PreferencesManager.getBoolean("is_female", true)) {
                Voice("ko-kr-x-ism#female_2-local", Locale.KOREA, 500, 100, false, null)
            } else {
                Voice("ko-kr-x-ism#male_1-local", Locale.KOREA, 500, 100, false, null)
            }

            tts.voice = voice
            tts.setSpeechRate(0.6f)
        } else {
            Logger.error("TTS Initialization Failed!")
        }
    }
}
