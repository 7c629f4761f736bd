/*
 * Shows songs in a RecyclerView. setSongs swaps in a new list, and each row is inflated once and
 * then rebound by position through the view holder, which gets the shared listener and tint mode.
 */
package com.pelreria.features.kpop

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemArtistBinding
import com.pelreria.data.model.SongArtist

class SongAdapter(private var listener: LyricActionListener, private val tintMode: Int = 0) : RecyclerView.Adapter<SongViewHolder>() {

    private var songs = listOf<SongArtist>()

    /**
     * Replaces the whole list and redraws every row, since no per-item change is worked out.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSongs(songs : List<SongArtist>) {
        this.songs = songs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return songs.size
    }

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        holder.bind(songs, position, listener, tintMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
        val binding =
            ItemArtistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SongViewHolder(binding)
    }
}
