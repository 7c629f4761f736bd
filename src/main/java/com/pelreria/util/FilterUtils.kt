/*
 * Builds, copies, compares and loads the filter settings held in Filters, and turns difficulty and
 * kind selections into the label strings they stand for. loadFilters and loadReviewFilters read
 * saved JSON from PreferencesManager under separate keys. When nothing is saved, they fall back to
 * a default built from the stored level. copyFilters returns a copy with new category and id
 * lists, so adding to or removing from those lists leaves the original untouched. The equality
 * helpers compare one filter section at a time, flag by flag.
 */
package com.pelreria.util

import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersCategory
import com.pelreria.data.model.FiltersDifficulty
import com.pelreria.data.model.FiltersKind
import com.pelreria.data.model.FiltersStrategy
import com.pelreria.data.model.FiltersSteps
import com.google.gson.Gson

object FilterUtils {


    fun copyFilters(original: Filters): Filters {
        val f = Filters()
        f.difficulty.all = original.difficulty.all
        f.difficulty.beginner = original.difficulty.beginner
        f.difficulty.intermediate = original.difficulty.intermediate
        f.difficulty.advanced = original.difficulty.advanced

        f.steps.all = original.steps.all
        f.steps.step1 = original.steps.step1
        f.steps.step2 = original.steps.step2
        f.steps.step3 = original.steps.step3
        f.steps.step4 = original.steps.step4

        f.kind.all = original.kind.all
        f.kind.adverb = original.kind.adverb
        f.kind.adjective = original.kind.adjective
        f.kind.verb = original.kind.verb
        f.kind.noun = original.kind.noun
        f.kind.pronoun = original.kind.pronoun
        f.kind.grammar = original.kind.grammar
        f.kind.sentence = original.kind.sentence

        f.strategy.all = original.strategy.all
        f.strategy.review = original.strategy.review
        f.strategy.new = original.strategy.new

        // A fresh list is filled from the original so the copy and the original never share one
        // category list object.
        f.categories.listOfCategories = ArrayList()
        for (category in original.categories.listOfCategories) {
            f.categories.listOfCategories.add(category)
        }

        // The id list is also rebuilt, which keeps list changes on the copy separate from the
        // original.
        f.listOfIds = ArrayList(original.listOfIds)

        return f
    }

    /**
     * The all flag wins over the single flags: with all set, the result is A, B and C even if
     * beginner is false. Otherwise labels follow beginner, intermediate, advanced order, so only
     * beginner and advanced give [A, C], and no flag gives an empty list.
     */
    fun difficultyLabels(difficulty: FiltersDifficulty): List<String> {

        val d = ArrayList<String>()

        if (difficulty.all) {
            d.add("A")
            d.add("B")
            d.add("C")
        } else {
            if (difficulty.beginner) {
                d.add("A")
            }

            if (difficulty.intermediate) {
                d.add("B")
            }

            if (difficulty.advanced) {
                d.add("C")
            }
        }

        return d
    }

    fun kindLabels(kind: FiltersKind): List<String> {

        val k = ArrayList<String>()

        // The all branch ignores the single flags and lists every kind name, including an empty
        // string.
        if (kind.all) {
            k.addAll(
                listOf(
                    "",
                    "a", "ad", "adnominal suffix", "affix", "auxiliary verb", "bound noun",
                    "eulogy", "interjection", "n", "numeral", "pn", "v",
                    "sentence",
                    "grammar"
                )
            )

            k.add("B")
            k.add("C")
        } else {
            // Each set flag adds one kind code in a fixed order, so noun and grammar together give
            // [n, grammar]; with no flag set the list is empty.
            if (kind.adjective) {
                k.add("a")
            }

            if (kind.adverb) {
                k.add("ad")
            }
            if (kind.verb) {
                k.add("v")
            }
            if (kind.noun) {
                k.add("n")
            }
            if (kind.pronoun) {
                k.add("pn")
            }
            if (kind.grammar) {
                k.add("grammar")
            }

            if (kind.sentence) {
                k.add("sentence")
            }
        }

        return k
    }

    /**
     * Lists match when they have equal sizes and every element of cat1 is found in cat2, so their
     * order does not matter.
     */
    fun categoriesEqual(cat1: FiltersCategory, cat2: FiltersCategory): Boolean {
        if (cat1.listOfCategories.size != cat2.listOfCategories.size) {
            return false
        }

        for (s in cat1.listOfCategories) {
            if (!cat2.listOfCategories.contains(s)) {
                return false
            }
        }

        return true
    }


    fun difficultyEqual(d1: FiltersDifficulty, d2: FiltersDifficulty): Boolean {
        return d1.all == d2.all
            && d1.beginner == d2.beginner
            && d1.intermediate == d2.intermediate && d1.advanced == d2.advanced
    }

    fun kindEqual(s1: FiltersKind, s2: FiltersKind): Boolean {
        return s1.all == s2.all
            && s1.adverb == s2.adverb && s1.verb == s2.verb && s1.adjective == s2.adjective &&
            s1.noun == s2.noun && s1.pronoun == s2.pronoun
    }

    fun stepsEqual(s1: FiltersSteps, s2: FiltersSteps): Boolean {
        return s1.all == s2.all && s1.step1 == s2.step1 && s1.step2 == s2.step2 &&
            s1.step3 == s2.step3 && s1.step4 == s2.step4
    }

    /**
     * Level 2 turns on all four difficulty flags and level 1 sets two. Level 0 and any other value
     * share the same one-flag preset.
     */
    fun loadFilters(): Filters {
        val filterStr = PreferencesManager.getString("filters", "{}")
        val level = PreferencesManager.getInt("my_level", 0)
        val difficulty: FiltersDifficulty
        when (level) {
            0 -> difficulty = FiltersDifficulty(false, true, false, false)
            1 -> difficulty = FiltersDifficulty(false, true, true, false)
            2 -> difficulty = FiltersDifficulty(true, true, true, true)
            else -> difficulty = FiltersDifficulty(false, true, false, false)
        }

        // The level-based difficulty is used only when nothing is stored, because {} is also the
        // default read value. Stored JSON is parsed as it is, and the current level is ignored.
        if (filterStr == "{}") {
            return Filters(
                difficulty,
                FiltersStrategy(true, false, false),
                FiltersSteps(),
                FiltersCategory(),
                FiltersKind()
            )

        } else {
            // Gson throws JsonSyntaxException if the stored string is malformed JSON.
            val gson = Gson()
            return gson.fromJson<Filters>(filterStr, Filters::class.java)
        }
    }

    /**
     * Same flow as loadFilters, but it reads the filters_review key and uses a different strategy
     * preset. Its default is built without passing a FiltersKind.
     */
    fun loadReviewFilters(): Filters {
        val filterStr = PreferencesManager.getString("filters_review", "{}")
        val level = PreferencesManager.getInt("my_level", 0)
        val difficulty: FiltersDifficulty
        when (level) {
            0 -> difficulty = FiltersDifficulty(false, true, false, false)
            1 -> difficulty = FiltersDifficulty(false, true, true, false)
            2 -> difficulty = FiltersDifficulty(true, true, true, true)
            else -> difficulty = FiltersDifficulty(false, true, false, false)
        }

        if (filterStr == "{}") {
            return Filters(
                difficulty,
                FiltersStrategy(false, true, false),
                FiltersSteps(),
                FiltersCategory()
            )
        } else {
            val gson = Gson()
            return gson.fromJson<Filters>(filterStr, Filters::class.java)
        }
    }
}
