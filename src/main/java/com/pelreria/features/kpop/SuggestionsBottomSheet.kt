/*
 * Bottom sheet that lists songs similar to a given artist and song, with an optional banner ad
 * above. newInstance stores the artist and song in the fragment arguments. onViewCreated reads
 * them back, loads the ad, and fills the carousel from KpopManager.getSimilarSongs. When
 * onTranslationRequest is called, the sheet hands the song to the hosting KpopActivity and
 * dismisses itself.
 */
package com.pelreria.features.kpop

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.features.home.CarouselView
import com.pelreria.util.AdHelper
import com.pelreria.util.RemoteConfigHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.Logger

class SuggestionsBottomSheet : BottomSheetDialogFragment(), LyricActionListener {

    // Declare the suggestion carousel view
    private lateinit var suggestions: CarouselView
    private lateinit var adViewContainer: FrameLayout

    /**
     * Only assigned by loadAds when ads are shown, so it may stay uninitialized; onDestroy checks
     * for that before destroying it.
     */
    private lateinit var adView: AdView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Apply rounded corner drawable
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            // The lookup runs in the show listener; if the container is not found, the default
            // background stays.
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                // Directly use the drawable to apply rounded corners
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bottom_sheet_bg)

                // Apply background drawable to the sheet
                ViewCompat.setBackground(it, drawable)

                // Clip the sheet content to the rounded background
                it.background = drawable
                // clipToOutline makes the sheet content follow the rounded drawable's outline
                // instead of drawing over its corners.
                it.clipToOutline = true
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_main, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::adView.isInitialized) {
            adView.destroy()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.writer.debug("onViewCreated---------------------HERE")
        // Retrieve the arguments bundle
        val artist = arguments?.getString("artist") ?: ""
        // Missing arguments fall back to empty strings, which are still passed to getSimilarSongs.
        val song = arguments?.getString("song") ?: ""

        adViewContainer = view.findViewById(R.id.adView)
        // loadAds reads adViewContainer, so the container must be assigned before this call.
        loadAds()
        suggestions = view.findViewById(R.id.suggestionCarousel)
        val mySuggestedSongs = KpopManager.getSimilarSongs(artist, song)
        Logger.writer.debug("onViewCreated---------------------HERE ${mySuggestedSongs}")
        // The sheet passes itself as the LyricActionListener argument.
        suggestions.setSongSection(getString(R.string.common_suggestions_title), mySuggestedSongs, this, null, 0, false)
        suggestions.setSectionMargin(8)

    }

    override fun onTranslationRequest(artist: String, song: String) {
        Logger.writer.debug("onClickCell---------------------HERE artist: ${artist}, song: ${song}")
        val kpopActivity = activity as? KpopActivity
        // Non-premium users with K-pop ads enabled in remote config get reopenSong, and everyone
        // else gets replaceSongFragment. If the host is not a KpopActivity, the as? cast yields
        // null and both calls are skipped. The sheet is dismissed either way.
        if (!UserManager.isPremium() && RemoteConfigHelper.hasKpopAds()) {
            kpopActivity?.reopenSong(artist, song)
        } else {
            kpopActivity?.replaceSongFragment(artist, song)
        }
        dismiss()
    }

    override fun hideLyrics() {

    }

    override fun onWordClick(artist: String, song: String, view: View) {
    }

    companion object {
        private val adUnitId = "ca-app-pub-0000000000000000/0000000000"
        fun newInstance(artist: String, song: String): SuggestionsBottomSheet {
            // These keys must match the ones onViewCreated reads.
            val args = bundleOf(
                "artist" to artist,
                "song" to song
            )
            return SuggestionsBottomSheet().apply {
                arguments = args
            }
        }
    }

    private fun calculateAdSize(): AdSize {
        val activity = requireActivity()
        // The container's current width sets the adaptive banner size.
        return AdHelper.getAdaptiveBannerSize(
            activity,
            adViewContainer.width
        )
    }

    private fun loadAds() {
        val enableAds = RemoteConfigHelper.isAdsScreenEnabled()
        Logger.writer.info("enableAds from remote configs $enableAds")

        // A banner is created only for non-premium users when remote config enables screen ads.
        // Otherwise the container is hidden and adView stays unassigned.
        if (!UserManager.isPremium() && enableAds) {
            adViewContainer.visibility = View.VISIBLE
            adView = AdView(requireContext())
            adViewContainer.addView(adView)

            adView.adUnitId = adUnitId
            // The view is attached to the container before its size is computed, and the unit id
            // and size are both set before loadAd.
            adView.adSize = calculateAdSize()
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } else {
            adViewContainer.visibility = View.GONE
        }
    }
}
