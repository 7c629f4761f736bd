/*
 * Shows a dialog that downloads one file and reports its path to a listener. newInstance puts the
 * URL and a forced flag in the arguments. onViewCreated resolves the URL, deletes any file of the
 * same name in filesDir, and asks FileDownloader for the size. A forced dialog starts downloading
 * at once; otherwise the action button starts it. Each downloader callback switches to the main
 * dispatcher and checks that the binding is still set, so callbacks that arrive after the view is
 * destroyed change nothing.
 */
package app.congrats

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.binding.CardItemBinding
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.util.FileDownloader
import com.pelreria.util.LanguageUtils
import com.pelreria.util.RemoteConfigHelper
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File

class DownloadDialogFragment : BaseDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView and releaseBinding; every callback checks
     * it before touching views.
     */
    private var binding: CardItemBinding? = null
    /**
     * Resolved in onViewCreated; startDownload and fetchFileSize unwrap it with !!, so they must
     * run after that.
     */
    private var url: String? = null
    /**
     * Kept only in a field, not in the arguments; it receives the absolute path of the downloaded
     * file.
     */
    private var listener: DownloadListener? = null
    /**
     * Read only in onViewCreated, so setTitle must be called before the view is created.
     */
    private var title: String? = null

    companion object {
        /**
         * For example, newInstance(u) stores u and isForced = false, so the dialog waits for the
         * button.
         */
        fun newInstance(url: String, isForced: Boolean = false): DownloadDialogFragment {
            val fragment = DownloadDialogFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("isForced", isForced)
            fragment.arguments = args
            return fragment
        }
    }

    fun setListener(listener: DownloadListener) {
        this.listener = listener
    }

    fun setTitle(newTitle: String) {
        title = newTitle
    }

    override fun releaseBinding() {
        this.binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        this.binding = CardItemBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background lets only the card layout show, and the status bar takes
        // the background color.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.background)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        requireBinding().actionButton.setOnClickListener {
            onDownloadClicked(it)
        }

        title?.let {
            requireBinding().captionText.text = it
        }

        // Korean falls back to the English word list
        url = arguments?.getString("url") ?: run {
            val language = LanguageUtils.currentLanguage()
            // For example, a current language of "ko" gives a path ending in
            // "/pelreria-en/words.avo", while "de" gives one ending in "/pelreria-de/words.avo".
            val urlLanguage = if (language == "ko") "en" else language
            RemoteConfigHelper.cdnUrl + "/pelreria-" + urlLanguage + "/words.avo"
        }
        // The last segment after "/" becomes the local name, so a URL ending in
        // "pelreria-en/words.avo" gives "words.avo".
        val fileName: String = url!!.split("/").last()

        // delete existing file

        val f = File(PelreriaApplication.initSlow().filesDir, fileName)
        // Runs every time the view is created; the result is ignored, so a missing file is not an
        // error.
        f.delete()

        requireBinding().progressBar.progress = 0
        arguments?.let {
            // A forced download hides the button and divider, so the user cannot start it again,
            // and begins at once.
            if (it.getBoolean("isForced")) {
                requireBinding().actionButton.visibility = View.GONE
                requireBinding().divider.visibility = View.GONE
                startDownload()
            }
        }

        // Runs whether or not a download has started, so the size request and the download can
        // overlap.
        fetchFileSize()
    }

    private fun onDownloadClicked(view: View) {
        startDownload()
    }

    private fun startDownload() {
        FileDownloader.downloadFile(
            url = url!!,
            onSuccess = { file ->
                onFileDownloaded(file)
            },
            onFailure = { error ->
                onDownloadError(error)
            },
            onProgress = { progress ->
                onDownloadProgress(progress)
            },
        )
    }

    /**
     * Dismissing after the state is saved would throw IllegalStateException, so the dialog then
     * stays open while the listener is still notified.
     */
    private fun onFileDownloaded(file: File) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                binding?.let { binding ->
                    binding.progressBar.progress = 100
                    listener?.onComplete(file.absolutePath)
                    showCompletedToast()
                    if (!isStateSaved) {
                        dismiss()
                    }
                }
            }
        }
    }

    private fun onDownloadError(error: Throwable) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                binding?.let {
                    showFailureSnackbar()
                }
            }
        }
    }

    /**
     * A progress of 42 shows "42%" in the title and sets the bar to 42.
     */
    private fun onDownloadProgress(progress: Int) {
        Logger.log("Download progress: $progress")
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                binding?.let { binding ->
                    binding.titleText.text = "$progress%"
                    binding.progressBar.progress = progress
                }
            }
        }
    }

    private fun showFailureSnackbar() {
        binding?.let {
            // The snackbar is indefinite, so it stays until Retry is pressed or it is dismissed.
            val snackbar = Snackbar.make(
                it.container,
                getString(R.string.download_failed),
                Snackbar.LENGTH_INDEFINITE,
            )
            Logger.log("Download failed")

            snackbar.setAction(R.string.retry) {
                onRetryClicked(snackbar, it)
            }
            snackbar.show()
        }
    }

    /**
     * Retry calls startDownload again with the same URL, then hides the snackbar.
     */
    private fun onRetryClicked(
        snackbar: Snackbar,
        it: View,
    ) {
        startDownload()
        snackbar.dismiss()
    }

    private fun showCompletedToast() {
        Toast.makeText(requireContext(), getString(R.string.download_completed), Toast.LENGTH_LONG).show()
        Logger.log("Download completed")
    }

    private fun fetchFileSize() {
        FileDownloader.fetchFileSize(
            url = url!!,
            onSuccess = { fileSize ->
                onFileSizeReceived(fileSize)
            },
            onFailure = { error ->
                onFileSizeError(error)
            },
        )
    }

    /**
     * The size string is shown as received, with no formatting.
     */
    private fun onFileSizeReceived(fileSize: String) {
        Logger.log("File Size: $fileSize")
        binding?.let { binding ->
            binding.footerText.text = fileSize
        }
    }

    /**
     * A failed size request is only logged, so the footer keeps whatever text it had.
     */
    private fun onFileSizeError(error: Throwable) {
        Logger.log("Error downloading file: $error")
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): CardItemBinding {
        return binding!!
    }
}
