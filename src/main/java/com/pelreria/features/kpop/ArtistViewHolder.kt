/*
 * Fills one artist row. It sets the name and a circle background whose tint is chosen from
 * syncKey, colours the card with primaryText and hides the badge. Its click area sends the artist
 * to ArtistView.showArtist.
 */
package com.pelreria.features.kpop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ArtistItemBinding
import com.pelreria.R
import com.pelreria.data.model.Artist
import com.pelreria.util.ThemeUtils
import androidx.core.content.ContextCompat

class ArtistViewHolder(private val binding: ArtistItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        allArtists: List<Artist>,
        artistPosition: Int,
        syncKey: Int,
        listener: ArtistView,
    ) {
        val context = binding.root.context
        // RecyclerView only binds positions below getItemCount, so get stays in range.
        val artist = allArtists.get(artistPosition)

        binding.artistName.text = artist.name

        binding.cardBackground.background = ContextCompat.getDrawable(binding.root.context, R.drawable.circle_drawable)

        // A syncKey of 0 tints the circle with the theme's completedColor; any other value, for
        // example 1 or -1, uses cardBackground.
        if (syncKey == 0) {
            binding.cardBackground.backgroundTintList =
                ContextCompat.getColorStateList(
                    context,
                    ThemeUtils.themeResource(context, R.attr.completedColor),
                )
        } else {
            binding.cardBackground.backgroundTintList =
                ContextCompat.getColorStateList(
                    context,
                    ThemeUtils.themeResource(context, R.attr.cardBackground),
                )
        }

        binding.card.setCardBackgroundColor(ThemeUtils.themeColor(binding.root.context, R.attr.primaryText))
        // The badge is hidden on every bind, so a recycled row never shows one.
        binding.badge.visibility = View.GONE

        // The listener captures the artist of this bind, and each rebind replaces it, so a
        // recycled row always reports its current artist.
        binding.clickArea.setOnClickListener {
            onCardClicked(listener, artist, it)
        }
    }

    private fun onCardClicked(
        listener: ArtistView,
        artist: Artist,
        it: View?,
    ) {
        listener.showArtist(artist)
    }
}
