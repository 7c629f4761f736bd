/*
 * Orders conjugations by finding known substrings in their names. The fixed rank is:
 * declarative_present, declarative_past, declarative_future, declarative_future_conditional,
 * inquisitive_present, inquisitive_past, imperative_present, propositive_present, connective_if,
 * connective_and, nominal_ing, then every other name. Each branch pair tests o1, then o2. The
 * first key in that chain that either name contains settles the rank, and names with the same key
 * compare lexicographically. For example, "x_declarative_past" against "y_inquisitive_present"
 * reaches the declarative_past test. o1 matches and o2 does not, so the result is -1.
 */
package features.conjugation

import com.pelreria.data.entity.ConjugationEntity

object ConjugationComparator : Comparator<ConjugationEntity> {
    override fun compare(o1: ConjugationEntity, o2: ConjugationEntity): Int {
        // Identical names fall back to the infinitive, so forms of several verbs with the same
        // name stay grouped and ordered by verb.
        return if (o1.name == o2.name) {
            o1.infinitive.compareTo(o2.infinitive)
        } else if (o1.name.contains("declarative_present")) {
            if (o2.name.contains("declarative_present")) o1.name.compareTo(o2.name) else -1
        } else if (o2.name.contains("declarative_present")) {
            +1
        } else if (o1.name.contains("declarative_past")) {
            if (o2.name.contains("declarative_past")) o1.name.compareTo(o2.name) else -1
        } else if (o2.name.contains("declarative_past")) {
            +1
        } else if (o1.name.contains("declarative_future") && !o1.name.contains("declarative_future_conditional")) {
            if (o2.name.contains("declarative_future") && !o2.name.contains("declarative_future_conditional")) o1.name.compareTo(o2.name) else -1
        } else if (o2.name.contains("declarative_future") && !o2.name.contains("declarative_future_conditional")) {
            +1
        } else if (o1.name.contains("declarative_future_conditional")) {
            if (o2.name.contains("declarative_future_conditional")) o1.name.compareTo(o2.name) else -1
        } else if (o2.name.contains("declarative_future_conditional")) {
            +1
        } else if (o1.name.contains("inquisitive_present")) {
            if (o2.name.contains("inquisitive_present")) o1.name.compareTo(o2.name) else -1
        } else if (o2.name.contains("inquisitive_present")) {
            +1
        } else if (o1.name.contains("inquisitive_past")) {
            if (o2.name.contains("inquisitive_past")) o1.name.compareTo(o2.name) else -1
        } else if (o2.name.contains("inquisitive_past")) {
            +1
        } else if (o1.name.contains("imperative_present")) {
            if (o2.name.contains("imperative_present")) o1.name.compareTo(o2.name) else -1
        } else if (o2.name.contains("imperative_present")) {
            +1
        } else if (o1.name.contains("propositive_present")) {
            if (o2.name.contains("propositive_present")) o1.name.compareTo(o2.name) else -1
        } else if (o2.name.contains("propositive_present")) {
            +1
        } else if (o1.name.contains("connective_if")) {
            if (o2.name.contains("connective_if")) o1.name.compareTo(o2.name) else -1
        } else if (o2.name.contains("connective_if")) {
            +1
        } else if (o1.name.contains("connective_and")) {
            if (o2.name.contains("connective_and")) o1.name.compareTo(o2.name) else -1
        } else if (o2.name.contains("connective_and")) {
            +1
        } else if (o1.name.contains("nominal_ing")) {
            if (o2.name.contains("nominal_ing")) o1.name.compareTo(o2.name) else -1
        } else if (o2.name.contains("nominal_ing")) {
            +1
        } else  {
            o1.name.compareTo(o2.name)
        }
    }
}
