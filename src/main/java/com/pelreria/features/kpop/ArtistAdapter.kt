/*
 * Shows a fixed list of artists in a RecyclerView, one ArtistItemBinding row per artist, and
 * leaves filling each row to ArtistViewHolder, passing it the whole list, the position, syncKey
 * and the listener.
 */
package com.pelreria.features.kpop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ArtistItemBinding
import com.pelreria.data.model.Artist

class ArtistAdapter(
    private val allArtists: List<Artist>,
    private var listener: ArtistView,
    private var syncKey: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val itemView = ArtistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArtistViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only ever creates ArtistViewHolder.
        val h = holder as ArtistViewHolder
        h.bind(allArtists, position, syncKey, listener)
    }

    override fun getItemCount() = allArtists.size

    /**
     * Adds the song list sizes of all artists, so artists with 3 and 5 songs give 8 and an empty
     * list gives 0.
     */
    fun getTotalSongCount() = allArtists.sumOf { artist -> artist.songs.size }
}
