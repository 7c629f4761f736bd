// Stand-in for the app's backend (the API behind data.sync.RetrofitProvider's base URL) and for its CDN
// (the `cdn` and `avo_mp3_url` remote-config values): an HTTP server on the loopback address (the JDK's
// built-in server) with the endpoints of MvpStarterService under /api/v0.1/, and the CDN paths the app
// builds: `/<prefix>-<lang>/words.avo`, `/wordcards/icons/icon_<id>.png` and `/mp3/<link>`.
// The system property `pelreria.server` (SETTING) points the app at it; BackendStore does the work.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.imageio.ImageIO

class Backend private constructor(private val server: HttpServer, private val executor: ExecutorService, val store: BackendStore) {

    /** Where the app reaches it: the value for SETTING. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private class Call(val exchange: HttpExchange, val path: List<String>) {
        val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }
        val bytes: ByteArray by lazy {
            val input = exchange.requestBody
            val gzip = exchange.requestHeaders.getFirst("Content-Encoding").equals("gzip", true)
            (if (gzip) GZIPInputStream(input) else input).readBytes()
        }
        val json: JsonElement get() = JsonParser.parseString(String(bytes, Charsets.UTF_8))
        val body: JsonObject get() = json.asJsonObject
        fun q(name: String) = query[name] ?: throw BackendStore.Refused(400, "missing $name")
        fun p(i: Int) = path[i]
    }

    private class Reply(val code: Int, val type: String, val bytes: ByteArray)

    private fun json(e: Any): Reply = Reply(200, "application/json; charset=utf-8", when (e) {
        is JsonElement -> e.toString()
        is List<*> -> e.joinToString(",", "[", "]")
        else -> e.toString()
    }.toByteArray())

    private fun text(s: String) = Reply(200, "text/plain; charset=utf-8", s.toByteArray())

    private val routes: List<Triple<String, Regex, (Call) -> Reply>> = listOf(
        api("POST", "user/syncUserProgress/[^/]+") { json(store.sync(it.body)) },
        api("POST", "user/partialProgress/[^/]+") { store.partialProgress(it.body); text("") },
        api("POST", "user/partialProgressWithResult/[^/]+") { json(store.partialProgressWithResult(it.body)) },
        api("GET", "user/delete/[^/]+") { store.deleteUser(it.p(2)); text("deleted") },
        api("GET", "words/search") { json(store.search(it.q("q"), it.query["exact"] == "true")) },
        api("POST", "words_custom/insert") { text(store.insertCustom(it.body, it.q("lang"), it.q("user_id"))) },
        api("POST", "words_custom/edit") { text(store.editCustom(it.body, it.q("lang"), it.q("user_id"))) },
        api("POST", "words_custom/delete/[^/]+/[^/]+") { store.deleteCustom(it.p(2), it.p(3)); text("deleted") },
        api("GET", "words_custom/search") { json(store.searchCustom(it.query["q"].orEmpty(), it.q("lang"), it.q("user_id"))) },
        api("POST", "all/missing/[^/]+") { json(store.missing(it.json.asJsonArray.map { e -> e.asString })) },
        api("POST", "matchings/missing/[^/]+") { json(store.matchings(it.json.asJsonArray.map { e -> e.asString })) },
        api("GET", "words/conjugate/[^/]+/[^/]+") { json(store.conjugate(it.p(2))) },
        api("GET", "db/\\d+/\\d+/[^/]+") { json(store.delta(it.p(1).toInt(), it.p(2).toInt())) },
        api("GET", "news/[^/]+/[^/]+") { text("") },
        api("POST", "words/dialog/[^/]+") { json(store.dialog(it.body)) },
        api("POST", "words/dialog/list/[^/]+") { json(store.dialogList(it.body)) },
        api("POST", "grammar/analysis/[^/]+") { json(store.analysis(it.body)) },
        api("POST", "cards/detect/conflicts") { json(store.detectConflicts(it.body)) },
        api("POST", "upload/image/[^/]+") { store.putImage(it.p(2), firstPart(it)); text("uploaded") },
        api("GET", "kpop/list") { json(store.artists()) },
        api("GET", "kpop/artist/[^/]+/[^/]+") { json(store.song(it.p(2), it.p(3), withLines = false)) },
        api("GET", "kpop/lyrics/[^/]+/[^/]+/[^/]+") { json(store.song(it.p(3), it.p(4), withLines = true)) },
        api("GET", "categories/search") {
            json(store.searchCategories(it.q("start").toInt(), it.q("count").toInt(), it.query["q"].orEmpty(), it.query["user_id"]))
        },
        api("GET", "category/[^/]+") { json(store.getCategory(it.p(1), it.query["user_id"])) },
        api("POST", "category/insert") { store.insertCategory(it.body, it.query["status"] ?: "published"); text("") },
        api("POST", "category/votes/[^/]+") { json(store.vote(it.p(2), it.body)) },
        api("POST", "category/learn/[^/]+") { json(store.learn(it.p(2), it.body)) },
        api("POST", "category/report/[^/]+") { json(store.report(it.p(2), it.body)) },
        api("POST", "challenge/[^/]+") { text(store.challenge(it.p(1), it.body).toString()) },
        // The CDN
        Triple("GET", Regex("[^/]+-[^/]+/words\\.avo"), { _ -> archive() }),
        Triple("GET", Regex("wordcards/icons/icon_[^/]+\\.png"), { c -> icon(c.path.last().removePrefix("icon_").removeSuffix(".png")) }),
        Triple("GET", Regex("mp3/.+\\.mp3"), { c -> mp3(c.path.drop(1).joinToString("/")) })
    )

    private fun api(method: String, path: String, handler: (Call) -> Reply) =
        Triple(method, Regex("api/v0\\.1/$path"), { c: Call -> handler(Call(c.exchange, c.path.drop(2))) })

    private var archive: Pair<Int, ByteArray>? = null

    /** Built from the store's words, once per word-database version. */
    @Synchronized private fun archive(): Reply {
        val cached = archive?.takeIf { it.first == store.version } ?: (store.version to WordArchive.build(store)).also { archive = it }
        return Reply(200, "application/octet-stream", cached.second)
    }

