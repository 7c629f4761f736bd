/*
 * Loads ids of kind "grammar" with grades A, B or C into a set, on a background coroutine started
 * at first access.
 */
package app.seed

import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WordSeedGrammar {
    val words = HashSet<String>()
    @Volatile var wordCount: Int = 0

    init { CoroutineScope(Dispatchers.IO).launch { loadWords() } }

    private suspend fun loadWords() {
        withContext(Dispatchers.IO) {
            val w = WordDatabase.getDatabase().wordDao().getIdsByGradeAndKind(
                listOf("A", "B", "C"),
                listOf("grammar")
            )
            words.addAll(w)
            // The set drops duplicates, so three returned ids with one repeated give a count of 2.
            wordCount = words.size
        }
    }
}
