/*
 * First access runs init, which launches the query in a new IO scope and returns at once. The ids
 * are added from that background thread.
 */
package seed

import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The ids of the verbs without a grade, read from words.db in the background on first access; until that load
 * ends, words is empty and wordCount is 0.
 */
object ExtraVocabWordsLoader {
    val words = HashSet<String>()

    @Volatile
    var wordCount = 0

    init {
        CoroutineScope(Dispatchers.IO).launch { loadWords() }
    }

    private suspend fun loadWords() {
        withContext(Dispatchers.IO) {
            val wordList = WordDatabase.getDatabase().wordDao().getIdsByGradeAndKind(listOf(""), listOf("v"))
            words.addAll(wordList)
            // Written after addAll, so a nonzero count means the whole list is in the set. If the
            // query throws, the count stays 0.
            wordCount = words.size
        }
    }
}
