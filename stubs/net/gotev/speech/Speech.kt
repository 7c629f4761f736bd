// Stand-in for net.gotev Speech (not served): says texts through Android's TextToSpeech.
package net.gotev.speech

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Speaks texts through Android's TextToSpeech and holds texts said before the engine is ready.
 * Unlike the library, which keeps the calling package for its speech recognition, init here
 * ignores it, and this stub offers no recognition.
 */
interface TextToSpeechCallback {
    fun onStart()
    fun onCompleted()
    fun onError()
}

class Speech private constructor(context: Context) {

    private val callbacks = ConcurrentHashMap<String, TextToSpeechCallback>()
    private var locale: Locale = Locale.getDefault()
    private var ready = false
    private val pending = mutableListOf<Pair<String, String>>()

    private val tts: TextToSpeech = TextToSpeech(context.applicationContext) { status ->
        synchronized(this) {
            ready = status == TextToSpeech.SUCCESS
            if (ready) {
                applyLocale()
                pending.forEach { (text, id) -> speak(text, id) }
            } else {
                pending.forEach { (_, id) -> callbacks.remove(id)?.onError() }
            }
            pending.clear()
        }
    }.apply {
        setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                callbacks[utteranceId]?.onStart()
            }

            override fun onDone(utteranceId: String) {
                callbacks.remove(utteranceId)?.onCompleted()
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) {
                callbacks.remove(utteranceId)?.onError()
            }
        })
    }

    fun setLocale(locale: Locale): Speech {
        synchronized(this) {
            this.locale = locale
            if (ready) applyLocale()
        }
        return this
    }

    fun say(message: String, callback: TextToSpeechCallback?) {
        val id = UUID.randomUUID().toString()
        if (callback != null) callbacks[id] = callback
        synchronized(this) {
            if (ready) speak(message, id) else pending.add(message to id)
        }
    }

    fun shutdown() {
        tts.stop()
        tts.shutdown()
        callbacks.clear()
        synchronized(Companion) { if (instance === this) instance = null }
    }

    private fun applyLocale() {
        tts.language = locale
    }

    private fun speak(text: String, id: String) {
        if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, id) != TextToSpeech.SUCCESS) {
            callbacks.remove(id)?.onError()
        }
    }

    companion object {
        private var instance: Speech? = null

        @JvmStatic
        fun init(context: Context, callingPackage: String): Speech = synchronized(this) {
            instance ?: Speech(context).also { instance = it }
        }

        @JvmStatic
        fun getInstance(): Speech = synchronized(this) {
            instance ?: throw IllegalStateException("Speech.init has not been called")
        }
    }
}
