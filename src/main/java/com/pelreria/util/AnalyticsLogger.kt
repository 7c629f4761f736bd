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

    /** The home page's season banner was tapped by userId. */
    fun logBannerClick(userId: String) = log("banner_click", userId)

    /** The home page's affiliate banner was tapped by userId. */
    fun logAffiliateBannerClick(userId: String) = log("affiliate_banner_click", userId)

    private fun log(event: String, value: String) {
        synchronized(events) { events.add("$event: $value") }
        Logger.info("analytics $event: $value")
    }
}
