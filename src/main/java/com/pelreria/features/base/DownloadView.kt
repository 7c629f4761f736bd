/*
 * A card that downloads one file, shows its size and progress, and then shows either a success
 * toast or a retry snackbar. The constructors run setupView, which resolves a default URL from the
 * current language and a CDN base, deletes any local file with the URL's last path segment, and
 * asks for the file size. FileDownloader callbacks are posted to this view, so the UI updates run
 * on the main thread. Setters called later can replace the URL, title, listener and forced flag.
 * On success, the listener receives the downloaded file's absolute path.
 */
package com.pelreria.features.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.CardItemBinding3
import app.congrats.DownloadListener
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.util.FileDownloader
import com.pelreria.util.LanguageUtils
import com.pelreria.util.RemoteConfigHelper
import com.google.android.material.snackbar.Snackbar
import logging.Logger
import java.io.File

class DownloadView : LinearLayout {

    private var title: String? = null
    private var url: String? = null
    /**
     * Read by fetchFileSize and startDownload; setupView assigns it before either runs, and setUrl
     * replaces it.
     */
    private lateinit var resolvedUrl: String

    private var forced: Boolean = false
    private var listener: DownloadListener? = null

    private lateinit var binding: CardItemBinding3

    /**
     * Throws a NullPointerException if context is null.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        setupView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        setupView()
    }

    /**
     * On success, the size text is written to footerView2; a failure is only logged.
     */
    private fun fetchFileSize() {

        FileDownloader.fetchFileSize(
            resolvedUrl,
            onSuccess = { size ->
                Logger.writer.log("File Size: $size")
                binding.footerView2.text = size
            },
            onFailure = { error ->
                Logger.writer.log("Error downloading file: $error")
            }
        )
    }

    private fun setupView() {
        binding = CardItemBinding3.inflate(LayoutInflater.from(context), this, true)
        binding.actionButton.setOnClickListener {
            startDownload()
        }
        title?.let {
            binding.footerView1.text = title
        }
        // With no url set, the file for the current language is used, and "ko" maps to "en". The
        // url is resolved here first, and a later setUrl replaces resolvedUrl.
        resolvedUrl = url ?: run {
            var lang: String = LanguageUtils.currentLanguage()
            if (lang == "ko") lang = "en"
            "${RemoteConfigHelper.cdnUrl}/lexicon-$lang/words.avo"
        }

        // The local name is the URL's last segment, e.g. ".../lexicon-en/words.avo" gives
        // "words.avo", and any file with that name in filesDir is deleted.
        val fileName = resolvedUrl.split("/").last()
        val file = File(PelreriaApplication.initSlow().filesDir, fileName)
        file.delete()
        binding.progressBar.progress = 0
        // if forced, we want to speed up and start download without user interaction
        if (forced) {
            binding.actionButton.visibility = View.GONE
            binding.divider.visibility = View.GONE
            startDownload()
        }
        fetchFileSize()
    }

    /**
     * The snackbar stays up until Retry is tapped; Retry starts a new download and then dismisses
     * it.
     */
    private fun showFailureSnackbar() {
        val snackbar = Snackbar.make(binding.contentLayout, context.getString(R.string.download_failed), Snackbar.LENGTH_INDEFINITE)
        Logger.writer.log("Download failed")
        snackbar.setAction(R.string.text_retry) {
            startDownload()
            snackbar.dismiss()
        }
        snackbar.show()
    }

    private fun showCompleted() {
        Toast.makeText(context, context.getString(R.string.download_success), Toast.LENGTH_SHORT).show()
        Logger.writer.log("Download completed")
    }

    /**
     * Each call starts a new download of resolvedUrl and hands FileDownloader three callbacks that
     * update this view.
     */
    fun startDownload() {
        FileDownloader.downloadFile(
            resolvedUrl,
            onSuccess = { file ->
                this@DownloadView.post {
                    // Ensure UI code is executed on the main thread
                    binding.progressBar.progress = 100
                    // Logs whether a listener has been set, since none may be set before the
                    // download ends.
                    Logger.writer.log("listener ${listener == null}")
                    // notify the listener and continue using the created file
                    listener?.onComplete(file.absolutePath)
                    showCompleted()
                }
            },
            onFailure = { _ ->
                this@DownloadView.post {
                    // Ensure UI code is executed on the main thread
                    showFailureSnackbar()
                }
            },
            onProgress = { progress ->
                // Update the progress bar on the UI thread
                Logger.writer.log("Download progress: $progress")
                this@DownloadView.post {
                    // The value is shown as a percent, e.g. 42 is shown as "42%".
                    binding.nameView.text = "$progress%"
                    binding.progressBar.progress = progress
                }
            }
        )
    }

    /**
     * When set true after the view is inflated, it hides the button and divider and starts the
     * download at once; false only stores the flag.
     */
    fun setForced(isForced: Boolean) {
        forced = isForced
        if (forced && this::binding.isInitialized) {
            binding.actionButton.visibility = View.GONE
            binding.divider.visibility = View.GONE
            startDownload()
        }
    }

    /**
     * Replaces any earlier listener; only the latest one is notified.
     */
    fun setOnCompleteListener(listener: DownloadListener) {
        Logger.writer.log("setOnCompleteListener ${listener == null}")
        this.listener = listener
    }

    fun setTitle(title: String) {
        this.title = title
        if (this::binding.isInitialized) {
            binding.footerView1.text = this.title
        }
    }

    /**
     * Updates the URL and fetches the new size; it does not delete a local file or restart a
     * download.
     */
    fun setUrl(url: String) {
        this.url = url
        resolvedUrl = url
        fetchFileSize()
    }
}
