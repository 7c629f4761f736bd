/*
 * Loads ids of kind "n" and grade C into a set once, asynchronously, when the object is first
 * touched.
 */
package app.seed

import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WordSeedNounC {
    val words = HashSet<String>()
    @Volatile var wordCount: Int = 0

    /**
     * No caller waits on this launch, so early reads can find zero ids.
     */
    init { CoroutineScope(Dispatchers.IO).launch { loadWords() } }

    private suspend fun loadWords() {
        withContext(Dispatchers.IO) {
            val w = WordDatabase.getDatabase().wordDao().getIdsByGradeAndKind(
                listOf("C"),
                listOf("n")
            )
            words.addAll(w)
            wordCount = words.size
        }
    }
}
