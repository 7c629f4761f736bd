// Part of the stand-in for the app's backend (see Backend.kt): the Korean the backend works out itself,
// regular verb and adjective conjugation from the syllable parts, and finding known words in a sentence.
package backend

import net.crizin.KoreanRomanizer

object Hangul {
    private const val BASE = 0xAC00
    private const val JONG_L = 8
    private const val JONG_B = 17
    private const val JONG_SS = 20

    /** One conjugated form: name, text, politeness, formality and the rule that made it. */
    class Form(val name: String, val text: String, val politeness: String, val formality: String, val reason: String)

    /** Particles and endings that may follow a known word inside a token, with what they mark. */
    val endings = linkedMapOf(
        "에서" to "place of an action", "에게" to "to (a person)", "한테" to "to (a person)", "까지" to "until",
        "부터" to "from", "으로" to "toward, by means of", "은" to "topic particle", "는" to "topic particle",
        "이" to "subject particle", "가" to "subject particle", "을" to "object particle", "를" to "object particle",
        "에" to "place or time particle", "도" to "also", "의" to "possessive particle", "와" to "and, with",
        "과" to "and, with", "로" to "toward, by means of", "만" to "only", "야" to "calling someone (casual)",
        "요" to "polite ending", "예요" to "is (polite)", "이에요" to "is (polite)"
    )

    private fun isSyllable(c: Char) = c.code in BASE..0xD7A3
    private fun jung(c: Char) = (c.code - BASE) % (21 * 28) / 28
    private fun jong(c: Char) = (c.code - BASE) % 28
    private fun withJung(c: Char, v: Int) = (BASE + (c.code - BASE) / (21 * 28) * 21 * 28 + v * 28 + jong(c)).toChar()
    private fun withJong(c: Char, f: Int) = (c.code - jong(c) + f).toChar()

    fun isVerb(word: String) = word.length >= 2 && word.endsWith("다") && isSyllable(word[word.length - 2])

    /** The 아/어 form of a stem: 하 → 해, 가 → 가, 오 → 와, 마시 → 마셔, 크 → 커, 먹 → 먹어. */
    private fun infinitive(stem: String): String {
        val last = stem.last()
        val head = stem.dropLast(1)
        if (last == '하') return head + "해"
        val bright = jung(last) == 0 || jung(last) == 8
        if (jong(last) != 0) return stem + if (bright) "아" else "어"
        return when (jung(last)) {
            0, 1, 4, 5, 6 -> stem
            8 -> head + withJung(last, 9)
            13 -> head + withJung(last, 14)
            20 -> head + withJung(last, 6)
            11 -> head + withJung(last, 10)
            18 -> {
                val before = head.lastOrNull()
                val a = before != null && isSyllable(before) && (jung(before) == 0 || jung(before) == 8)
                head + withJung(last, if (a) 0 else 4)
            }
            else -> stem + "어"
        }
    }

    /** Regular conjugations of a dictionary form ending in 다; empty for any other word. */
    fun conjugate(word: String): List<Form> {
        if (!isVerb(word)) return emptyList()
        val stem = word.dropLast(1)
        val last = stem.last()
        val inf = infinitive(stem)
        val past = inf.dropLast(1) + withJong(inf.last(), JONG_SS)
        val formal = when (jong(last)) {
            0, JONG_L -> stem.dropLast(1) + withJong(last, JONG_B) + "니다"
            else -> stem + "습니다"
        }
        val future = when (jong(last)) {
            0 -> stem.dropLast(1) + withJong(last, JONG_L) + " 거예요"
            JONG_L -> "$stem 거예요"
            else -> stem + "을 거예요"
        }
        return listOf(
            Form("present", inf + "요", "formal", "low", "stem $stem + 아/어요 → ${inf}요"),
            Form("present casual", inf, "informal", "high", "stem $stem + 아/어 → $inf"),
            Form("past", past + "어요", "formal", "low", "$inf + ㅆ어요 → ${past}어요"),
            Form("present formal", formal, "formal", "high", "stem $stem + ㅂ/습니다 → $formal"),
            Form("future", future, "formal", "low", "stem $stem + (으)ㄹ 거예요 → $future"),
            Form("and", stem + "고", "", "", "stem $stem + 고 → ${stem}고")
        )
    }

    fun romanize(text: String): String = KoreanRomanizer.romanize(text)

    /** The forms a known word can take inside a token, each with the name of the form. */
    fun formsOf(word: String): Map<String, String> =
        if (isVerb(word)) linkedMapOf<String, String>().apply {
            conjugate(word).filter { ' ' !in it.text }.forEach { put(it.text, it.name) }
            put(word, "dictionary form")
        } else mapOf(word to "word")

    /** Runs of Hangul in a sentence, with their start index. */
    fun tokens(sentence: String): List<Pair<Int, String>> =
        Regex("[\\uAC00-\\uD7A3]+").findAll(sentence).map { it.range.first to it.value }.toList()
}
