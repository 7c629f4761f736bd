/*
 * Plays a song's video in an embedded YouTube player and pages through the song's word cards in a
 * ViewPager2, inside a KpopActivity host. setSong records the song type, marks pendingPage as -1
 * and asks the WordsView controller to load the song; showSongs and openSong, both from
 * KpopSongView, then receive the cards and the song. For songType 0 the cards are paged here and
 * the first page selection reveals the content and moves a progress bar. For other types the
 * unique word ids become a CustomDeck, and the activity is replaced by CategoriesActivity.
 * wordList, pendingPage and pageSelected survive hiding, so onHiddenChanged can either rebuild the
 * screen or restore the saved page.
 */
package com.pelreria.features.kpop

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.model.CardToken
import com.pelreria.data.model.Song
import com.pelreria.data.model.SongArtist
import com.pelreria.features.categories.CategoriesActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.CardPageTransformer
import com.pelreria.util.ImmersiveMode
import com.pelreria.util.LanguageUtils
import com.pelreria.util.OnboardingHelper2
import com.pelreria.util.ThemeUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import databinding.KpopSongBinding
import app.decks.CategoryRequestImpl
import app.decks.CustomDeck
import app.congrats.BaseFragment
import logging.Logger

class KpopSongFragment : BaseFragment(), KpopSongView {

    private var binding: KpopSongBinding? = null
    /**
     * Attached to this fragment in onViewCreated; it loads songs and missing card ids and holds
     * the word ids passed to openMyCards.
     */
    private val cardsController =
        WordsView()
    /**
     * Last selected pager position; -1 marks a song just set by setSong, and 0 means no jump is
     * needed when an adapter is set.
     */
    private var pendingPage = 0
    /**
     * True once any page has been selected since the last setupViews; while false, showing the
     * fragment rebuilds the screen.
     */
    private var pageSelected = false
    private var song: Song? = null
    /**
     * 0 plays here with cards and may show an interstitial; any positive value changes the colors
     * and hands the cards to CategoriesActivity.
     */
    private var songType = 0

    private var skipOnboarding =
        PreferencesManager.getBoolean(
            "onBoarding_skip_kpop",
            false
        )
    /**
     * Set by showSongs; it decides whether leaving fullscreen restores noOpView or myCardsButton.
     */
    private var emptyState = false
    /**
     * The cards currently paged, kept so a later show can re-create the adapter without reloading.
     */
    private val wordList = ArrayList<CardToken>()
    /**
     * Holds the views that are hidden in fullscreen; it is replaced in showSongs to match either
     * the pager or the empty-state view.
     */
    private var fullscreenHelper: ImmersiveMode? = null

    /**
     * Set once the player is ready in openSong; while it is null, the pause calls are skipped.
     */
    private var player: YouTubePlayer? = null

    private fun onPlayClicked(v: View) {
        // Pauses the video before the activity switches to the cards screen.
        player?.pause()
        val ids = cardsController.wordIds
        val activity = requireActivity() as KpopActivity
        // Nothing opens until openSong has set a song.
        song?.let {
            activity.openMyCards(
                ids,
                it.title,
                songType,
                SongArtist(it.title, it.artist, it.isPremium)
            )
        }
    }

    private fun onNoOpClicked(v: View) {}

