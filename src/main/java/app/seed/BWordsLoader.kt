/*
 * Loads the ids the DAO returns for grade B and kind v into a shared set, on an IO coroutine
 * started when the object is first used.
 */
package app.seed

import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BWordsLoader {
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
                listOf("B"),
                listOf("v")
            )
            words.addAll(wordList)
            // Set after addAll, so a nonzero count means the set is filled; duplicate ids collapse
            // in the HashSet.
            wordCount = words.size
        }
    }
}
