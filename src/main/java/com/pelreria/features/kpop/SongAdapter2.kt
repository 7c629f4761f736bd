/*
 * Lists the SongArtist entries given at construction. Each one is drawn by SongViewHolder2 from
 * ItemSongBinding, and taps go to the LyricActionListener. The list and the selected index are
 * fixed for the adapter's lifetime, and the index is handed unchanged to every bind.
 */
package com.pelreria.features.kpop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.data.model.SongArtist
import app.binding.ItemSongBinding

class SongAdapter2(private val songs : List<SongArtist>, private val listener : LyricActionListener, private var selectedIndex : Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun reset() {

    }
    override fun getItemCount(): Int = songs.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
       (viewHolder as SongViewHolder2).bind(songs,position, selectedIndex, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {



        val b = ItemSongBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SongViewHolder2(b)

    }


}
