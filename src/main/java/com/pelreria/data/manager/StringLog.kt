/*
 * dlog logs prefix plus value at debug, printing null as "null"; info logs at info.
 */
package com.pelreria.data.manager

import logging.Logger

// UserManager writes its log lines as "…".dlog(), value.dlog("label ") and "…".info().
internal fun Any?.dlog(prefix: String = "") = Logger.debug(prefix + this)

internal fun String.info() = Logger.info(this)
