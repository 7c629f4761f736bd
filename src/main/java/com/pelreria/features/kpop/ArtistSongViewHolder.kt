/*
 * Binds one song entry of an artist's list into the shared artist row: title and subtitle, a cover
 * image, and the favorite and lock markers. The adapter passes the artist name, the whole entry
 * list and a position. In split mode the artist and title are read from the entry itself. Songs
 * that KpopManager marks as liked are dimmed and locked for users who are not premium, and tapping
 * them opens the upgrade screen. Other rows send taps and long presses to the LyricActionListener
 * with the resolved artist and title.
 */
package com.pelreria.features.kpop

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.NetworkUtil
import com.bumptech.glide.Glide
import app.binding.ItemArtistBinding

class ArtistSongViewHolder(private val binding: ItemArtistBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Starts UpgradeOverviewActivity with no extras, from the row's context.
     */
    private fun openUpgradeScreen(context: Context, view: View) {

            val intent = Intent(context, UpgradeOverviewActivity::class.java)
            context.startActivity(intent)
    }

    /**
     * A normal tap passes the resolved artist and title, not the adapter's artist name.
     */
    private fun onSongClicked(listener: LyricActionListener, artist: String, song: String, view: View) {
        listener.onTranslationRequest(artist, song)
    }

    private fun onSongLongClicked(listener: LyricActionListener, artist: String, song: String, view: View): Boolean {
        listener.onWordClick(artist, song, view)
        return true // Return true since the event has been consumed
    }

    fun bind(
        artist: String,
        songs: List<String>,
        position: Int,
        listener: LyricActionListener,
        split: Boolean,
        highlightIndex: Int
    ) {

        var songName = songs[position]
        var artistName = artist
        val context = binding.root.context


        // Entries are stored as "artist/title" when split is set
        if(split) {
            // limit = 0 keeps every piece, so a title containing "/" is cut at its first slash; an
            // entry with no "/" yields one piece and keeps the given artist and the whole entry
            // as the title.
            val titles = songName.split("/",limit = 0)

            // For "Band/Song" the artist becomes "Band" and the title "Song". From here on, these
            // resolved names drive the image, favorite, lock and click lookups.
            if(titles.size > 1) {
                 artistName = titles[0]
                 songName = titles[1]

            }


            binding.titleText.text = artistName
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = songName
        } else {
            binding.titleText.text = songName
            binding.subtitleText.visibility = View.GONE

        }

        // The lookup uses the resolved names, so in split mode it follows the entry's artist
        // rather than the adapter's artist.
        val songImage = RemoteConfigHelper.getSongImage(artistName,songName)

        // A blank image name with a network shows the local placeholder drawable. Otherwise the
        // CDN template is loaded, and an empty name is put into it when the image name is null or
        // blank while offline.
        if(songImage.isNullOrBlank() && NetworkUtil.isNetworkAvailable(context)) {
            Glide.with(context)
                .load(ContextCompat.getDrawable(context, R.drawable.exposure_q_24))
                .fitCenter()
                .into(binding.imageView)
        } else {


            val songImageUrl = RemoteConfigHelper.cdnUrl.replace("REPLACE",songImage?:"")

            Glide.with(context)
                .load(songImageUrl)
                .centerCrop()
                .transform(RoundedCorners(16))
                .into(binding.imageView)
        }


        // Visibility is set in both branches because holders are reused and must not keep a
        // previous row's marker.
        if(UserManager.isFavorite(artistName,songName)) {
            binding.leftIcon.visibility = View.VISIBLE
        } else {
            binding.leftIcon.visibility = View.GONE

        }

        // Locked rows drop to 20% opacity and show the right icon, and their tap goes to the
        // upgrade screen instead of the listener.
        if(KpopManager.isLiked(artistName,songName) && !UserManager.isPremium()) {
            binding.rightIcon.visibility = View.VISIBLE
            binding.root.alpha = .2F
            binding.overlayLayout.setOnClickListener { view ->
                openUpgradeScreen(context, view)
            }

        } else {

            // Opacity is restored here because a reused holder may have been dimmed by an earlier
            // bind.
            binding.root.alpha = 1F
            binding.rightIcon.visibility = View.GONE
            binding.overlayLayout.setOnClickListener { view ->
                onSongClicked(listener, artistName, songName, view)


            }

            binding.overlayLayout.setOnLongClickListener { view ->
                onSongLongClicked(listener, artistName, songName, view)

            }
        }

    }

}