    /** The uploaded picture of a word, or one in a colour of its own. */
    private fun icon(id: String): Reply {
        store.image(id)?.let { return Reply(200, "image/png", it) }
        val word = store.wordById(id) ?: throw BackendStore.Refused(404, "unknown word $id")
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor((word.get("word").asString.hashCode() and 0xffff) / 65535f, 0.5f, 0.9f)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        return Reply(200, "image/png", ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    /** The stand-in has no recordings: a word's link plays as silence of its spoken length (MPEG-1 layer III frames). */
    private fun mp3(link: String): Reply {
        val word = store.allWords().firstOrNull { it.get("link").asString == link } ?: throw BackendStore.Refused(404, "no recording $link")
        val frame = ByteArray(417).apply { this[0] = 0xFF.toByte(); this[1] = 0xFB.toByte(); this[2] = 0x90.toByte(); this[3] = 0xC0.toByte() }
        val out = ByteArrayOutputStream()
        repeat(15 * word.get("word").asString.length) { out.write(frame) }
        return Reply(200, "audio/mpeg", out.toByteArray())
    }

    /** The content of the first part of a multipart body. */
    private fun firstPart(call: Call): ByteArray {
        val boundary = ("--" + call.exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=").trim('"')).toByteArray()
        val bytes = call.bytes
        val start = indexOf(bytes, "\r\n\r\n".toByteArray(), indexOf(bytes, boundary, 0)) + 4
        val end = indexOf(bytes, "\r\n".toByteArray() + boundary, start)
        if (start < 4 || end < 0) throw BackendStore.Refused(400, "no part")
        return bytes.copyOfRange(start, end)
    }

    private fun indexOf(bytes: ByteArray, what: ByteArray, from: Int): Int {
        if (from < 0) return -1
        for (i in from..bytes.size - what.size) if ((what.indices).all { bytes[i + it] == what[it] }) return i
        return -1
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath.trim('/').split('/').map { it.decode() }
            val method = if (exchange.requestMethod == "HEAD") "GET" else exchange.requestMethod
            val route = routes.firstOrNull { it.first == method && it.second.matches(path.joinToString("/")) }
                ?: throw BackendStore.Refused(404, "no such path")
            route.third(Call(exchange, path))
        } catch (e: BackendStore.Refused) {
            Reply(e.code, "text/plain; charset=utf-8", e.message.orEmpty().toByteArray())
        } catch (e: Exception) {
            Reply(400, "text/plain; charset=utf-8", e.toString().toByteArray())
        }
        exchange.responseHeaders.set("Content-Type", reply.type)
        if (exchange.requestMethod == "HEAD") {
            exchange.responseHeaders.set("Content-Length", reply.bytes.size.toString())
            exchange.sendResponseHeaders(reply.code, -1)
        } else {
            exchange.sendResponseHeaders(reply.code, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
            exchange.responseBody.use { it.write(reply.bytes) }
        }
        exchange.close()
    }

    companion object {
        /** The setting that points the app's API and CDN at a server: this one's [url]. */
        const val SETTING = "pelreria.server"

        /** Starts on the loopback address; port 0 takes a free one. */
        fun start(port: Int = 0, data: File = File("stubs/backend/backend-data.tsv")): Backend {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val executor = Executors.newCachedThreadPool()
            server.executor = executor
            val backend = Backend(server, executor, BackendStore(data))
            server.createContext("/") { backend.handle(it) }
            server.start()
            return backend
        }

        private fun String.decode() = URLDecoder.decode(this, "UTF-8")
    }
}
