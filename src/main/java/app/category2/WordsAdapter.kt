/*
 * Holds the words shown by the word list and binds each one to a WordViewHolder. updateWords
 * replaces the whole list and lets DiffUtil send item-level changes. removeWord drops one entry
 * with a single removal notice.
 */
package app.category2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualImageItemBinding
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager

class WordsAdapter(
    private val listener: CategoryView2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list_words = ArrayList<WordEntity>()

    /**
     * Returns the backing list itself, so changes made through it send no notifications.
     */
    fun getWords(): ArrayList<WordEntity> {
        return list_words
    }

    fun removeWord( word: WordEntity ) {
        // indexOf matches by equals and finds only the first match; a word that is not in the list
        // is ignored.
        val position = list_words.indexOf(word)
        if( position != -1 ) {
            list_words.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun updateWords(newListOfWords: List<WordEntity>) {
        val diffCallback = WordDiffCallback(list_words, newListOfWords)
        // The diff is computed while list_words still holds the old items, so it must run before
        // the clear below.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        list_words.clear()
        list_words.addAll(newListOfWords)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = list_words.count()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wordViewHolder: WordViewHolder = (holder as WordViewHolder)
        // Both display settings are read on each bind and default to true.
        val display_roman = PreferencesManager.getBoolean("display_roman", true)
        val display_image = PreferencesManager.getBoolean("display_image", true)
        wordViewHolder.bind(list_words[position], position + 1, listener, display_image, display_roman)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DualImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WordViewHolder(binding)
    }
}
