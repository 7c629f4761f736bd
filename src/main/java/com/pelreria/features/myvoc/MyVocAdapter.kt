/*
 * Feeds a RecyclerView with WordLevel rows. Each row view is inflated from DualImageRowBinding and
 * wrapped in MyVocViewHolder, and binding hands the word and the shared WordActionListener to that
 * holder.
 */
package com.pelreria.features.myvoc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualImageRowBinding
import com.pelreria.data.model.WordLevel

class MyVocAdapter(private val listener: WordActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var words: List<WordLevel> = emptyList()
        set(value) {
            field = value
            // Any new list redraws every row because no per-item change is computed, and assigning
            // the same list again still triggers a full rebind.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return words.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyVocViewHolder).bind(words[position], listener)
    }
    // onCreateViewHolder method should unconditionally return a MyVocViewHolder object.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DualImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyVocViewHolder(binding)
    }
}
