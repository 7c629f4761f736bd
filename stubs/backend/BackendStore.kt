// Part of the stand-in for the app's backend (see Backend.kt): its store and the work behind each
// endpoint. Words, artists, songs and lyrics come from backend-data.tsv; users, custom words, community
// categories and dialogs are kept in memory while the server runs. JSON names are the app's wire names.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.util.UUID

class BackendStore(dataFile: File) {
    /** A refusal: the HTTP status and its message. */
    class Refused(val code: Int, message: String) : Exception(message)

    private class User(val id: String) {
        val data = HashMap<String, JsonElement>()
        val ts = HashMap<String, Long>()
        var fcm: String? = null
    }

    private class Line(val start: Float, val end: Float, val sentence: String, val translation: String)
    private class Song(val id: String, val artist: String, val title: String, val videoId: String, val premium: Boolean) {
        val lines = ArrayList<Line>()
    }

    private val words = ArrayList<JsonObject>()
    private val since = HashMap<String, Int>()
    private val artists = LinkedHashMap<String, String>()
    private val songs = LinkedHashMap<String, Song>()
    private val users = HashMap<String, User>()
    private val customWords = HashMap<String, MutableList<JsonObject>>() // key: "$userId/$lang"
    private val categories = LinkedHashMap<String, JsonObject>()
    private val votes = HashMap<String, HashMap<String, Boolean>>()
    private val learners = HashMap<String, HashSet<String>>()
    private val challenges = HashMap<String, HashSet<String>>()
    private val dialogs = HashMap<String, MutableList<JsonObject>>()
    private var dialogId = 0

    /** Section name on the wire → its timestamp name. */
    private val sections = listOf("base", "lvl", "categories", "favorites", "blocked")

