/*
 * Wraps the app's default SharedPreferences in typed getters and setters keyed by plain strings.
 * List values such as the missing-id block list and favorite artists are stored as Gson JSON
 * string arrays under fixed keys. Writes go through apply(), which updates memory at once and
 * saves to disk in the background; flushPending can force a synchronous commit. Sync timestamps
 * stored as epoch milliseconds drive a two-minute re-sync check.
 */
package com.pelreria.data.manager

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.pelreria.PelreriaApplication
import com.google.gson.Gson
import logging.Logger
import java.util.Calendar
import java.util.Date

/**
 * Singleton that owns all SharedPreferences access for the app.
 */
object PreferencesManager {

    /**
     * Created once, on first use of the object, so PelreriaApplication.appContext must already be
     * set by then.
     */
    private val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(PelreriaApplication.appContext)

    // String storage
    fun getString(key: String, default: String?): String = prefs.getString(key, default)!!

    // Boolean storage
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    // Int storage
    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    // Long storage
    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    // Missing id block list
    fun getMissingIdBlockList(): List<String> {
        val json = prefs.getString("missing_id_block_list", null)
        return if (json != null)
            // The stored JSON array is decoded as Array<String> and turned into a List; a missing
            // key yields an empty list instead.
            Gson().fromJson(json, Array<String>::class.java).toList()
        else
            emptyList()
    }

    fun saveMissingIdBlockList(missingIds: List<String>) {
        prefs.edit { putString("missing_id_block_list", Gson().toJson(missingIds)) }
    }

    // Favorite artists
    fun getFavoriteArtists(): List<String> {
        val json = prefs.getString("favorite_artistes", null)
        return if (json != null)
            Gson().fromJson(json, Array<String>::class.java).toList()
        else
            emptyList()
    }

    private fun saveFavoriteArtists(list: List<String>) {
        val json = Gson().toJson(list)
        Logger.log("saveFavoriteArtists ------------------" + list.toString())
        putString2("favorite_artistes", json)
    }

    fun addFavoriteArtist(artist: String) {
        Logger.log("addFavoriteArtist ------------------" + artist)
        // Read-modify-write of the whole list: an artist already present is skipped and nothing is
        // written, so the stored list keeps insertion order without duplicates.
        val list = getFavoriteArtists().toMutableList()
        if (!list.contains(artist)) {
            list.add(artist)
            Logger.log("addFavoriteArtist ------------------2 " + list)
            saveFavoriteArtists(list)
        }
    }

    // Write operations
    fun putString2(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean2(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putInt2(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun putLong2(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    /**
     * The unsuffixed put methods only forward to the "2" variants, so both forms write the same
     * way through apply().
     */
    fun putString(key: String, value: String?) = putString2(key, value)

    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

    fun putInt(key: String, value: Int) = putInt2(key, value)

    fun putLong(key: String, value: Long) = putLong2(key, value)

    // Writes the changes that apply() left pending to disk now.
    fun flushPending() {
        // commit() blocks the calling thread until the write finishes; its success flag is
        // discarded here.
        prefs.edit().commit()
    }

    fun remove2(key: String) {
        prefs.edit().remove(key).apply()
    }

    // Increments an int counter in preferences.
    fun incrementCounter(key: String) {
        // A missing key counts from 0, so the first call stores 1.
        val currentValue = prefs.getInt(key, 0)
        val newValue = currentValue + 1
        Logger.log("initSlow --- incrementing " + newValue)
        prefs.edit().putInt(key, newValue).apply()
    }

    // Records the time of the last sync under the given key
    fun updateLastSync(s: String = "last_sync") {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val current = calendar.timeInMillis
        putLong2(s, current)
        Logger.log("updateLastSync " + current)
    }

    // True when more than two minutes have passed since the last sync
    fun shouldReSync(s: String = "last_sync"): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val current = calendar.timeInMillis
        Logger.log("shouldReSync current " + current)
        val t0 = getLong(s, 0L)
        // Example: a stored t0 of 1,000,000 gives 1,120,000, so this returns true only once the
        // clock passes that. With no stored timestamp t0 is 0, so it returns true.
        val expireSync = t0 + (60000 * 2)
        Logger.log("shouldReSync expireSync " + expireSync)
        return expireSync < current
    }

    fun clearAll() {
        // Removes every key in the default preferences file, including the stored lists and sync
        // timestamps.
        prefs.edit().clear().apply()
    }
}
