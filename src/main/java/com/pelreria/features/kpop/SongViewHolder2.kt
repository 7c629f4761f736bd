/*
 * Binds one SongArtist into a card row with title, artist and a cover from the CDN. The tap goes
 * either to the upgrade screen or to the LyricActionListener. The card colour comes from theme
 * attributes, with a different attribute for locked rows.
 */
package com.pelreria.features.kpop

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.SongArtist
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ThemeUtils
import com.bumptech.glide.Glide
import app.binding.ItemSongBinding

class SongViewHolder2(  private val binding: ItemSongBinding) : RecyclerView.ViewHolder(binding.root) {

    private fun openUpgradeScreen(context: Context, view: View) {
        val intent = Intent(context, UpgradeOverviewActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Passes the song's own artist and title to onTranslationRequest.
     */
    private fun onSongClicked(listener: LyricActionListener, song: SongArtist, view: View) {
        listener.onTranslationRequest(song.artist,song.title)
    }

    fun bind(songs: List<SongArtist>, position: Int, selectedIndex: Int, listener : LyricActionListener) {

        val context = binding.root.context
        val song = songs[position]


        binding.secondLabel.text = song.artist
        binding.firstLabel.text = song.title

        val albumImage = RemoteConfigHelper.getSongImage(song.artist,song.title)


        // The URL template holds a "REPLACE" placeholder for the image name
        val imageUrl = RemoteConfigHelper.cdnUrl.replace("REPLACE",albumImage?:"")


        // Unlike the artist rows, there is no local fallback drawable here. The template URL is
        // loaded whatever the lookup returned.
        Glide.with(context).load(imageUrl).into(binding.firstIcon)




            // Songs that KpopManager marks as liked are locked for users who are not premium: the
            // lock icon is shown, the card is tinted and a tap opens the upgrade screen.
            if(KpopManager.isLiked(song.artist,song.title) && !UserManager.isPremium()) {
                binding.secondIcon.visibility = View.VISIBLE
                // The attribute lookup's result goes to ContextCompat.getColor, so it is used as a
                // colour resource id.
                binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, ThemeUtils.getThemeAttrColor(context,R.attr.medium_verylow)))
                binding.contentLayout.setOnClickListener { view ->
                    openUpgradeScreen(context, view)
                }


            } else {

                // Both branches set colour, icon and listener, so a reused holder shows the
                // current lock state.
                binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, ThemeUtils.getThemeAttrColor(context,R.attr.medium_low)))
                binding.secondIcon.visibility = View.GONE
                binding.contentLayout.setOnClickListener { view ->

                    onSongClicked(listener,song,view)

                }
            }



    }

}