    init {
        dataFile.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }.forEach { f ->
            when (f[0]) {
                "word" -> {
                    since[f[1]] = f[2].toInt()
                    words += word(f[1], f[3].toInt(), f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12])
                }
                "artist" -> artists[f[1]] = f[2]
                "song" -> songs[f[1]] = Song(f[1], f[2], f[3], f[4], f[5].toBoolean())
                "line" -> songs.getValue(f[1]).lines += Line(f[2].toFloat(), f[3].toFloat(), f[4], f[5])
            }
        }
    }

    private fun word(id: String, frequency: Int, word: String, translated: String, definition: String, definitionTranslated: String,
                     grade: String, kind: String, example: String, exampleTranslated: String, origin: String) = JsonObject().apply {
        addProperty("id", id); addProperty("frequency", frequency); addProperty("word", word)
        addProperty("wordTranslated", translated); addProperty("definition", definition)
        addProperty("definitionTranslated", definitionTranslated); addProperty("grade", grade)
        addProperty("link", "w/$id.mp3"); addProperty("kind", kind); addProperty("type", "word")
        addProperty("example0", example); addProperty("exampleTranslated0", exampleTranslated)
        if (origin.isNotEmpty()) addProperty("originWord", origin)
    }

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    val version: Int get() = since.values.max()

    @Synchronized fun allWords(): List<JsonObject> = words.toList()

    fun wordById(id: String) = words.firstOrNull { it.str("id") == id }

    // --- users and the sync protocol ---

    private fun user(id: String?) = users[id] ?: throw Refused(404, "unknown user $id")

    /** Sections where the client is newer come back as need_*; where the server is newer, with their data and ts. */
    @Synchronized fun sync(query: JsonObject): JsonObject {
        val user = user(query.str("id"))
        val answer = JsonObject().apply { addProperty("id", user.id) }
        for (section in sections) {
            val client = query.get("ts_$section")?.asLong ?: 0L
            val server = user.ts[section] ?: 0L
            answer.addProperty("need_$section", client > server)
            if (server > client) {
                answer.add(section, user.data[section])
                answer.addProperty("ts_$section", server)
                if (section == "categories") answer.add("full_categories", fullCategories(user))
            }
        }
        return answer
    }

    /** Stores each section the body carries, with the body's timestamp for it. */
    @Synchronized fun partialProgress(body: JsonObject) {
        store(user(body.str("id")), body, keepNewer = false)
    }

    /** Creates the user when new, takes each carried section unless the server's copy is newer, answers the whole user. */
    @Synchronized fun partialProgressWithResult(body: JsonObject): JsonObject {
        val id = body.str("id") ?: throw Refused(400, "no id")
        val user = users.getOrPut(id) { User(id) }
        store(user, body, keepNewer = true)
        return JsonObject().apply {
            addProperty("id", id)
            for (section in sections) {
                addProperty("need_$section", false)
                user.data[section]?.let { add(section, it) }
                user.ts[section]?.let { addProperty("ts_$section", it) }
            }
            add("full_categories", fullCategories(user))
            user.fcm?.let { addProperty("fcm", it) }
        }
    }

    private fun store(user: User, body: JsonObject, keepNewer: Boolean) {
        for (section in sections) {
            val data = body.get(section)?.takeUnless { it.isJsonNull } ?: continue
            val ts = body.get("ts_$section")?.takeUnless { it.isJsonNull }?.asLong ?: System.currentTimeMillis()
            if (keepNewer && (user.ts[section] ?: Long.MIN_VALUE) > ts) continue
            user.data[section] = data
            user.ts[section] = ts
        }
        body.str("fcm")?.let { user.fcm = it }
    }

    private fun fullCategories(user: User) = JsonArray().apply {
        user.data["categories"]?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { id ->
            categories[id.asString]?.let { add(it) }
        }
    }

    @Synchronized fun deleteUser(id: String) {
        users.remove(id) ?: throw Refused(404, "unknown user $id")
        customWords.keys.removeAll { it.startsWith("$id/") }
    }

    // --- words ---

    private fun matches(word: JsonObject, q: String, exact: Boolean): Boolean {
        val fields = listOfNotNull(word.str("word"), word.str("wordTranslated"))
        return fields.any { f ->
            if (exact) f.equals(q, true) || f.split(';').any { it.trim().removePrefix("to ").equals(q, true) }
            // A "%" in the query stands for any text, as in SQL's LIKE: "사%" is the words that start with 사.
            else if ('%' in q) Regex(q.split('%').joinToString(".*") { Regex.escape(it) }, RegexOption.IGNORE_CASE).matches(f)
            else f.contains(q, true)
        }
    }

    @Synchronized fun search(q: String, exact: Boolean) = words.filter { matches(it, q, exact) }

    @Synchronized fun missing(ids: List<String>) = JsonObject().apply {
        val found = words.filter { it.str("id") in ids }
        add("words", JsonArray().apply { found.forEach { add(it) } })
        add("matchings", matchings(found.map { it.str("id")!! }))
    }

    /** For each known id, ids of other words of the same kind, same grade first: the choices a review game offers. */
    @Synchronized fun matchings(ids: List<String>) = JsonArray().apply {
        ids.mapNotNull { wordById(it) }.forEach { w ->
            val others = words.filter { it !== w && it.str("kind") == w.str("kind") }
                .sortedBy { if (it.str("grade") == w.str("grade")) 0 else 1 }.take(10)
            add(JsonObject().apply {
                addProperty("id", w.str("id"))
                addProperty("matching", JsonArray().apply { others.forEach { add(it.str("id")) } }.toString())
            })
        }
    }

    /** Words added after version [from] up to [to]. */
    @Synchronized fun delta(from: Int, to: Int) = words.filter { (since[it.str("id")] ?: 0) in (from + 1)..to }

    // --- custom words of a user ---

    private fun customOf(userId: String, lang: String): MutableList<JsonObject> {
        user(userId)
        return customWords.getOrPut("$userId/$lang") { ArrayList() }
    }

    @Synchronized fun insertCustom(body: JsonObject, lang: String, userId: String): String {
        val word = body.getAsJsonObject("word") ?: throw Refused(400, "no word")
        if (word.str("id").isNullOrEmpty()) word.addProperty("id", "c-" + UUID.randomUUID())
        val list = customOf(userId, lang)
        list.removeAll { it.str("id") == word.str("id") }
        list += word
        return word.str("id")!!
    }

    @Synchronized fun editCustom(body: JsonObject, lang: String, userId: String): String {
        val word = body.getAsJsonObject("word") ?: throw Refused(400, "no word")
        val list = customOf(userId, lang)
        val index = list.indexOfFirst { it.str("id") == word.str("id") }
        if (index < 0) throw Refused(404, "unknown custom word ${word.str("id")}")
        list[index] = word
        return word.str("id")!!
    }

    @Synchronized fun deleteCustom(wordId: String, lang: String) {
        val removed = customWords.filterKeys { it.endsWith("/$lang") }.values.count { list -> list.removeAll { it.str("id") == wordId } }
        if (removed == 0) throw Refused(404, "unknown custom word $wordId")
    }

    /** The user's own custom words, then the community's (every other user's in the language), that hold q. */
    @Synchronized fun searchCustom(q: String, lang: String, userId: String) =
        (customOf(userId, lang) + customWords.filterKeys { it != "$userId/$lang" && it.endsWith("/$lang") }.values.flatten())
            .filter { q.isEmpty() || matches(it, q, false) }

    // --- community categories ---

    private fun category(id: String) = categories[id] ?: throw Refused(404, "unknown category $id")

    private fun view(cat: JsonObject, userId: String?) = cat.deepCopy().apply {
        val id = cat.str("id")
        addProperty("up", votes[id]?.values?.count { it } ?: 0)
        addProperty("learners", learners[id]?.size ?: 0)
        addProperty("is_up", userId != null && votes[id]?.get(userId) == true)
    }

    @Synchronized fun insertCategory(body: JsonObject, status: String) {
        if (body.str("id").isNullOrEmpty()) body.addProperty("id", UUID.randomUUID().toString())
        body.addProperty("status", status)
        categories[body.str("id")!!] = body
    }

    @Synchronized fun searchCategories(start: Int, count: Int, q: String, userId: String?) =
        categories.values.filter { it.str("status") == "published" && (q.isEmpty() || it.str("name").orEmpty().contains(q, true)) }
            .map { view(it, userId) }.sortedByDescending { it.get("up").asInt }.drop(start).take(count)

    @Synchronized fun getCategory(id: String, userId: String?) = view(category(id), userId)

    @Synchronized fun vote(id: String, body: JsonObject): JsonObject {
        val cat = category(id)
        votes.getOrPut(id) { HashMap() }[body.str("user_id") ?: throw Refused(400, "no user_id")] = body.get("upvote")?.asBoolean ?: false
        return view(cat, body.str("user_id"))
    }

    @Synchronized fun learn(id: String, body: JsonObject): JsonObject {
        val cat = category(id)
        learners.getOrPut(id) { HashSet() } += body.str("user_id") ?: throw Refused(400, "no user_id")
        return view(cat, body.str("user_id"))
    }

    /** A reported category leaves the search until someone looks at it. */
    @Synchronized fun report(id: String, body: JsonObject): JsonObject {
        val cat = category(id)
        cat.addProperty("status", "reported")
        return view(cat, body.str("user_id"))
    }

    @Synchronized fun challenge(id: String, body: JsonObject): Int {
        val set = challenges.getOrPut(id) { HashSet() }
        if (body.get("upvote")?.asBoolean != false) set += body.str("user_id") ?: throw Refused(400, "no user_id")
        else set.remove(body.str("user_id"))
        return set.size
    }

    // --- conjugation, dialogs, grammar, scanning ---

    fun conjugate(word: String): JsonArray {
        val kind = words.firstOrNull { it.str("word") == word }?.str("kind")
        return JsonArray().apply {
            Hangul.conjugate(word).forEach { f ->
                add(JsonObject().apply {
                    addProperty("type", if (kind == "a") "adjective" else "verb")
                    addProperty("infinitive", word); addProperty("conjugation_name", f.name)
                    addProperty("conjugated", f.text); addProperty("politeness", f.politeness)
                    addProperty("formality", f.formality); addProperty("label", f.name.replaceFirstChar { it.uppercase() })
                    addProperty("pronunciation", Hangul.romanize(f.text)); addProperty("reasons", f.reason)
                })
            }
        }
    }

    /** Known words a token holds: the longest form at its start, followed by nothing or a known ending. */
    private class Hit(val words: List<JsonObject>, val form: String, val formName: String, val rest: String)

    private fun find(token: String): Hit? {
        var best: Hit? = null
        for (w in words) for ((form, name) in Hangul.formsOf(w.str("word")!!)) {
            if (!token.startsWith(form)) continue
            val rest = token.substring(form.length)
            if (rest.isNotEmpty() && rest !in Hangul.endings) continue
            val b = best
            best = when {
                b == null || form.length > b.form.length -> Hit(listOf(w), form, name, rest)
                form.length == b.form.length && b.form == form -> Hit(b.words + w, form, name, rest)
                else -> b
            }
        }
        return best
    }

    /** One paragraph a word, the speakers taking turns, each saying the word's example sentence. */
    @Synchronized fun dialog(body: JsonObject): JsonObject {
        val given = body.getAsJsonArray("words")?.map { it.asString }.orEmpty()
        if (given.isEmpty()) throw Refused(400, "no words")
        val speakers = listOf("민지", "준호")
        val text = given.mapIndexed { i, g ->
            val w = words.firstOrNull { it.str("word") == g || it.str("id") == g }
            val line = w?.let { "${it.str("example0")}\n${it.str("exampleTranslated0")}" } ?: "$g? $g 알아요?\n$g? Do you know $g?"
            "${speakers[i % 2]}: $line"
        }.joinToString("\n\n")
        val dialog = JsonObject().apply {
            addProperty("id", ++dialogId); addProperty("text", text)
            addProperty("speaker1", speakers[0]); addProperty("speaker2", speakers[1])
            addProperty("formality", "polite"); addProperty("tense", "present"); addProperty("type", 0)
            add("highlights", JsonArray().apply { given.forEach { add(it) } })
        }
        dialogs.getOrPut(body.str("id").orEmpty()) { ArrayList() } += dialog
        return dialog
    }

    /** The dialogs made for this user that hold any of the words (all of them when none is given). */
    @Synchronized fun dialogList(body: JsonObject): JsonArray {
        val given = body.getAsJsonArray("words")?.map { it.asString }.orEmpty()
        return JsonArray().apply {
            dialogs[body.str("id").orEmpty()].orEmpty()
                .filter { d -> given.isEmpty() || d.getAsJsonArray("highlights").any { it.asString in given } }
                .forEach { add(it) }
        }
    }

    /** Each token of the sentence, split into the known word, its form and the ending after it. */
    @Synchronized fun analysis(body: JsonObject): JsonObject {
        val prompt = body.str("prompt").orEmpty()
        val lines = Hangul.tokens(prompt).map { (_, token) ->
            val hit = find(token) ?: return@map "$token: not a known word"
            val meanings = hit.words.joinToString(" / ") { it.str("wordTranslated")!! }
            val base = hit.words.first().str("word")
            val form = if (hit.formName == "word" || hit.formName == "dictionary form") "" else ", ${hit.formName} form"
            val ending = if (hit.rest.isEmpty()) "" else " + ${hit.rest} (${Hangul.endings[hit.rest]})"
            "$token: $base ($meanings$form)$ending"
        }
        return JsonObject().apply { addProperty("response", "$prompt\n" + lines.joinToString("\n")) }
    }

    /**
     * Each word of the sentences is an entry to resolve, once: the ids of the known words it names
     * (several for a word with several meanings), none for a word the store doesn't know; the known
     * words are sent as missing when asked for.
     */
    @Synchronized fun detectConflicts(body: JsonObject): JsonObject {
        val conflicts = LinkedHashMap<String, JsonArray>()
        val found = LinkedHashMap<String, JsonObject>()
        body.getAsJsonArray("sentences")?.forEach { s ->
            Hangul.tokens(s.asString).forEach { (_, token) ->
                val hit = find(token)
                hit?.words?.forEach { found[it.str("id")!!] = it }
                conflicts.getOrPut(hit?.words?.first()?.str("word") ?: token) {
                    JsonArray().apply { hit?.words?.forEach { add(it.str("id")) } }
                }
            }
        }
        return JsonObject().apply {
            add("conflicts", JsonArray().apply {
                conflicts.forEach { (word, ids) -> add(JsonObject().apply { addProperty("word", word); add("ids", ids) }) }
            })
            addProperty("categoryId", "")
            add("missing", JsonArray().apply { if (body.get("hasMissing")?.asBoolean == true) found.values.forEach { add(it) } })
        }
    }

    // --- k-pop ---

    fun artists() = JsonArray().apply {
        artists.forEach { (id, name) ->
            add(JsonObject().apply {
                addProperty("id", id); addProperty("name", name)
                add("songs", JsonArray().apply { songs.values.filter { it.artist == id }.forEach { add(it.title) } })
            })
        }
    }

    private fun song(artist: String, title: String): Song {
        val artistId = artists.entries.firstOrNull { it.key == artist || it.value.equals(artist, true) }?.key
            ?: throw Refused(404, "unknown artist $artist")
        return songs.values.firstOrNull { it.artist == artistId && (it.id == title || it.title.equals(title, true)) }
            ?: throw Refused(404, "unknown song $title")
    }

    /** The song with a card for each known word in its lyrics, indexed in the lyrics and in their romanization. */
    fun song(artist: String, title: String, withLines: Boolean): JsonObject {
        val song = song(artist, title)
        val cards = JsonArray()
        val lines = JsonArray()
        var offset = 0
        var romanOffset = 0
        for (line in song.lines) {
            val lineWords = JsonArray()
            val lineCards = LinkedHashSet<String>()
            val roman = StringBuilder()
            var last = 0
            for ((index, token) in Hangul.tokens(line.sentence)) {
                roman.append(line.sentence, last, index)
                val tokenRoman = Hangul.romanize(token)
                val hit = find(token)
                if (hit != null) {
                    val ids = hit.words.map { it.str("id")!! }
                    lineCards += ids
                    cards.add(JsonObject().apply {
                        addProperty("id", cards.size()); addProperty("beginIndex", offset + index)
                        addProperty("endIndex", offset + index + token.length)
                        addProperty("beginIndexRoman", romanOffset + roman.length)
                        addProperty("endIndexRoman", romanOffset + roman.length + tokenRoman.length)
                        addProperty("wordId", ids.first()); addProperty("original", token)
                        addProperty("korean", hit.words.first().str("word")); addProperty("roman", tokenRoman)
                    })
                    lineWords.add(JsonObject().apply {
                        addProperty("word", token)
                        add("baseForms", JsonArray().apply { add(hit.words.first().str("word")) })
                        addProperty("beginIndex", index); addProperty("endIndex", index + token.length)
                        add("cardIds", JsonArray().apply { ids.forEach { add(it) } })
                    })
                }
                roman.append(tokenRoman)
                last = index + token.length
            }
            roman.append(line.sentence.substring(last))
            lines.add(JsonObject().apply {
                addProperty("startTime", line.start); addProperty("endTime", line.end)
                add("words", lineWords); addProperty("sentence", line.sentence)
                addProperty("roman", roman.toString()); addProperty("translation", line.translation)
                addProperty("explanation", lineCards.mapNotNull { wordById(it) }
                    .joinToString("; ") { "${it.str("word")}: ${it.str("wordTranslated")}" })
                add("cardIds", JsonArray().apply { lineCards.forEach { add(it) } })
            })
            offset += line.sentence.length + 1
            romanOffset += roman.length + 1
        }
        return JsonObject().apply {
            addProperty("id", song.id); addProperty("title", song.title); addProperty("artist", artists[song.artist])
            addProperty("videoId", song.videoId); add("cards", cards); addProperty("isPremium", song.premium)
            if (withLines) add("lines", lines)
        }
    }

    // --- uploads ---

    private val images = HashMap<String, ByteArray>()

    @Synchronized fun putImage(id: String, bytes: ByteArray) { images[id] = bytes }

    @Synchronized fun image(id: String) = images[id]
}
