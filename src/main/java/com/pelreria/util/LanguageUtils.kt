/*
 * Maps between language codes, settings values, word-kind indexes, kind codes and their display
 * strings, and checks text and word attributes. currentLanguage reads the first locale of the
 * app's configuration and narrows it to a fixed set of supported codes. languageForSetting turns a
 * numeric setting string into one of those codes. kindFromIndex produces the short or long kind
 * codes that kindLabel turns into localized strings, and the remaining helpers test strings for
 * Hangul characters or for fixed origin and kind values.
 */
package com.pelreria.util

import android.content.Context
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import logging.Logger
import java.util.Locale

object LanguageUtils {

    /**
     * Only the first entry of the configuration's locale list is returned, so any further
     * preferred locales are ignored.
     */
    fun currentLocale(context: Context): Locale {
        return context.resources.configuration.locales[0]
    }


    fun currentLanguage(): String {

        val code = currentLocale(PelreriaApplication.initSlow()).language

        // Both in and id pass this check and are returned unchanged; any other code, such as de,
        // falls back to en.
        if (code == "en" || code == "ja" || code == "fr" || code == "es" || code == "ar"
            || code == "vi" || code == "th" || code == "in" || code == "id" || code == "ru"
            || code == "ko"
        ) {
            return code
        } else {
            return "en"
        }
    }

    /**
     * Index 0 and every out-of-range index, whether negative or above 14, map to n. Indexes 0 to 4
     * give short codes, and the later ones give full words.
     */
    fun kindFromIndex(i: Int): String {
        if (i <= 0) {
            return "n"
        } else if (i == 1) {
            return "a"
        } else if (i == 2) {
            return "v"
        } else if (i == 3) {
            return "ad"
        } else if (i == 4) {
            return "pn"
        } else if (i == 5) {
            return "sentence"
        } else if (i == 6) {
            return "grammar"
        } else if (i == 7) {
            return "auxiliary verb"
        } else if (i == 8) {
            return "bound noun"
        } else if (i == 9) {
            return "affix"
        } else if (i == 10) {
            return "interjection"
        } else if (i == 11) {
            return "adnominal suffix"
        } else if (i == 12) {
            return "eulogy"
        } else if (i == 13) {
            return "numeral"
        } else if (i == 14) {
            return "whole"

        } else {
            return "n"
        }
    }

    /**
     * Accepts both the long name and the short code for noun, pronoun, verb, adjective and adverb,
     * so v and verb give the same string. A kind with no match is returned unchanged as its own
     * label.
     */
    fun kindLabel(context: Context, kind: String): CharSequence {
        if (kind == "whole") {
            return context.getString(R.string.whole_sentence)
        } else if (kind == "noun" || kind == "n") {
            return context.getString(R.string.kind_noun)
        } else if (kind == "pronoun" || kind == "pn") {
            return context.getString(R.string.kind_pronoun)
        } else if (kind == "numeral") {
            return context.getString(R.string.kind_numeral)
        } else if (kind == "eulogy") {
            return context.getString(R.string.kind_eulogy)
        } else if (kind == "verb" || kind == "v") {
            return context.getString(R.string.verb)
        } else if (kind == "adjective" || kind == "a") {
            return context.getString(R.string.adjective)
        } else if (kind == "adnominal suffix") {
            return context.getString(R.string.adnominal_suffix)
        } else if (kind == "adverb" || kind == "ad") {
            return context.getString(R.string.kind_adverb)
        } else if (kind == "interjection") {
            return context.getString(R.string.kind_interjection)
        } else if (kind == "affix") {
            return context.getString(R.string.kind_affix)
        } else if (kind == "bound noun") {
            return context.getString(R.string.kind_bound_noun)
        } else if (kind == "auxiliary verb") {
            return context.getString(R.string.kind_auxiliary_verb)
        } else if (kind == "sentence") {
            return context.getString(R.string.dictionary_example_sentence)
        } else if (kind == "grammar") {
            return context.getString(R.string.grammar_example_sentence)
        } else {
            return kind
        }
    }

    /**
     * The value must be a decimal integer string, or parseInt throws NumberFormatException.
     * Settings 0 and 1 both give en, 8 gives in, and no setting gives id.
     */
    fun languageForSetting(value: String): String {
        Logger.instance.info("getLanguage $value")

        val i: Int = Integer.parseInt(value)

        val result: String

        when (i) {
            0 -> {
                result = "en"
            }
            1 -> {
                result = "en"
            }
            2 -> {
                result = "ja"
            }
            3 -> {
                result = "fr"
            }
            4 -> {
                result = "es"
            }
            5 -> {
                result = "ar"
            }
            6 -> {
                result = "vi"
            }
            7 -> {
                result = "th"
            }
            8 -> {
                result = "in"
            }
            9 -> {
                result = "ru"
            }
            10 -> {
                result = "ko"
            }
            else -> {
                result = "en"
            } // English is default language
        }

        return result
    }


    /**
     * Checks the Unicode block of each char and stops at the first one in Hangul Jamo, Hangul
     * Compatibility Jamo or Hangul Syllables. An empty string gives false.
     */
    fun containsHangul(s: String): Boolean {

        var containsKorean = false
        val c = s.toCharArray()

        for (ch in c) {
            if (ch.let { character ->
                    Character.UnicodeBlock.of(character)
                } == Character.UnicodeBlock.HANGUL_JAMO || ch.let { character ->
                    Character.UnicodeBlock.of(character)
                } == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO || ch.let { character ->
                    Character.UnicodeBlock.of(
                        character
                    )
                } == Character.UnicodeBlock.HANGUL_SYLLABLES
            ) {
                containsKorean = true
                break
            }
        }

        return containsKorean
    }


    /**
     * The match is case-sensitive against either the full word or its one-letter code, so Chinese
     * passes but chinese does not.
     */
    fun isChinese(w: String): Boolean {
        return w == "Chinese" || w == "c"
    }

    fun isHybrid(w: String): Boolean {
        return w == "hybrid" || w == "h"
    }

    fun isLoan(w: String): Boolean {
        return w == "Loan" || w == "l"
    }

    /**
     * Both the long and the short kind form count, so v, verb, a and adjective all return true.
     */
    fun isVerbOrAdjective(word: WordEntity): Boolean {
        return word.kind == "verb" || word.kind == "v" || word.kind == "adjective" || word.kind == "a"
    }
}
