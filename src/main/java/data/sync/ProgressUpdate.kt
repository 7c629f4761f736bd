package data.sync

/**
 * One download progress report: percent of the body read, bytes per second over the last period, and
 * the body's length.
 */
data class ProgressUpdate(val progress: Int, val speed: Long, val total: Long)
