package com.pelreria.util

import app.decks.Category
import kotlin.math.sign

object ItemSorter {

    private fun comparator(): Comparator<Category> {
        return Comparator { o1, o2 -> compareFolderThenName(o1, o2) }
    }

    // Folders sort after plain items; items of the same kind sort by name
    private fun compareFolderThenName(a: Category, b: Category): Int {
        if (a.isFolder() && !b.isFolder())
            return 1
        return if (a.isFolder() == b.isFolder()) {
            a.name.compareTo(b.name).sign
        } else {
            -1
        }
    }

    fun sortItems(listOf: List<Category>): List<Category> {
        // sortedWith is stable, so items with equal names keep their input order; the input list
        // is left unchanged.
        return listOf.sortedWith(comparator())
    }
}
