/*
 * Wraps a response body so that reading it reports progress and throughput to a callback, at most
 * about once per second. source() wraps the original source once and caches it. ProgressSource
 * counts bytes on each read and uses the outer fields lastReportedBytes and lastUpdateTime to work
 * out how many bytes arrived since the last report.
 */
package data.sync

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressUpdate: (ProgressUpdate) -> Unit
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null
    private var lastReportedBytes: Long = 0L
    /**
     * The timer starts when the body is constructed, so the first report needs a read at least one
     * second after construction.
     */
    private var lastUpdateTime = System.currentTimeMillis()

    override fun contentType(): MediaType? = responseBody.contentType()
    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = wrapSource(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    private fun wrapSource(source: Source): Source = ProgressSource(source)

    inner class ProgressSource(source: Source) : ForwardingSource(source) {
        private var totalBytesRead = 0L

        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            // At end of stream the read returns -1, which adds nothing to the total.
            totalBytesRead += if (bytesRead == -1L) 0 else bytesRead

            val currentTime = System.currentTimeMillis()
            val elapsed = currentTime - lastUpdateTime

            if (elapsed >= 1000) { // update every second
                val bytesInPeriod = totalBytesRead - lastReportedBytes
                // Example: with 300000 bytes read in total, 100000 last reported and 1250 ms
                // elapsed, the speed is 200000 * 1000 / 1250 = 160000 bytes per second, and with a
                // length of 1000000 the progress is 30.
                val speed = bytesInPeriod * 1000 / elapsed // bytes per second
                // A length of -1 (unknown) or 0 gives progress 0.
                val progress = if (contentLength() > 0) (100 * totalBytesRead / contentLength()).toInt() else 0

                progressUpdate(ProgressUpdate(progress, speed, contentLength()))

                lastUpdateTime = System.currentTimeMillis()
                lastReportedBytes = totalBytesRead
            }

            return bytesRead
        }
    }
}
