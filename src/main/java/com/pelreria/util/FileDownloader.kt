/*
 * Downloads files with Retrofit into the app's files directory and reports progress as whole
 * percentages. It also builds the words.avo URL from the remote-config CDN, with a fallback host,
 * and fetches a file's size as readable text. downloadFile queues an asynchronous call. Its
 * DownloadCallback writes the body through downloadToFile and writeResponseBody, then calls
 * onSuccess; any error goes to onFailure. fetchFileSize runs an Rx request and turns the
 * Content-Length header into KB, MB or GB. Every callback is optional and is skipped when null.
 */
package com.pelreria.util

import com.pelreria.PelreriaApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import logging.Logger
import data.sync.RetrofitProvider
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

object FileDownloader {

    private val disposables = CompositeDisposable()
    /**
     * fetchFileSize uses this service; downloads go through downloadService, which getService
     * builds without the argument.
     */
    private val apiService = RetrofitProvider.getService(true)
    private val downloadService = RetrofitProvider.getService()

    /**
     * Returns the URL of words.avo for the current language, on the CDN from
     * the remote config or on the default host when that is empty.
     */
    val wordsUrl: String
        get() {
            // Korean is served the English file, and every other language code is used as is, so
            // "fr" gives <cdn>/flashdeck-fr/words.avo; the getter recomputes this on every read.
            val lang = if (LanguageUtils.currentLanguage() == "ko") "en" else LanguageUtils.currentLanguage()
            var cdn = RemoteConfigHelper.cdnUrl
            Logger.debug("-------------CDN: $cdn")
            cdn = if (cdn.isNotEmpty()) {
                Logger.debug("-------------1CDN: $cdn")
                cdn
            } else System.getProperty("pelreria.server", "https://data.flashdeck.example")
            return "$cdn/flashdeck-$lang/words.avo"
        }

    fun downloadFile(
        url: String,
        onSuccess: ((File) -> Unit)?,
        onFailure: ((Throwable) -> Unit)?,
        onProgress: ((Int) -> Unit)?
    ) {
        // enqueue returns at once, and the body is written to disk inside onResponse, on whatever
        // thread Retrofit delivers callbacks.
        val call = downloadService.downloadFileWithCall(url)
        call.enqueue(DownloadCallback(onSuccess, onFailure, onProgress, url))
    }

    private class DownloadCallback(
        private val onSuccess: ((File) -> Unit)?,
        private val onFailure: ((Throwable) -> Unit)?,
        private val onProgress: ((Int) -> Unit)?,
        private val url: String
    ) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) {
                // Without a body or a success callback the failure callback is told instead
                response.body()?.let { body ->
                    try {
                        // Only IOException is caught; returning here skips onSuccess, so a write
                        // error fires just the failure callback.
                        downloadToFile(body, url, onProgress)
                    } catch (e: IOException) {
                        onFailure?.invoke(e)
                        return
                    }.let { file ->
                        onSuccess?.invoke(file)
                    }
                } ?: onFailure?.invoke(IOException("Failed to download file"))
            } else {
                // A non-2xx status reaches the caller wrapped in HttpException, from which the
                // response code can be read.
                onFailure?.invoke(HttpException(response))
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            onFailure?.invoke(t)
        }
    }

    private fun downloadToFile(
        body: ResponseBody,
        url: String,
        onProgress: ((Int) -> Unit)?
    ): File {
        // The name is the text after the last slash, so every download of a URL ending in
        // words.avo goes to filesDir/words.avo and replaces the earlier copy, since
        // FileOutputStream truncates.
        val fileName = url.split("/").last()
        val file = File(PelreriaApplication.initSlow().filesDir, fileName)

        file.writeResponseBody(body, onProgress)
        return file
    }

    private fun File.writeResponseBody(
        body: ResponseBody,
        onProgress: ((Int) -> Unit)?
    ) {
        // contentLength is -1 when the server sends no length; every percentage then stays 0, and
        // because lastProgress starts at 0, onProgress is never called.
        val totalLength = body.contentLength()

        FileOutputStream(this).use { output ->
            val stream = body.byteStream()
            val buffer = ByteArray(8192)
            var bytesRead: Long
            var total = 0L
            var lastProgress = 0

            while (stream.read(buffer).toLong().also { bytesRead = it } != -1L) {
                output.write(buffer, 0, bytesRead.toInt())
                total += bytesRead
                // Progress is a whole percentage, reported only when it changes
                val currentProgress = if (totalLength > 0) (total * 100 / totalLength).toInt() else 0
                if (currentProgress != lastProgress) {
                    lastProgress = currentProgress
                    onProgress?.invoke(lastProgress)
                }
            }
        }
    }

    fun fetchFileSize(
        url: String,
        onSuccess: ((String) -> Unit)?,
        onFailure: ((Throwable) -> Unit)?
    ) {
        // The request runs on the io scheduler and both handlers run on the main thread, so the
        // callbacks may touch the UI.
        disposables.add(apiService.fetchFileSize(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    handleFileSizeResponse(onSuccess, response)
                },
                { error ->
                    handleFileSizeError(onFailure, error)
                }
            ))
    }

    private fun handleFileSizeError(onFailure: ((Throwable) -> Unit)?, error: Throwable) {
        Logger.error(error, "Failed to fetch file size")
        onFailure?.invoke(error)
    }

    private fun handleFileSizeResponse(onSuccess: ((String) -> Unit)?, response: Response<*>) {
        // Without a Content-Length header neither callback is called.
        response.headers().get("Content-Length")?.let { length ->
            val fileSize = length.toLong()
            val sizeInKB = fileSize / 1024.0
            val sizeInMB = sizeInKB / 1024.0
            val sizeInGB = sizeInMB / 1024.0

            // The checks are strictly greater than 1, so 1048576 bytes gives "1024.00 KB" and
            // 1572864 gives "1.50 MB"; format uses the default locale, so the decimal mark may be
            // a comma.
            val sizeStr = when {
                sizeInGB > 1.0 -> "%.2f GB".format(sizeInGB)
                sizeInMB > 1.0 -> "%.2f MB".format(sizeInMB)
                else -> "%.2f KB".format(sizeInKB)
            }

            onSuccess?.invoke(sizeStr)
        }
    }
}
