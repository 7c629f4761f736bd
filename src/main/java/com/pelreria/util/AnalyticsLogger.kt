package com.pelreria.util

import logging.Logger

/**
 * The app's analytics facade. There is no analytics service, so each event is kept in memory, in
 * the order logged, and written to the log.
 */
object AnalyticsLogger {

    val instance: AnalyticsLogger get() = this

    /** Events logged since the process started, as "name: value". */
    val events = mutableListOf<String>()

    fun logViewPage(page: String) = log("view_page", page)

    fun logLogin(method: String) = log("login", method)

    /** The word archive could not be imported; path is the files dir it was unpacked into. */
    fun logStartupFailure(path: String, separator: String) = log("startup_failure", path + separator)

    /** An artist suggested from the artist list, as "name-url". */
    fun logSelectItemSong(suggestion: String) = log("suggest_artist", suggestion)

    fun logArtist(name: String?) = log("artist", name ?: "")

    fun logSong(title: String, artist: String) = log("song", "$artist/$title")

    /** A song opened in the lyrics screen; withLyrics tells whether it had lyric lines. */
    fun logSongV2(title: String, artist: String, withLyrics: Boolean) = log("song_v2", "$artist/$title/$withLyrics")

    fun logPremiumFromNewSongs(userId: String) = log("premium_new_songs", userId)

    private fun log(event: String, value: String) {
        synchronized(events) { events.add("$event: $value") }
        Logger.info("analytics $event: $value")
    }
}
