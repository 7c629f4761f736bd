// Stand-in for Firebase Remote Config (not served here). It serves the defaults that the app sets
// from its XML, and local values set through one setting: the system property
// `pelreria.remoteConfig`, as `key=value` pairs separated by `;`, which win over the defaults.
package com.google.firebase.remoteconfig

import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import android.content.Context
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 43200L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { interval = seconds }

        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads `<entry><key/><value/></entry>` pairs, the format of Remote Config's defaults XML. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        // The real SDK learns the application from its init provider; the process's application is the same.
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        val parser: XmlResourceParser = app.resources.getXml(resourceId)
        var tag = ""
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = ""
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** There is no server to fetch from: the task succeeds with nothing new activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    private fun value(key: String): String? {
        // The setting `pelreria.server` points the CDN and the recordings at the local backend (stubs/backend).
        System.getProperty("pelreria.server")?.let { server ->
            when (key) { "cdn" -> return server; "avo_mp3_url" -> return "$server/mp3" }
        }
        // The setting is re-read on every call, which the library never does, and the first pair
        // for a key wins. For "a=1;b = 2", key b splits into "b " and " 2" and gives 2 after
        // trimming; a key with no pair falls back to its default.
        val local = System.getProperty(SETTING).orEmpty().split(';')
            .map { it.split('=', limit = 2) }
            .firstOrNull { it.size == 2 && it[0].trim() == key }
        return local?.get(1)?.trim() ?: defaults[key]
    }

    fun getString(key: String): String = value(key).orEmpty()

    /**
     * Only "true", in any case, counts as true here, while the library also takes 1, t, yes, y and
     * on.
     */
    fun getBoolean(key: String): Boolean = value(key).equals("true", ignoreCase = true)

    fun getLong(key: String): Long = value(key)?.toLongOrNull() ?: 0L

    companion object {
        const val SETTING = "pelreria.remoteConfig"
        private val instance = FirebaseRemoteConfig()

        @JvmStatic fun getInstance(): FirebaseRemoteConfig = instance
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
