/*
 * Shows up to six songs, each paired with an artist, from a map given through setSongs, and opens
 * the chosen song in KpopActivity with list type 0. setSongs only stores the map. The rows are
 * filled by bindSongs, which runs each time onHiddenChanged reports the fragment visible, so a map
 * set while the fragment is visible shows up on the next show. The keys song1 to song6 and artist1
 * to artist6 go to fixed text views and row click listeners. An upgrade button starts
 * UpgradeOverviewActivity, and is hidden for premium users. As an ArtistView, it also passes
 * showArtist on to KpopActivity.openArtist.
 */
package com.pelreria.features.kpop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DetailPanelBinding
import app.congrats.BaseFragment
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Artist
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.AnalyticsLogger
import logging.Logger

class NewSongsFragment : BaseFragment(), ArtistView {

    /**
     * Keys read are song1 to song6 and artist1 to artist6. A missing key gives null, which leaves
     * that text view empty.
     */
    private var songs: HashMap<String, String>? = null

    private var _binding: DetailPanelBinding? = null
    /**
     * Throws if read before createContentView or after clearBindings; bindSongs checks view first.
     */
    private val binding get() = _binding!!

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        _binding = DetailPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupClickListeners() {
        val inputMainActivity = requireActivity() as KpopActivity

        binding.infoIcon.setOnClickListener {
            // The info icon works as the back button.
            onBackClicked(inputMainActivity, it)
        }
    }

    private fun onBackClicked(
        inputMainActivity: KpopActivity,
        it: View?,
    ) {
        inputMainActivity.navigateBack()
    }

    override fun showLoading() {
    }

    override fun clearBindings() {
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun bindSongs() {
        // With no map set, nothing is bound and the views keep their layout text.
        val inputSongs = songs ?: return

        Logger.log("SET SONG $inputSongs")

        // Returns when the view or the activity is gone, since binding and the activity cast need
        // both.
        if (view == null || activity == null) {
            return
        }

        val inputMainActivity = activity as KpopActivity

        val song1 = inputSongs["song1"]
        val song2 = inputSongs["song2"]
        val song3 = inputSongs["song3"]
        val song4 = inputSongs["song4"]
        val song5 = inputSongs["song5"]
        val song6 = inputSongs["song6"]

        val artist1 = inputSongs["artist1"]
        val artist2 = inputSongs["artist2"]
        val artist3 = inputSongs["artist3"]
        val artist4 = inputSongs["artist4"]
        val artist5 = inputSongs["artist5"]
        val artist6 = inputSongs["artist6"]

        // Song numbers map to views in order: song1 goes to valueThree and so on up to song6 in
        // valueEight. Artists go the same way, from labelTitle to labelCount.
        binding.valueThree.text = song1
        binding.valueFour.text = song2
        binding.valueFive.text = song3
        binding.valueSix.text = song4
        binding.valueSeven.text = song5
        binding.valueEight.text = song6

        binding.labelTitle.text = artist1
        binding.labelSubtitle.text = artist2
        binding.labelDate.text = artist3
        binding.labelTime.text = artist4
        binding.labelAuthor.text = artist5
        binding.labelCount.text = artist6

        // Each listener captures the values read in this call, so a later setSongs changes nothing
        // until bindSongs runs again.
        binding.rowTop.setOnClickListener { onFirstSongPairClicked(song1, artist1, inputMainActivity, it) }
        binding.rowMiddle.setOnClickListener { onSecondSongPairClicked(song2, artist2, inputMainActivity, it) }
        binding.rowBottom.setOnClickListener { onThirdSongPairClicked(song3, artist3, inputMainActivity, it) }
        binding.rowExtra.setOnClickListener { onFourthSongPairClicked(song4, artist4, inputMainActivity, it) }
        binding.rowFooter.setOnClickListener { onFifthSongPairClicked(song5, artist5, inputMainActivity, it) }
        binding.rowAction.setOnClickListener { onSixthSongPairClicked(song6, artist6, inputMainActivity, it) }

        binding.actionButton.setOnClickListener { onUpgradeClicked(this@NewSongsFragment, it) }

        // Only premium users lose the button. Its click listener is still set above.
        if (UserManager.isPremium()) {
            binding.actionButton.visibility = View.GONE
        }
    }

    private fun onFirstSongPairClicked(
        song1: String?,
        artist1: String?,
        inputMainActivity: KpopActivity,
        it: View?,
    ) {
        // A row opens a song only when both song and artist are present. For example, if song1 is
        // set but artist1 is missing, that row does nothing.
        if (song1 != null && artist1 != null) {
            inputMainActivity.openSong(artist1, song1, 0)
        }
    }

    private fun onSecondSongPairClicked(
        song2: String?,
        artist2: String?,
        inputMainActivity: KpopActivity,
        it: View?,
    ) {
        if (song2 != null && artist2 != null) {
            inputMainActivity.openSong(artist2, song2, 0)
        }
    }

    private fun onThirdSongPairClicked(
        song3: String?,
        artist3: String?,
        inputMainActivity: KpopActivity,
        it: View?,
    ) {
        if (song3 != null && artist3 != null) {
            inputMainActivity.openSong(artist3, song3, 0)
        }
    }

    private fun onFourthSongPairClicked(
        song4: String?,
        artist4: String?,
        inputMainActivity: KpopActivity,
        it: View?,
    ) {
        if (song4 != null && artist4 != null) {
            inputMainActivity.openSong(artist4, song4, 0)
        }
    }

    private fun onFifthSongPairClicked(
        song5: String?,
        artist5: String?,
        inputMainActivity: KpopActivity,
        it: View?,
    ) {
        if (song5 != null && artist5 != null) {
            inputMainActivity.openSong(artist5, song5, 0)
        }
    }

    private fun onSixthSongPairClicked(
        song6: String?,
        artist6: String?,
        inputMainActivity: KpopActivity,
        it: View?,
    ) {
        if (song6 != null && artist6 != null) {
            inputMainActivity.openSong(artist6, song6, 0)
        }
    }

    private fun onUpgradeClicked(
        newSongsFragment: NewSongsFragment,
        it: View,
    ) {
        // Logs the user id before the upgrade screen starts.
        AnalyticsLogger.logPremiumFromNewSongs(UserManager.getUserId())
        UpgradeOverviewActivity.start(newSongsFragment.requireContext())
    }

    companion object {
        fun newInstance(): NewSongsFragment {
            return NewSongsFragment()
        }
    }

    fun setSongs(newSongs: HashMap<String, String>) {
        songs = newSongs
    }

    override fun showArtist(artist: Artist) {
        // The type check guards the cast. When the fragment is detached or in another activity,
        // nothing happens.
        if (activity is KpopActivity) {
            (activity as KpopActivity).openArtist(artist, 0)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // requireActivity throws when the fragment is detached, and the cast throws if the
        // activity is not a KpopActivity.
        val inputMainActivity = requireActivity() as KpopActivity

        if (!hidden) {
            // The screen setup runs before bindSongs fills the rows.
            inputMainActivity.setupNewSongsScreen()
            bindSongs()
            AnalyticsLogger.logViewPage("new_songs")
        }
    }
}
