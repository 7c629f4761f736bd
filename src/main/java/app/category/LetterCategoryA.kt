package app.category

import app.decks.Category
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.db.WordDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LetterCategoryA : Category {

    /**
     * Filled once by a background load; reads before that load finishes see an empty or partial
     * set.
     */
    private val loadedWords = HashSet<String>()

    /**
     * Started when the object is first accessed; nothing waits for it to finish.
     */
    init {
        // Loads the category's words in the background
        CoroutineScope(Dispatchers.IO).launch { loadWords() }
    }

    private fun snapshotWords(): List<String> {
        return loadedWords.toList()
    }

    private suspend fun loadWords() {
        withContext(Dispatchers.IO) {
            loadedWords.addAll(WordDatabase.getDatabase().wordDao().getIdsByGradeExcluding(listOf("A"), ArrayList()))
        }
    }

    /**
     * A fresh snapshot is taken on each call, so calling before the load completes returns the
     * words loaded so far.
     */
    override fun getWords(): List<String> {
        return snapshotWords()
    }

    override val wordSet: Set<String>
        get() = loadedWords

    override val isDeletable: Boolean
        get() = false

    override val iconRes: Int
        get() = R.drawable.ic_group_24

    override val name: String
        get() = PelreriaApplication.initSlow().getString(R.string.letter_a)

    /**
     * Reflects the live set, so it may differ from the size of getWords.
     */
    override val count: Int
        get() = loadedWords.size

}
