package data.sync

import Jd.C_2
import Jd.D_2
import Jd.w_2
import Jd.x_2
import Xd.f_2
import Xd.q_2

class GzipRequestInterceptor : w_2 {
    override fun intercept(chain: w_2.a_2): D_2 {
        val originalRequest = chain.request()
        val body = originalRequest.a()
        // Bodies under 5 KiB (5,120 bytes) are sent unchanged. So are bodies of unknown length,
        // because -1 is below the threshold.
        return if (body == null || body.contentLength() < 5 * 1024) {
            chain.a(originalRequest)
        } else chain.a(originalRequest.i()
            .d("Content-Encoding", "gzip")
            .f(originalRequest.h(), wrapGzipBody(body))
            .b())
    }

    private class GzipRequestBody(private val body: C_2) : C_2() {
        override fun contentType(): x_2? {
            return body.contentType()
        }

        override fun contentLength(): Long {
            return -1 // We don't know the compressed length in advance!
        }

        override fun writeTo(sink: f_2) {
            val gzipSink = Xd.x_2.c(q_2(sink))
            body.writeTo(gzipSink)
            // Closing the gzip sink writes the gzip trailer; without it the stream would be cut
            // short.
            gzipSink.close()
        }
    }

    private fun wrapGzipBody(requestBody: C_2): C_2 {
        return GzipRequestBody(requestBody)
    }

    companion object
}
