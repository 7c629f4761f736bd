/*
 * Compresses outgoing request bodies with gzip when their declared length is at least 5 KiB, and
 * leaves smaller bodies and requests without a body as they are. intercept makes the decision and
 * rebuilds the request, and GzipRequestBody streams the original body through a gzip sink at write
 * time.
 */
package data.sync

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val body = originalRequest.body
        // An unknown length is reported as -1, which is below 5120, so bodies of unknown size go
        // out uncompressed, while bodies of 5120 bytes or more are compressed.
        return if (body == null || body.contentLength() < 5 * 1024) {
            chain.proceed(originalRequest)
        } else chain.proceed(originalRequest.newBuilder()
            .header("Content-Encoding", "gzip")
            .method(originalRequest.method, wrapGzipBody(body))
            .build())
    }

    private class GzipRequestBody(private val body: RequestBody) : RequestBody() {
        override fun contentType(): MediaType? {
            return body.contentType()
        }

        override fun contentLength(): Long {
            return -1 // We don't know the compressed length in advance!
        }

        override fun writeTo(sink: BufferedSink) {
            val gzipSink = GzipSink(sink).buffer()
            body.writeTo(gzipSink)
            // Closing the gzip sink finishes the stream, which includes writing the gzip trailer.
            gzipSink.close()
        }
    }

    private fun wrapGzipBody(requestBody: RequestBody): RequestBody {
        return GzipRequestBody(requestBody)
    }

    companion object
}
