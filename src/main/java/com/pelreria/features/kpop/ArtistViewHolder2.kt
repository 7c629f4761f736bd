/*
 * Binds one Artist into the shared artist row. The name is the title, the song count is the
 * caption, and there is a cover image. A tap hands the Artist to the ArtistView listener.
 * Subtitle, favorite marker and lock marker are hidden and full opacity is set on each bind, so
 * these rows are never shown locked.
 */
package com.pelreria.features.kpop

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.R
import com.pelreria.data.model.Artist
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.NetworkUtil
import com.bumptech.glide.Glide
import app.binding.ItemArtistBinding

class ArtistViewHolder2(private val binding: ItemArtistBinding) : RecyclerView.ViewHolder(binding.root) {


    private fun onArtistClicked(listener: ArtistView, artist: Artist, view: View) {
        listener.showArtist(artist)
    }

    fun bind(artists: List<Artist>, position: Int, listener: ArtistView) {


        val artist = artists[position]
        val context = binding.root.context

        binding.titleText.text = artist.name
        binding.subtitleText.visibility = View.GONE
        binding.leftIcon.visibility = View.GONE


        val artistImage = RemoteConfigHelper.getArtistImage(artist.name)

        // With no image name and a network, a local drawable is chosen by artist id. "favorite"
        // gets its own icon, and "new" and every other id get new_drawable.
        if(artistImage.isNullOrBlank() && NetworkUtil.isNetworkAvailable(context)) {

            val fid = artist.id


            if(fid == "favorite") {
                Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.favorite))
                    .fitCenter()
                    .into(binding.imageView)
            } else if(fid == "new"){
                Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.new_drawable))
                    .fitCenter()
                    .into(binding.imageView)
            } else {

                Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.new_drawable))
                    .fitCenter()
                    .into(binding.imageView)
            }


        } else {


            // The image name fills the "REPLACE" slot of the CDN template. An artist with no image
            // name while offline gets an empty slot.
            val artistImageUrl = RemoteConfigHelper.cdnUrl.replace("REPLACE",artistImage?:"")

            Glide.with(context)
                .load(artistImageUrl)
                .centerCrop()
                .transform(RoundedCorners(16))
                .into(binding.imageView)
        }


        // For an artist with 12 songs the caption reads "12".
        binding.captionText.text = artist.songs.size.toString()
        // These are reset on each bind so a reused holder does not keep an older state.
        binding.root.alpha = 1F
        binding.rightIcon.visibility = View.GONE

        binding.overlayLayout.setOnClickListener { view ->
            onArtistClicked(listener,  artist, view)
        }

    }

}
