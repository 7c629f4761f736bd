/*
 * Classifies a word id into lettered groups by testing whether it appears in the word lists of
 * fixed seed loaders. Each check is independent, so one id can belong to several groups or to
 * none, and nothing orders or ranks the groups.
 */
package com.pelreria.util

import seed.BaseWordsLoader
import seed.CoreWordsLoader
import seed.CommonWordsLoader
import seed.MoreVocabWordsLoader
import seed.ExtraVocabWordsLoader
import app.seed.WordSeedPrefixA
import app.seed.WordSeedAdjective
import app.seed.WordSeedGrammar
import app.seed.WordSeedNounA
import app.seed.WordSeedNounB
import app.seed.WordSeedNounC
import app.seed.WordSearchLoader
import app.seed.PnWordsLoader
import app.seed.SentenceWordsLoader
import app.seed.VocabWordsLoader
import app.seed.BWordsLoader

object IdGroupChecker {
    /**
     * Groups A, D and G each merge four lists with ||, stopping at the first hit, while B, C, E
     * and F each test a single list.
     */
    fun isInGroupA(id: String): Boolean {
        return BaseWordsLoader.words.contains(id) ||
                CoreWordsLoader.words.contains(id) ||
                CommonWordsLoader.words.contains(id) ||
                WordSeedPrefixA.words.contains(id)
    }

    fun isInGroupB(id: String): Boolean {
        return WordSeedAdjective.words.contains(id)
    }

    fun isInGroupC(id: String): Boolean {
        return WordSeedGrammar.words.contains(id)
    }

    fun isInGroupD(id: String): Boolean {
        return WordSeedNounA.words.contains(id) ||
                WordSeedNounB.words.contains(id) ||
                WordSeedNounC.words.contains(id) ||
                WordSearchLoader.words.contains(id)
    }

    fun isInGroupE(id: String): Boolean {
        return PnWordsLoader.words.contains(id)
    }

    fun isInGroupF(id: String): Boolean {
        return SentenceWordsLoader.words.contains(id)
    }

    /**
     * Results are not cached, so each call repeats the lookups.
     */
    fun isInGroupG(id: String): Boolean {
        return VocabWordsLoader.words.contains(id) ||
                BWordsLoader.words.contains(id) ||
                MoreVocabWordsLoader.words.contains(id) ||
                ExtraVocabWordsLoader.words.contains(id)
    }
}
