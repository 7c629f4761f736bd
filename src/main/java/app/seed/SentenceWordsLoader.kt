/*
 * Collects the DAO's ids for grades A, B and C with kind sentence into a set, loaded
 * asynchronously once the object is first referenced.
 */
package app.seed

import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SentenceWordsLoader {
    val words = HashSet<String>()

    @Volatile
    var wordCount = 0

    init {
        CoroutineScope(Dispatchers.IO).launch { loadWords() }
    }


    private suspend fun loadWords() {
        withContext(Dispatchers.IO) {
            val db = WordDatabase.getDatabase()


            val wordList = db.wordDao().getIdsByGradeAndKind(
                listOf("A", "B", "C"),
                listOf("sentence")
            )
            words.addAll(wordList)
            // Stays 0 until the load ends; it counts distinct ids, so 3 rows holding 2 unique ids
            // give 2.
            wordCount = words.size
        }
    }
}
