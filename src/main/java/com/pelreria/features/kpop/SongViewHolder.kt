/*
 * Fills one song row with a title, an image and a tap action. The image is either a tinted
 * placeholder or a remote picture whose URL comes from a template. A song liked by a non-premium
 * user is dimmed, and a tap on it opens the upgrade screen. Every branch sets all the view state
 * it touches, because rows are reused across positions.
 */
package com.pelreria.features.kpop

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemArtistBinding
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.SongArtist
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.NetworkUtil
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ThemeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SongViewHolder(private val binding : ItemArtistBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(songs: List<SongArtist>, i: Int, listener: LyricActionListener, tintMode: Int) {
        val song = songs[i]
        val context = binding.root.context
        binding.titleText.text = context.getString(R.string.song_artist, song.artist, song.title)

            // Looked up by artist and title; a blank result while the network is available selects
            // the placeholder.
            var image = RemoteConfigHelper.getSongImage(song.artist, song.title)
            if (image.isNullOrBlank() && NetworkUtil.isNetworkAvailable(context)) {
                Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.ic_karaoke))
                    .fitCenter()
                    .into(binding.imageView)
                //default color
                if(tintMode == 0) {
                    // A tint mode of 0 tints the placeholder background with colorPrimary; any
                    // other value uses colorSurface.
                    binding.imageView.backgroundTintList =
                        ContextCompat.getColorStateList(
                            context,
                            ThemeUtils.resolveColor(context, R.attr.colorPrimary)
                        )

                }
                else {
                    binding.imageView.backgroundTintList =
                        ContextCompat.getColorStateList(
                            context,
                            ThemeUtils.resolveColor(context, R.attr.colorSurface)
                        )
                }
            } else {
                // Every other case, including a blank name while offline, puts the image name in
                // place of the REPLACE marker in the URL template and loads the picture cropped
                // with rounded corners.
                image = RemoteConfigHelper.getSongImageUrl().replace("REPLACE", image.orEmpty())

                Glide.with(context)
                    .load(image)
                    .centerCrop()
                    .transform(
                        RoundedCorners(16)
                    )
                    .into(binding.imageView)
            }

        // if song is liked by user, it gets a lock
        if(KpopManager.isLiked(song.artist, song.title) && !UserManager.isPremium()) {
            binding.rightIcon.visibility = View.VISIBLE
            binding.root.alpha = 0.2f
            binding.overlayLayout.setOnClickListener {
                context.startActivity(Intent(context, UpgradeOverviewActivity::class.java))
            }
        }

        else {
            // Alpha, icon visibility and click target are reset here, so a reused row does not
            // keep the dimmed, locked state of an earlier song.
            binding.root.alpha = 1f
            binding.rightIcon.visibility = View.GONE
            binding.overlayLayout.setOnClickListener {
                listener.onTranslationRequest(song.artist, song.title)
            }
        }
    }
}
