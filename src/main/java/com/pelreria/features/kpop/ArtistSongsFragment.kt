/*
 * Shows the songs of one artist given through setArtist, sorted with KpopManager.stringComparator,
 * and lets the user mark a song as favorite or open it. setArtist has to run before the fragment
 * is shown, because setupViews reads artist, listType and isSpecialArtist when onHiddenChanged
 * reports the fragment visible. Each show builds a new SongListAdapter with the current values.
 * Row actions come back through LyricActionListener: onWordClick toggles the favorite in
 * UserManager, and onTranslationRequest opens the song in KpopActivity.
 */
package com.pelreria.features.kpop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.RecyclerPageBinding
import app.congrats.BaseFragment
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Artist
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.NetworkUtil
import logging.Logger

class ArtistSongsFragment : BaseFragment(), LyricActionListener {

    private var artist: Artist? = null
    /**
     * Holds the inputSyncKey from setArtist; it goes to SongListAdapter and on to openSong.
     */
    private var listType: Int = 0
    private var isSpecialArtist: Boolean = false
    private lateinit var songListAdapter: SongListAdapter
    private var _binding: RecyclerPageBinding? = null
    /**
     * Throws if read before createContentView or after clearBindings, so callers check _binding
     * first, as onHiddenChanged does.
     */
    private val binding get() = _binding!!

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        _binding = RecyclerPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupViews() {
        val inputMainActivity = requireActivity() as KpopActivity

        binding.iconImage.setOnClickListener {
            onBackClicked(inputMainActivity, it)
        }

        // A new adapter is built on every show, so a listType set by setArtist since the last show
        // is picked up.
        songListAdapter = SongListAdapter(this, listType)

        binding.recyclerView.also {
            it.adapter = songListAdapter
            binding.recyclerView.layoutManager = NoAnimLineLayoutManager(requireContext())
        }

        binding.titleText.text = artist?.name

        artist?.let {
            // The !! throws if the artist has no name.
            showSongs(it.name!!, it.songs)
        }
    }

    private fun onBackClicked(
        inputMainActivity: KpopActivity,
        it: View?,
    ) {
        inputMainActivity.navigateBack()
    }

    private fun showSongs(artistName: String, entries: List<String>) {
        binding.subtitleText.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        songListAdapter.setArtistName(artistName, isSpecialArtist)
        // sortedWith returns a sorted copy and leaves the given list as it is.
        songListAdapter.setSongs(entries.sortedWith(KpopManager.stringComparator()))
        songListAdapter.notifyDataSetChanged()

        Logger.log(entries.toString())
    }

    override fun hideLyrics() {
        // NO IMPL
    }

    override fun onWordClick(
        artistName: String,
        songName: String,
        item: View,
    ) {
        if (UserManager.isFavorite(artistName, songName)) {
            UserManager.removeFavorite(artistName, songName)
            Toast.makeText(context, requireContext().getString(R.string.remove_later), Toast.LENGTH_LONG).show()
        } else {
            UserManager.addFavorite(artistName, songName)
            Toast.makeText(context, requireContext().getString(R.string.scheduled_later), Toast.LENGTH_LONG).show()
        }

        // The current artist, which may be null, is passed to the adapter after the favorite state
        // has changed.
        songListAdapter.applyArtist(artist)
    }

    override fun clearBindings() {
        _binding = null
    }

    override fun onTranslationRequest(
        artistName: String,
        songName: String,
    ) {
        val inputMainActivity = activity as KpopActivity

        // When offline, the fragment shows a toast and goes back, and openSong below does not
        // run.
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            Toast.makeText(requireContext(), getString(R.string.request_pending), Toast.LENGTH_SHORT).show()
            inputMainActivity.navigateBack()
            return
        }

        inputMainActivity.openSong(artistName, songName, listType)
    }

    companion object {
        fun newInstance(): ArtistSongsFragment {
            return ArtistSongsFragment()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Returns when the fragment is detached, has no view yet, or has had its bindings cleared,
        // since binding would throw.
        if (activity == null || _binding == null || !isAdded) {
            return
        }

        val inputMainActivity = requireActivity() as KpopActivity

        if (!hidden) {
            setupViews()
            inputMainActivity.setupArtistScreen()
            AnalyticsLogger.logViewPage("artist")
            artist?.let { AnalyticsLogger.logArtist(it.name) }
            return
        }

        // Hiding only makes the list invisible; it keeps its space and its adapter.
        binding.recyclerView.visibility = View.INVISIBLE
    }

    fun setArtist(
        inputArtist: Artist,
        inputSyncKey: Int,
    ) {
        this.listType = inputSyncKey
        artist = inputArtist
        // An id of "favorite" or "new" gives true; any other id, such as "123", gives false.
        isSpecialArtist = inputArtist.id == "favorite" || inputArtist.id == "new"
    }
}
