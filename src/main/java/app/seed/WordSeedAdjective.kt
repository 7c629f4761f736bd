/*
 * Loads ids of kind "ad" with grades A, B or C into a set, once, in the background when the object
 * is first accessed.
 */
package app.seed

import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WordSeedAdjective {
    val words = HashSet<String>()
    @Volatile var wordCount: Int = 0

    /**
     * Nothing waits on this launch, so readers may see an empty set and a zero count until the
     * load finishes.
     */
    init { CoroutineScope(Dispatchers.IO).launch { loadWords() } }

    private suspend fun loadWords() {
        withContext(Dispatchers.IO) {
            val w = WordDatabase.getDatabase().wordDao().getIdsByGradeAndKind(
                listOf("A", "B", "C"),
                listOf("ad")
            )
            words.addAll(w)
            wordCount = words.size
        }
    }
}
