/*
 * Fills a shared set with word ids from the database on a background coroutine that starts the
 * first time the object is touched.
 */
package app.seed

import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AllWordsLoader {
    val words = HashSet<String>()

    @Volatile
    var wordCount = 0

    init {
        CoroutineScope(Dispatchers.IO).launch { loadWords() }
    }

    private suspend fun loadWords() {
        withContext(Dispatchers.IO) {
            val db = WordDatabase.getDatabase()
            // Passes grades A, B and C and an empty second list to the DAO.
            val wordList = db.wordDao().getIdsByGradeExcluding(listOf("A", "B", "C"), ArrayList())
            words.addAll(wordList)
            wordCount = words.size
        }
    }
}
