/*
 * BeginnerWords, IntermediateWords and AdvancedWords differ only in the grade they pass to one
 * private query. Each getIds call queries again and blocks the calling thread until the list
 * arrives, so nothing is cached.
 */
package wordlists

import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Ids of the words of one level (grade A, B or C) in the word database. Callers ask on the main
 * thread, so the query is run on the IO dispatcher and waited for.
 */
private fun idsOfGrade(grade: String): List<String> = runBlocking(Dispatchers.IO) {
    WordDatabase.getDatabase().wordDao().getIdsByGradeExcluding(listOf(grade), arrayListOf())
}

object BeginnerWords {
    fun getIds(): List<String> = idsOfGrade("A")
}

object IntermediateWords {
    fun getIds(): List<String> = idsOfGrade("B")
}

object AdvancedWords {
    fun getIds(): List<String> = idsOfGrade("C")
}
