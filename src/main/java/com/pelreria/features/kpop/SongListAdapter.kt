/*
 * Lists one artist's song entries through ArtistSongViewHolder. That holder needs the artist name
 * and split flag stored here before rows are bound. setArtistName and setSongs only store values
 * and do not notify RecyclerView, so applyArtist or another notify call is needed for changes to
 * show.
 */
package com.pelreria.features.kpop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Artist
import app.binding.ItemArtistBinding

class SongListAdapter(private var listener : LyricActionListener, private val highlightIndex : Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var artistName = ""
    private var splitArtistTitle = false
    private var songs: List<String> = emptyList()

    fun applyArtist(artist: Artist?) {

        // Only the artist with id "favorite" has its songs refreshed from UserManager. The
        // refreshed songs are written back into that Artist and shown. Any other artist, or null,
        // only redraws the current list.
        if(artist != null && artist.id == "favorite") {
            artist.songs = UserManager.getFavoriteSongs()

            setSongs(artist.songs)
        }

        notifyDataSetChanged()
    }
    fun setArtistName(artist : String, split : Boolean) {
        this.artistName = artist
        this.splitArtistTitle = split

    }
    fun setSongs(songs: List<String>) {
        this.songs = songs
    }

    override fun getItemCount(): Int = songs.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
       (viewHolder as ArtistSongViewHolder).bind(artistName,songs,position, listener, splitArtistTitle, highlightIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val b = ItemArtistBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ArtistSongViewHolder(b)

    }


}
