/*
 * Tracks a word, its translation, grade and review schedule, and offers three comparators for
 * sorting lists of them: alphabetical, soonest next review, and most recent time first.
 */
package com.pelreria.data.model

import java.util.Comparator

data class WordLevel(var id: String, var word: String, var wordTranslated: String = "", var grade: String, var nextReviewTime: Long = -1, var reviewNumber: Int? = 0,var time: Long? = -1) {

    companion object {

        /**
         * String < compares by character code, so the order is case-sensitive, e.g. "Zebra" sorts
         * before "apple".
         */
        val comparatorWordLevelAZ: Comparator<WordLevel>
            get() = Comparator { wl1, wl2 ->
                if (wl1.word < wl2.word) -1 else if (wl1.word == wl2.word) 0 else 1
            }

        /**
         * The default nextReviewTime of -1 sorts ahead of any scheduled time.
         */
        val comparatorWordLevelNextToReview: Comparator<WordLevel>
            get() = Comparator{ wl1, wl2 ->
                val firstVal: Long = wl1.nextReviewTime
                val secondVal: Long = wl2.nextReviewTime
                if (firstVal < secondVal) -1 else if (firstVal == secondVal) 0 else 1
            }

        //most recent first; a missing time counts as 0
        val comparatorWordLevelRecent: Comparator<WordLevel>
            get() = Comparator{ wl1, wl2 ->
                val firstVal: Long = wl1.time?:0
                val secondVal: Long = wl2.time?:0
                if (firstVal < secondVal) 1 else if (firstVal == secondVal) 0 else -1
            }
    }
}
