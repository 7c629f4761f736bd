/*
 * Records analytics events by turning each call into one "event: value" line and passing it to the
 * private log. log appends that line to the in-memory events list and writes it to Logger at info
 * level with an "analytics " prefix. Every public method only picks the event name and builds the
 * value from its arguments, so the list holds events from all callers in call order. Nothing is
 * sent elsewhere, and nothing here removes entries, so the list grows for the life of the process.
 */
package com.pelreria.util

import logging.Logger

/**
 * The app's analytics facade. There is no analytics service, so each event is kept in memory, in
 * the order logged, and written to the log.
 */
object AnalyticsLogger {

    /**
     * Returns the object itself, so AnalyticsLogger.instance.logX and AnalyticsLogger.logX reach
     * the same list.
     */
    val instance: AnalyticsLogger get() = this

    /** Events logged since the process started, as "name: value". */
    val events = mutableListOf<String>()

    /**
     * A page by name alone: logViewPage("settings") adds "view_page: settings".
     */
    fun logViewPage(page: String) = log("view_page", page)

    /** A study screen opened on a deck (label) in a study type (0 learn, 1 review, or a play mode). */
    fun logViewPage(label: String, type: Int) = log("view_page", "$label $type")

    fun logLogin(method: String) = log("login", method)

    /** A card was rated at a level (-1: swiped without a rating). */
    fun logSetWord(wordId: String, level: String) = log("set_word", "$wordId $level")

    /** A card left the study stack. */
    fun logCardReport() = log("card", "")

    /**
     * The value joins the word id and the user id with one space, word id first.
     */
    fun logConjugate(wordId: String, userId: String) = log("conjugate", "$wordId $userId")
    fun logSubscriptionSelected(plan: String) = log("subscription_selected", plan)

    /** The word archive could not be imported; path is the files dir it was unpacked into. */
    fun logStartupFailure(path: String, separator: String) = log("startup_failure", path + separator)

    /** A user asked for a picture on the card of wordId. */
    fun logRequestImage(wordId: String) = log("request_image", wordId)

    /** A user sent a corrected translation for an example of wordId in language lang. */
    fun logReportIssue(lang: String, wordId: String, example: String, suggestion: String) =
        log("report_issue", "$lang $wordId $example -> $suggestion")

    /** A user reported an example of wordId without changing its translation. */
    fun logReportIssueNoSuggestions(lang: String, wordId: String, example: String) =
        log("report_issue_no_suggestions", "$lang $wordId $example")
    /** A user reported a generated dialog. */
    fun logDialogReport(dialogId: String) = log("dialog_report", dialogId)
    /** An artist suggested from the artist list, as "name-url". */
    fun logSelectItemSong(suggestion: String) = log("suggest_artist", suggestion)

    /**
     * A null name is logged as an empty value, giving "artist: ".
     */
    fun logArtist(name: String?) = log("artist", name ?: "")

    /**
     * Artist comes before title: logSong("Intro", "Band") adds "song: Band/Intro".
     */
    fun logSong(title: String, artist: String) = log("song", "$artist/$title")

    /** A song opened in the lyrics screen; withLyrics tells whether it had lyric lines. */
    fun logSongV2(title: String, artist: String, withLyrics: Boolean) = log("song_v2", "$artist/$title/$withLyrics")

    /** A quiz or review ended with this percentage of right answers. */
    fun logReviewFeature(percent: String) = log("review_feature", percent)

    fun logPremiumFromNewSongs(userId: String) = log("premium_new_songs", userId)
    /** The home page's season banner was tapped by userId. */
    fun logBannerClick(userId: String) = log("banner_click", userId)

    /** The home page's affiliate banner was tapped by userId. */
    fun logAffiliateBannerClick(userId: String) = log("affiliate_banner_click", userId)

    /** A card of the level test left the stack (source "test"). */
    fun logViewWord(source: String) = log("view_word", source)

    /** A level test ended with this estimate of the words the user knows. */
    fun logTest(estimate: Int) = log("test", "$estimate")

    /**
     * Every event passes through here. The list gets "event: value", and the log gets the same
     * text after "analytics ".
     */
    private fun log(event: String, value: String) {
        // Adds under the list's own lock so that events from several threads cannot interleave
        // inside the list. The log write stays outside the lock.
        synchronized(events) { events.add("$event: $value") }
        Logger.info("analytics $event: $value")
    }
}
