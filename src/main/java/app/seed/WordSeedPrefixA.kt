/*
 * Loads ids of kind "a" into a set once, through a background coroutine started when the object
 * initializes.
 */
package app.seed

import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WordSeedPrefixA {
    val words = HashSet<String>()
    @Volatile var wordCount: Int = 0

    init { CoroutineScope(Dispatchers.IO).launch { loadWords() } }

    private suspend fun loadWords() {
        withContext(Dispatchers.IO) {
            val w = WordDatabase.getDatabase().wordDao().getIdsByGradeAndKind(listOf(""), listOf("a"))
            words.addAll(w)
            // The count covers distinct ids only, and it stays zero until this line runs after the
            // query.
            wordCount = words.size
        }
    }
}