    private fun setupPlayer() {
        // controls 0 hides the native controls in favour of the custom UI set in onReady, rel 0
        // limits related videos, ivLoadPolicy 3 hides annotations, ccLoadPolicy 1 turns captions
        // on, and the caption language follows the app language.
        val options =
            IFramePlayerOptions.Builder()
                .controls(
                    0
                )
                .rel(0)
                .ivLoadPolicy(3)
                .ccLoadPolicy(1)
                .langPref(LanguageUtils.currentLanguage())
                .build()
        // Registering the player view as an observer lets it follow the fragment's lifecycle
        // events.
        lifecycle.addObserver(
            requireBinding().youtubePlayerView
        )

        // The first helper hides only the pager; showSongs replaces it once the card list is
        // known.
        fullscreenHelper =
            ImmersiveMode(
                requireActivity(),
                *arrayOf<View?>(
                    requireBinding().viewPager
                )
            )
        // add the full screen listener

        requireBinding().youtubePlayerView.addFullscreenListener(object : FullscreenListener {
            override fun onEnterFullscreen(
                fullscreenView: View,
                exitFullscreen: () -> Unit
            ) {
                // The library's exitFullscreen callback is ignored; entering fullscreen hides the
                // views and forces landscape.
                onFullscreenEntered()
            }

            override fun onExitFullscreen() {
                onFullscreenExited()
            }
        })

        // listen to events
        requireBinding().youtubePlayerView.initialize(object :
            AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // onReady can arrive after the view was destroyed, when binding is null.
                if (binding == null) return
                val controls =
                    DefaultPlayerUiController(
                        requireBinding().youtubePlayerView,
                        youTubePlayer
                    )
                controls.showYouTubeButton(false)
                // Replaces the stock overlay with a controller that has no YouTube button.
                requireBinding().youtubePlayerView.setCustomPlayerUi(
                    controls.rootView
                )
            }
        }, true, options)
    }

    private fun showWords(words: List<CardToken>) {
        // Appends to wordList, so callers clear it first; a new adapter always starts at page 0,
        // hence the jump to pendingPage.
        val adapter = WordPagerAdapter(this, words)
        wordList.addAll(words)
        requireBinding().viewPager.apply {
            this.setAdapter(adapter)
        }
        if (pendingPage != 0) {
            requireBinding().viewPager.setCurrentItem(
                pendingPage,
                false
            )
        }
    }

    private fun updateLoading() {
        // Positive types use the song color and hide the cards button; type 0 uses the kpop color
        // and shows it.
        if (songType > 0) {
            requireBinding().loadingView.setColor(
                ThemeUtils.instance.getColor(
                    requireContext(),
                    R.attr.colorSong
                )
            )
            requireBinding().myCardsButton.setVisibility(View.GONE)
        } else {
            requireBinding().loadingView.setColor(
                ThemeUtils.instance.getColor(
                    requireContext(),
                    R.attr.colorKpop
                )
            )
            requireBinding().myCardsButton.setVisibility(
                View.VISIBLE
            )
        }
    }

    private fun scheduleOnBoarding() {
        if (skipOnboarding) return
        // Checked before the flag is set, so a call while detached leaves the tip pending for a
        // later call.
        if (!isAdded) return
        skipOnboarding = true
        requireView().postDelayed({
            showOnBoarding(
                this
            )
        }, 100)
    }

    private fun showOnBoarding(producer: KpopSongFragment) {
        OnboardingHelper2.showSecondTarget(
            producer
        )
    }

    private fun requireBinding(): KpopSongBinding {
        return binding!!
    }

    private fun setupViews() {
        if (binding == null) return
        // Resets the page state so the next song starts with hidden content, the loading view and
        // an empty progress bar.
        wordList.clear()
        pendingPage = 0
        pageSelected = false
        requireBinding().contentView.setVisibility(View.INVISIBLE)
        requireBinding().loadingView.setVisibility(View.VISIBLE)
        requireBinding().noOpView.setVisibility(View.GONE)
        updateLoading()
        requireBinding().progressBar.setProgress(
            0,
            false
        )
        requireBinding().viewPager.apply {
            setPageTransformer(
                CardPageTransformer()
            )
            registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    pendingPage = position
                    Logger.log(
                        "---page selected $position"
                    )
                    pageSelected = true
                    // Position as thousandths of the list size, e.g. page 3 of 10 gives 300 and
                    // the last page 9 gives 900.
                    val progress =
                        (position.toFloat() / wordList.size * 1000f).toInt()
                    requireBinding().progressBar.setProgress(
                        progress,
                        true
                    )
                    // The first selection is what swaps the loading view for the content.
                    requireBinding().contentView.setVisibility(
                        View.VISIBLE
                    )
                    requireBinding().loadingView.setVisibility(
                        View.GONE
                    )
                    requireBinding().myCardsButton.setVisibility(
                        View.VISIBLE
                    )
                }
            })
        }
        requireBinding().myCardsButton.setOnClickListener { v: View ->
            onPlayClicked(
                v
            )
        }
        requireBinding().noOpView.setOnClickListener { v: View ->
            onNoOpClicked(
                v
            )
        }
    }

    override fun openSong(song: Song) {
        // A song arriving after the view is destroyed is ignored, and the song field is not
        // updated.
        if (binding == null) return
        requireBinding().youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                player = youTubePlayer
                youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onCurrentSecond(
                        youTubePlayer: YouTubePlayer,
                        second: Float
                    ) {
                        super.onCurrentSecond(youTubePlayer, second)
                        Logger.log("SECOND $second")
                    }

                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        // This listener's onReady reloads the video from second 0 if the player
                        // reports ready again.
                        youTubePlayer.loadVideo(song.videoId, 0f)
                    }
                })
                // The library helper loads and plays the video if the lifecycle is resumed, and
                // otherwise only cues it.
                youTubePlayer.loadOrCueVideo(
                    this@KpopSongFragment.lifecycle,
                    song.videoId,
                    0f
                )
                val activity = requireActivity() as KpopActivity
                // Only type 0 songs may trigger an interstitial.
                if (songType == 0) activity.showInterstitialIfNeeded()
            }
        })
        cardsController.loadMissingIds(song.cards)
        // Set after the player request is queued; the callback uses the parameter, while showSongs
        // and WordPagerAdapter read this field.
        this.song = song
        AnalyticsLogger.instance.logSong(this.song!!.title, this.song!!.artist)
    }

    fun setSong(
        artist: String,
        song: String,
        songType: Int
    ) {
        Logger.log(
            "SET SONG $songType"
        )
        this.songType = songType
        // -1 makes the next show rebuild the screen through setupViews instead of restoring the
        // old page.
        pendingPage = -1
        cardsController.loadKpopSong(artist, song)
    }

    override fun showSongs(words: List<CardToken>) {
        // Results that arrive while the fragment is detached are dropped.
        if (!isAdded) return
        if (words.isEmpty()) {
            // An empty list shows the content area without the pager or the cards button, and
            // fullscreen then hides the empty-state view.
            emptyState = true
            requireBinding().contentView.setVisibility(View.VISIBLE)
            requireBinding().loadingView.setVisibility(View.GONE)
            requireBinding().myCardsButton.setVisibility(View.GONE)
            requireBinding().viewPager.setVisibility(View.GONE)
            fullscreenHelper =
                ImmersiveMode(
                    requireActivity(),
                    *arrayOf<View?>(
                        requireBinding().emptyStateView
                    )
                )
        } else {
            emptyState = false
            fullscreenHelper = ImmersiveMode(requireActivity(), requireBinding().viewPager)
            requireBinding().viewPager.setVisibility(View.VISIBLE)
        }
        // Same steps as showWords, but wordList is not cleared here before the cards are appended.
        if (songType == 0) {
            val adapter = WordPagerAdapter(this, words)
            wordList.addAll(words)
            requireBinding().viewPager.apply {
                this.setAdapter(adapter)
            }
            if (pendingPage != 0) {
                requireBinding().viewPager.setCurrentItem(
                    pendingPage,
                    false
                )
            }
        } else {
            // The set drops duplicate word ids, e.g. tokens with ids a, b, a give {a, b}; the
            // Boolean list only drives the iteration, and the HashSet does not keep card order.
            val ids = ArrayList<String>()
            val set = HashSet<String>()
            words.mapTo(
                ArrayList<Boolean>(
                    words.size
                )
            ) {
                set.add(it.wordId)
            }
            ids.addAll(set)
            val c: CustomDeck = CategoryRequestImpl()
            // Throws if this runs before openSong has set the song.
            c.setCategoryName(song?.title!!)
            c.replaceCards(ids)
            // The host activity is finished, and CategoriesActivity is launched with the deck and
            // the same songType.
            requireActivity().finish()
            CategoriesActivity.launchCategory(requireContext(), c, songType)
        }
        // Reached on both paths, including after the handoff above.
        scheduleOnBoarding()
    }

    override fun clearBindings() {
        binding = null
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        binding =
            KpopSongBinding.inflate(
                inflater, parent, false
            )
        return requireBinding().root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Throws if the host is not a KpopActivity.
        val activity = requireActivity() as KpopActivity
        Logger.log(
            "HIDDEN ICI $hidden"
        )
        if (!hidden) {
            activity.setupOldSongScreen()
            AnalyticsLogger.instance.logViewPage(
                "song"
            )
            // A new song was set or no page was ever selected, so the screen is rebuilt from
            // scratch. Otherwise the saved words are re-shown and the pager returns to the saved page.
            if (pendingPage < 0 || !pageSelected) {
                Logger.log("RECREATE")

                setupViews()
            } else {
                updateLoading()
                // Copied before clearing because showWords appends to wordList; re-adding the same
                // list avoids duplicates.
                val words = ArrayList(wordList)
                wordList.clear()
                showWords(words)
            }
        } else {
            // Hiding pauses playback and also restores the non-fullscreen views and portrait
            // orientation.
            if (player != null) {
                player?.pause()
                onFullscreenExited()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is attached before setupViews and setupPlayer so its callbacks have a
        // view.
        cardsController.attachView(this)
        setupViews()
        setupPlayer()
    }

    fun onFullscreenEntered() {
        if (binding == null) return
        // Hides whichever views showSongs last registered, either the pager or the empty-state
        // view.
        if (fullscreenHelper != null) { fullscreenHelper!!.hideViews() }
        requireBinding().myCardsButton.setVisibility(View.GONE)
        requireBinding().noOpView.setVisibility(View.GONE)

        requireActivity().setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        )
    }

    fun onFullscreenExited() {
        if (binding == null) return
        if (fullscreenHelper != null) { fullscreenHelper!!.showViews() }
        // Mirrors showSongs: the empty state gets noOpView back, otherwise myCardsButton.
        if (emptyState) {
            requireBinding().noOpView.setVisibility(View.VISIBLE)
        } else {
            requireBinding().myCardsButton.setVisibility(View.VISIBLE)
        }
        requireActivity().setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        )
    }

    /**
     * Builds each page from a token's wordEntity and the current song title; both song and
     * wordEntity must be non-null, or createFragment throws.
     */
    private inner class WordPagerAdapter internal constructor(
        fa: BaseFragment,
        private val words: List<CardToken>
    ) :
        FragmentStateAdapter(fa) {
            override fun createFragment(position: Int): Fragment =
                WordCardFragment.newInstance(
                    words[position].wordEntity!!,
                    song!!.title,
                    false,
                    songType
                )

            override fun getItemCount(): Int {
                return words.size
            }
        }

    companion object {
        fun create(): KpopSongFragment {
            return KpopSongFragment()
        }
    }
}
