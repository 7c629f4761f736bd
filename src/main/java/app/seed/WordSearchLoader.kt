/*
 * Loads the DAO's ids for kind n into a shared set on an IO coroutine launched at first access, so
 * readers should check wordCount before using words.
 */
package app.seed

import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WordSearchLoader {
    val words = HashSet<String>()

    @Volatile
    var wordCount = 0

    init {
        CoroutineScope(Dispatchers.IO).launch { loadWords() }
    }


    private suspend fun loadWords() {
        withContext(Dispatchers.IO) {
            val db = WordDatabase.getDatabase()


            // The grade list holds one element and is passed as is.
            val wordList = db.wordDao().getIdsByGradeAndKind(
                listOf( ""),
                listOf("n")
            )
            words.addAll(wordList)
            // Written last, after every id is added.
            wordCount = words.size
        }
    }
}
