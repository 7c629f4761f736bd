/*
 * Declares two callbacks: one with a finished download's file path, one for the dialog's
 * dismissal.
 */
package app.congrats

/** Told when a download of the word archive finishes or its dialog goes away. */
interface DownloadListener {
    fun onComplete(filePath: String)

    fun onDownloadDismissed()
}
