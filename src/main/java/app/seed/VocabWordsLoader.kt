package app.seed

import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** This loads a HashSet of Strings from the Database,
 * using "A" and part of speech v.
 */
object VocabWordsLoader {
    /**
     * First access of this object starts the background load, so until it ends words is empty and
     * wordCount reads 0.
     */
    val words = HashSet<String>()

    @Volatile
    var wordCount = 0

    init {
        CoroutineScope(Dispatchers.IO).launch { loadWords() }
    }


    private suspend fun loadWords() {
        withContext(Dispatchers.IO) {
            val db = WordDatabase.getDatabase()

            val wordList = db.wordDao()
                .getIdsByGradeAndKind(
            listOf("A"),
                listOf("v")
            )
            words.addAll(wordList)
            // Set only after addAll, so a nonzero count means the set holds every distinct word
            // returned; duplicates are dropped.
            wordCount = words.size
        }
    }
}
