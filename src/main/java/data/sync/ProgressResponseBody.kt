package data.sync

import Jd.E_2
import Jd.x_2
import Xd.L_2
import Xd.e_2
import Xd.g_2
import Xd.o_2

class ProgressResponseBody(
    private val responseBody: E_2,
    private val progressUpdate: (ProgressUpdate) -> Unit
) : E_2() {

    private var bufferedSource: g_2? = null
    private var lastReportedBytes: Long = 0L
    private var lastUpdateTime = System.currentTimeMillis()

    override fun contentType(): x_2? = responseBody.contentType()
    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): g_2 {
        // The source is wrapped once and cached, so the byte count keeps growing across source()
        // calls.
        if (bufferedSource == null) {
            bufferedSource = Xd.x_2.d(wrapSource(responseBody.source()))
        }
        return bufferedSource!!
    }

    private fun wrapSource(source: L_2): L_2 = ProgressSource(source)

    inner class ProgressSource(source: L_2) : o_2(source) {
        private var totalBytesRead = 0L

        override fun read(sink: e_2, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            // End of stream (-1) adds nothing to the total.
            totalBytesRead += if (bytesRead == -1L) 0 else bytesRead

            val currentTime = System.currentTimeMillis()
            val elapsed = currentTime - lastUpdateTime

            // Reports at most once per second. The first interval is measured from when the body
            // was constructed.
            if (elapsed >= 1000) { // update every second
                val bytesInPeriod = totalBytesRead - lastReportedBytes
                // e.g. 300,000 bytes over 1,500 ms gives 200,000 bytes per second.
                val speed = bytesInPeriod * 1000 / elapsed // bytes per second
                // Percent of contentLength(), e.g. 750 of 1,000 bytes gives 75.
                val progress = (100 * totalBytesRead / contentLength()).toInt()

                progressUpdate(ProgressUpdate(progress, speed, contentLength()))

                lastUpdateTime = System.currentTimeMillis()
                lastReportedBytes = totalBytesRead
            }

            return bytesRead
        }
    }
}
