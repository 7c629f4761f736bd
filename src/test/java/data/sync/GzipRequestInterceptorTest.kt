/*
 * Sends two POSTs through an OkHttp client in which GzipRequestInterceptor runs as an application
 * interceptor. A network interceptor, which runs after it, records the Content-Encoding header of
 * each request as it goes out.
 */
package data.sync

import backend.Backend
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The app's request interceptor against the local backend (stubs/backend): bodies of 5 KiB and more go
 * out gzipped and are still read by the server; smaller ones go out as they are.
 */
class GzipRequestInterceptorTest {
    private lateinit var backend: Backend

    @Before fun start() { backend = Backend.start() }

    @After fun stop() = backend.stop()

    @Test
    fun largeBodiesAreGzippedAndStillUnderstood() {
        val encodings = ArrayList<String?>()
        val client = OkHttpClient.Builder()
            .addInterceptor(GzipRequestInterceptor())
            .addNetworkInterceptor(Interceptor { chain -> encodings += chain.request().header("Content-Encoding"); chain.proceed(chain.request()) })
            .build()
        fun missing(ids: List<String>): String {
            val body = ids.joinToString(",", "[", "]") { "\"$it\"" }.toRequestBody("application/json".toMediaType())
            val request = Request.Builder().url("${backend.url}/api/v0.1/all/missing/en").post(body).build()
            return client.newCall(request).execute().use { assertEquals(200, it.code); it.body!!.string() }
        }

        val small = missing(listOf("1001"))
        // 600 quoted ids of 11 to 13 characters, plus commas, make a body of about 8 KB, over the
        // 5 KiB threshold; the backend skips unknown ids, so only 1002 comes back.
        val large = missing(List(600) { "unknown-$it" } + "1002")

        // Index 0 is the small call and 1 the large one, since execute runs them one after another
        // on this thread.
        assertNull(encodings[0])
        assertEquals("gzip", encodings[1])
        assertTrue(small.contains("\"wordTranslated\":\"love\""))
        assertTrue(large.contains("\"wordTranslated\":\"friend\""))
    }
}
