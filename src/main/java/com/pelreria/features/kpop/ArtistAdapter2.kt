/*
 * Shows a list of artists as rows built from ItemArtistBinding. The list is taken once when the
 * adapter is built. Each row is bound by ArtistViewHolder2, which passes taps to the given
 * ArtistView listener.
 */
package com.pelreria.features.kpop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.data.model.Artist
import app.binding.ItemArtistBinding

class ArtistAdapter2(private var listener: ArtistView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is copied into a new list, so later changes in KpopManager do not show here.
     */
    private var artists: ArrayList<Artist> = ArrayList(KpopManager.getArtistsWithSpecials())

    override fun getItemCount(): Int = artists.size


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ArtistViewHolder2).bind(artists,position, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val b = ItemArtistBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )


        return ArtistViewHolder2(b)

    }

}
