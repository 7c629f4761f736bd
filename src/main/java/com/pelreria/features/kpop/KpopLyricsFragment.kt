/*
 * Plays a song's YouTube video next to its lyrics and word cards, and keeps the player, a lyrics
 * list and two ViewPager2 pagers on the same line. setSong asks the presenter to load a song. The
 * song then arrives through one of two overridden view callbacks: onLyricSongChanged for a song
 * with timed lines, or onLyricSelected for a video shown without a lyrics list. Each callback
 * rebuilds the floating action menu, swaps in a fresh player listener and loads the video;
 * showLyrics then fills the word-card pager or hands the words to a category screen. The shared
 * fields currentLineIndex, userScrolling, playerState and halfSpeed tie the player callbacks,
 * pager callbacks and menu buttons together. onViewCreated must run setupPagers and setupPlayer
 * before any song callback, because those callbacks read the list's layout manager and the player
 * view.
 */
package com.pelreria.features.kpop

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.model.LyricLine
import com.pelreria.data.model.LyricSong
import com.pelreria.data.model.LyricWord
import com.pelreria.data.model.SongArtist
import com.pelreria.features.categories.CategoriesActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.CardPageTransformer
import com.pelreria.util.ImmersiveMode
import com.pelreria.util.OnboardingTapTargets
import com.pelreria.util.OnboardingTips
import com.pelreria.util.ThemeUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import app.congrats.BaseFragment
import app.binding.VideoPlayerBinding
import app.decks.CategoryRequestImpl
import app.decks.CustomDeck
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton
import logging.Logger

class KpopLyricsFragment : BaseFragment(), LyricSongView, LyricWordListener {

    /**
     * Attached to this view in onViewCreated; the fragment calls loadKpopSong, seekToLine,
     * seekToCardLine and getCardWordIdList on it.
     */
    private val presenter = KpopLyricsPresenter()

    /**
     * Set to true when showLyrics receives an empty word list.
     */
    private var wordsEmpty = false

    /**
     * Null until a getYouTubePlayerWhenReady callback stores it, so every control path uses ?. or
     * a null check and does nothing before the player exists.
     */
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * The single listener added for the current song; it is removed before a replacement is added,
     * so callbacks from an earlier song stop driving the UI.
     */
    private var songListener: AbstractYouTubePlayerListener? = null

    /**
     * 0 is the lyrics mode with the list and word-card pager; any other value hides the list and
     * player in setupPagers and makes showLyrics open a category deck instead.
     */
    private var songType = 0
    private var song: LyricSong? = null
    /**
     * -1 means no line is selected yet; findCurrentLine then tries index 0 first.
     */
    private var currentLineIndex = -1
    /**
     * Last word-card page selected, so showLyrics can return to it after it replaces the pager's
     * adapter.
     */
    private var currentPage = 0

    private var fullscreenHelper: ImmersiveMode? = null
    private lateinit var lyricsAdapter: LyricsAdapter
    private var _binding: VideoPlayerBinding? = null

    private var fabMenu: FloatingActionMenu? = null
    private var fabButton: FloatingActionButton? = null

    /**
     * True when the song has lyric lines; it decides whether the menu gets the view-mode button
     * and whether word-page swipes seek the video.
     */
    private var showingSong: Boolean = false
    /**
     * Set when the user starts dragging either pager and cleared after the next onPageSelected, so
     * only swipes, and not programmatic scrolls, seek the video.
     */
    private var userScrolling = false
    /**
     * Keeps the time-based end check in onCurrentSecond from showing video suggestions more than
     * once.
     */
    private var endDialogShown = false
    /**
     * Makes the menu open automatically on the first playback second only.
     */
    private var actionMenuOpened = false
    /**
     * Follows the rate the player last reported through onPlaybackRateChange; the speed button
     * reads it to pick the next rate.
     */
    private var halfSpeed: Boolean = false

    /**
     * Index of the next layout the view-mode button will apply, cycling 0, 1, 2.
     */
    private var viewMode = 0
    private var speedIcon: ImageView? = null
    private var playPauseIcon: ImageView? = null

    /**
     * Starts as PLAYING, so a play/pause tap before any state callback pauses the player.
     */
    private var playerState = PlayerState.PLAYING
    /**
     * Read from preferences when the fragment is built and set to true in memory once a tip is
     * shown, so each tip appears at most once per fragment instance.
     */
    private var skipLyricsOnboarding = PreferencesManager.getBoolean("onBoarding_skip_kpop_lyrics", false)
    private var skipWordsOnboarding = PreferencesManager.getBoolean("onBoarding_skip_kpop_lyrics_none", false)

    companion object {
        // No arguments are passed here; the song is supplied later through setSong.
        fun create(): KpopLyricsFragment {
            return KpopLyricsFragment()
        }
    }

    /**
     * Lyrics mode only; the tip is posted 100 ms later on the fragment's view and targets the
     * fabButton and fabMenu that setupFAB has just created.
     */
    private fun maybeShowLyricsTutorial() {
        if (songType != 0) return
        if (!skipLyricsOnboarding && isAdded) {
            skipLyricsOnboarding = true
            requireView().postDelayed({
                OnboardingTips.showIntroTarget(this, fabButton, fabMenu)
            }, 100)
        }
    }

    /**
     * Same pattern as the lyrics tip, but without the songType check, so it can run for any song
     * that has no lines.
     */
    private fun maybeShowWordsTutorial() {
        if (!skipWordsOnboarding && isAdded) {
            skipWordsOnboarding = true
            requireView().postDelayed({
                OnboardingTapTargets.showIntroTip(this, fabButton, fabMenu)
            }, 100)
        }
    }

    /**
     * Valid only between createContentView and clearBindings; the !! throws outside that window,
     * which is why callbacks test _binding before using it.
     */
    private val binding get() = _binding!!

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = VideoPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Drops the binding so later callbacks can see, through the null check, that the view is gone.
     */
    override fun clearBindings() {
        _binding = null
    }

    private fun selectSentence(position: Int) {
        youTubePlayer?.pause()
        if (youTubePlayer != null) {
            youTubePlayer!!.seekTo(song!!.lines!![position].startTime)
        }
        Logger.writer.log("---page selected Sentence $position")
        currentLineIndex = position
        lyricsAdapter.setSelectedPosition(currentLineIndex)
        if (position + 1 < song!!.lines!!.size) {
            binding.listView.smoothScrollToPosition(position + 1)
        } else {
            binding.listView.smoothScrollToPosition(position)
        }
    }


    /**
     * Word-card swipes seek only when the song has lyric lines; the presenter maps the card
     * position to a line.
     */
    private fun onWordPageSelected(position: Int) {
        if (showingSong) {
            youTubePlayer?.pause()
            presenter.seekToCardLine(position)
        }
    }

    /**
     * Registers page callbacks on both pagers and sets the list's layout manager, which
     * onLyricSongChanged later casts to LinearLayoutManager.
     */
    private fun setupPagers() {
        if (_binding == null) {
            return
        }
        binding.imagePager.visibility = View.VISIBLE
        binding.bannerPager.visibility = View.GONE
        binding.titleText.visibility = View.GONE

        // In non-zero song types both the list and the player are hidden, leaving only the pagers
        // and controls.
        if (songType == 0) {
            binding.listView.visibility = View.VISIBLE
        } else {
            binding.listView.visibility = View.GONE
            binding.playerView.visibility = View.GONE
        }

        updateSpinnerColor()
        binding.imagePager.setPageTransformer(CardPageTransformer())

        // Word-card pager: the page index is saved in currentPage, and only a drag-started change
        // seeks.
        binding.imagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    userScrolling = true
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page callbacks can fire after the view is destroyed, so they stop once the
                // context, binding or attachment is gone.
                if (context == null || _binding == null || !isAdded) return

                currentPage = position
                if (userScrolling) {
                    onWordPageSelected(position)
                }
                // Cleared after every selection, so the next programmatic setCurrentItem is not
                // mistaken for a swipe.
                userScrolling = false

                Logger.writer.log("---page selected $position")
                // The first page selection also reveals the controls and hides the loading
                // spinner.
                binding.controlsLayout.visibility = View.VISIBLE
                binding.loadingView.visibility = View.GONE
            }

        })

        binding.bannerPager.setPageTransformer(CardPageTransformer())
        // Line pager: the selected page becomes currentLineIndex, so the playback tracker in
        // onCurrentSecond treats that line as current and does not jump back.
        binding.bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    userScrolling = true
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (context == null || _binding == null || !isAdded) return
                setCurrentLineIndex(position)
                if (userScrolling) {
                    selectSentence(position)
                }
                userScrolling = false

                binding.controlsLayout.visibility = View.VISIBLE
                binding.loadingView.visibility = View.GONE
            }
        })

        // Must be set before onLyricSongChanged runs, because that method casts this manager to
        // LinearLayoutManager.
        binding.listView.layoutManager = LinearLayoutManager(requireContext())

    }

    /**
     * Sets up the fullscreen helper on the word pager, the player with YouTube's own controls
     * turned off, and the custom seek bar.
     */
    private fun setupPlayer() {
        fullscreenHelper = ImmersiveMode(requireActivity(), binding.imagePager)

        binding.playerView.addFullscreenListener(object : FullscreenListener {
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                enterFullscreen()
            }

            override fun onExitFullscreen() {
                exitFullscreen()
            }
        })

        val iFramePlayerOptions =
            IFramePlayerOptions.Builder()
            .controls(0)
            .build()

        // The onReady body is empty here; the player reference is taken later through
        // getYouTubePlayerWhenReady in the song callbacks.
        binding.playerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
            }
        }, iFramePlayerOptions)

        // The seek bar is registered as a player listener so it tracks playback, and its
        // ProgressListener seeks the player when the user drags it.
        binding.playerView.addYouTubePlayerListener(binding.seekBar)
        binding.seekBar.setYoutubePlayerSeekBarListener(object : ProgressListener {
            override fun onProgress(progress: Float) {
                youTubePlayer?.seekTo(progress)
            }
        })

    }

    /**
     * userScrolling is cleared before the programmatic scroll, so the resulting onPageSelected
     * does not call selectSentence and pause the video.
     */
    private fun scrollLyricsPager(item: Int, smoothScroll: Boolean) {
        userScrolling = false
        binding.bannerPager.setCurrentItem(item, smoothScroll)
    }

    /**
     * Same as scrollLyricsPager, for the word-card pager, so the change does not call
     * onWordPageSelected.
     */
    private fun scrollWordsPager(item: Int, smoothScroll: Boolean) {
        userScrolling = false
        binding.imagePager.setCurrentItem(item, smoothScroll)
    }


    private fun updateSpinnerColor() {
        // Any positive songType gets the blue primary color; 0 gets the cancel-button color.
        if (songType > 0) {
            binding.loadingView.setColor(ThemeUtils.resolveColor(requireContext(), R.attr.colorPrimaryBlue))
        } else {
            binding.loadingView.setColor(ThemeUtils.resolveColor(requireContext(), R.attr.colorCancelButton))
        }
    }


    /**
     * Called by both song callbacks and builds a new button and menu each time. It adds four items
     * when the song has lines (cards, view mode, speed, play/pause) and three when it has none,
     * leaving out view mode.
     */
    private fun setupFAB() {
        Logger.writer.log("setupFAB")
        val mainButtonContent = ImageView(requireActivity())
        mainButtonContent.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_help
            )
        )
        mainButtonContent.setColorFilter(
            ThemeUtils.resolveColor(
                requireContext(),
                R.attr.colorPrimaryText
            )
        )

        fabButton = FloatingActionButton.Builder(requireActivity())
            .setContentView(mainButtonContent)
            .setBackgroundDrawable(R.drawable.background_fab)
            .build()

        // One builder is reused for every item; each build uses the content view and background
        // set just before it.
        val menuItemBuilder = SubActionButton.Builder(requireActivity())
        val icon1 = ImageView(requireContext())
        icon1.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_done))
        icon1.setColorFilter(
            ThemeUtils.resolveColor(
                requireContext(),
                R.attr.colorCancelButton
            )
        )

        val item1 =
            menuItemBuilder.setContentView(icon1)
                .setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.background_fab_action))
                .build()

        // Pauses the video and opens the card list for the presenter's word ids. The host must be
        // a KpopActivity or the cast throws, and nothing opens while song is null.
        item1.setOnClickListener {
            youTubePlayer?.pause()

            val wordIdList = presenter.getCardWordIdList()
            val activity : KpopActivity = requireActivity() as KpopActivity
            if (song != null) {
                val artist = SongArtist(song!!.title, song!!.artist, song!!.isPremium)
                activity.openMyCards(wordIdList, song!!.title, songType, artist)
            }


        }

        val icon2 = ImageView(requireContext())
        icon2.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_view_image))
        val item2 =
            menuItemBuilder.setContentView(icon2)
                .setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.background_fab_action))
                .build()
        icon2.setColorFilter(
            ThemeUtils.resolveColor(
                requireContext(),
                R.attr.colorCancelButton
            )
        )

        // Cycles the layout: lyric line cards, then the lyrics list alone, then word cards
        item2.setOnClickListener {
            // Each branch applies the layout for the current viewMode, and then the counter
            // advances: the first tap shows the line cards and sets viewMode to 1.
            if (context == null || _binding == null || !isAdded) return@setOnClickListener

            when(viewMode){
                0 -> {
                    // Moves the line pager to the current line without animation before making it
                    // visible, so it appears on the right card.
                    scrollLyricsPager(currentLineIndex, false)
                    binding.containerFrame.visibility = View.VISIBLE
                    binding.imagePager.visibility = View.GONE
                    binding.bannerPager.visibility = View.VISIBLE
                    icon2.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_keyboard_arrow_up))
                    // The list keeps weight 7 while a pager is shown and gets weight 20 when both
                    // pagers and their container are gone.
                    var params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0,
                        7.0f
                    )

                    binding.listView.layoutParams = params
                }
                1 -> {
                    icon2.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_keyboard_none))

                    binding.imagePager.visibility = View.GONE
                    binding.bannerPager.visibility = View.GONE
                    binding.containerFrame.visibility = View.GONE
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0,
                        20.0f
                    )

                    binding.listView.layoutParams = params
                }
                else -> {
                    icon2.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_view_image))

                    binding.containerFrame.visibility = View.VISIBLE
                    binding.imagePager.visibility = View.VISIBLE
                    binding.bannerPager.visibility = View.GONE
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0,
                        7.0f
                    )
                    binding.listView.layoutParams = params
                }
            }
            // Wraps 0→1→2→0, so three taps return to the starting layout.
            viewMode = (viewMode + 1) % 3

        }


        speedIcon = ImageView(requireContext())
        speedIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash_off))

        val item3 =
            menuItemBuilder.setContentView(speedIcon)
                .setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.background_fab_action))
                .build()

        speedIcon!!.setColorFilter(
            ThemeUtils.resolveColor(
                requireContext(),
                R.attr.colorCancelButton
            )
        )

        // Switches between normal and half speed based on halfSpeed. The icon changes at once, and
        // halfSpeed itself is updated only when the player reports the new rate through
        // onPlaybackRateChange.
        item3.setOnClickListener {
            if (context == null || _binding == null || !isAdded) return@setOnClickListener

            Logger.writer.log("SPEED CLIKED")

            if (halfSpeed) {
                Logger.writer.log("SPEED CLIKED slow")

                youTubePlayer?.setPlaybackRate(PlaybackRate.RATE_1)
                speedIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash_off))

            } else {
                Logger.writer.log("SPEED CLIKED false")

                youTubePlayer?.setPlaybackRate(PlaybackRate.RATE_0_5)
                speedIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash))

            }

        }

        playPauseIcon = ImageView(requireContext())
        playPauseIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_arrow))

        val item4 =
            menuItemBuilder.setContentView(playPauseIcon)
                .setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.background_fab_action))
                .build()

        playPauseIcon!!.setColorFilter(
            ThemeUtils.resolveColor(
                requireContext(),
                R.attr.colorCancelButton
            )
        )

        // Uses the last state reported by onStateChange. Only PLAYING leads to pause; any other
        // state, such as PAUSED, BUFFERING or ENDED, leads to play.
        item4.setOnClickListener {
            if (context == null || _binding == null || !isAdded) return@setOnClickListener

            Logger.writer.log("play CLIKED")
            if (youTubePlayer != null) {
                Logger.writer.log("play CLIKED2")
                if (playerState == PlayerState.PLAYING) {
                    Logger.writer.log("play CLIKED3")

                    youTubePlayer!!.pause()
                    playPauseIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_arrow))

                } else {
                    Logger.writer.log("play CLIKED4")

                    youTubePlayer!!.play()
                    playPauseIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause))
                }
            }

        }

        // The view-mode item needs lyric lines and the line pager, so it is only added when
        // showingSong is true.
        fabMenu = if(showingSong) {
            FloatingActionMenu.Builder(requireActivity())
                .addSubActionView(item1)
                .addSubActionView(item2)
                .addSubActionView(item3)
                .addSubActionView(item4)
                .attachTo(fabButton)
                .build()
        }else{
            FloatingActionMenu.Builder(requireActivity())
                .addSubActionView(item1)
                .addSubActionView(item3)
                .addSubActionView(item4)
                .attachTo(fabButton)
                .build()
        }


        // The thumbnail starts at zero scale but visible, so the open animation grows it from
        // nothing.
        binding.thumbnail.scaleX = 0f
        binding.thumbnail.scaleY = 0f
        binding.thumbnail.visibility = View.VISIBLE

        // Opening rotates the help icon from 0° to 45° and scales the thumbnail up from its
        // bottom-right corner over 400 ms; closing reverses both.
        fabMenu?.setStateChangeListener(object : FloatingActionMenu.MenuStateChangeListener {
            override fun onMenuOpened(menu: FloatingActionMenu) {
                Logger.writer.log("onMenuOpened")
                // animate the main button content
                mainButtonContent.rotation = 0f
                val pvhR1 = PropertyValuesHolder.ofFloat(View.ROTATION, 45f)
                val animation1 = ObjectAnimator.ofPropertyValuesHolder(mainButtonContent, pvhR1)
                animation1.start()

                // Setting the pivot to width and height anchors the scale animation at the
                // thumbnail's bottom-right corner.
                binding.thumbnail.pivotX = binding.thumbnail.width.toFloat()
                binding.thumbnail.pivotY = binding.thumbnail.height.toFloat()

                val pvhSX2 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)
                val pvhSY2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
                val animation2 =
                    ObjectAnimator.ofPropertyValuesHolder(binding.thumbnail, pvhSX2, pvhSY2)
                animation2.duration = 400
                animation2.start()

            }

            override fun onMenuClosed(menu: FloatingActionMenu) {
                // Guarded because onDestroyView also closes an open menu, and the view may already
                // be gone by then.
                if (context == null || _binding == null || !isAdded) {
                    Logger.writer.log("onMenuClosed NULLLLLLLL----")
                    return
                }
                Logger.writer.log("onMenuClosed")
                mainButtonContent.rotation = 45f
                val pvhR1 = PropertyValuesHolder.ofFloat(View.ROTATION, 0f)
                val animation1 = ObjectAnimator.ofPropertyValuesHolder(mainButtonContent, pvhR1)
                animation1.start()

                binding.thumbnail.pivotX = binding.thumbnail.width.toFloat()
                binding.thumbnail.pivotY = binding.thumbnail.height.toFloat()

                val pvhSX2 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)
                val pvhSY2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f)
                val animation2 =
                    ObjectAnimator.ofPropertyValuesHolder(binding.thumbnail, pvhSX2, pvhSY2)
                animation2.duration = 400
                animation2.start()


            }
        })
    }


    /**
     * Hides the views that ImmersiveMode manages and forces landscape; it does nothing once the
     * view is gone.
     */
    fun enterFullscreen(){
        if (_binding == null) {
            return
        }
        fullscreenHelper?.hideViews()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }


    /**
     * Restores the hidden views and forces portrait rather than returning to the previous
     * orientation.
     */
    fun exitFullscreen(){
        if (_binding == null) {
            return
        }
        fullscreenHelper?.showViews()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Tries the line after lastIndex first, because during normal playback the next match is
     * usually that line, and otherwise scans from the start. A line matches when startTime ≤ time
     * < endTime. With lines [0,4), [4,9), [9,15) and lastIndex 1, time 10 matches index 2 on the
     * fast path; time 3.5 fails that check and the scan returns index 0. A time in a gap between
     * lines, or past the end, returns null to -1.
     */
    fun findCurrentLine(
        currentTime: Float,
        lyricsList: List<LyricLine>,
        lastIndex: Int
    ): Pair<LyricLine?, Int> {
        // At the last line, lastIndex + 1 is out of range, so the fast path re-checks lastIndex
        // itself; with lastIndex -1 it checks index 0.
        val nextIndex = (lastIndex + 1).takeIf { it < lyricsList.size } ?: lastIndex
        if (nextIndex in lyricsList.indices) {
            val nextLine = lyricsList[nextIndex]
            if (currentTime >= nextLine.startTime && currentTime < nextLine.endTime) {
                return nextLine to nextIndex
            }
        }
        val matchedIndex = lyricsList.indexOfFirst { line ->
            currentTime >= line.startTime && currentTime < line.endTime
        }
        return if (matchedIndex != -1) lyricsList[matchedIndex] to matchedIndex else null to -1
    }


    /**
     * Expects a non-empty list, since it reads the last element directly. The song counts as
     * finished 3 s after the last line ends: if that line ends at 180.0, it returns true from
     * 180.01 on.
     */
    fun isSongFinished(currentTime: Float, lyricsList: List<LyricLine>): Boolean {
        val lastLine = lyricsList[lyricsList.size - 1]
        return currentTime > lastLine.endTime + 3.0f
    }

    /**
     * songType is stored before loading so the callbacks that follow, and updateSpinnerColor, see
     * the new type.
     */
    fun setSong(artist: String, song: String, type: Int) {
        Logger.writer.log("SET SONG $type")
        songType = type
        presenter.loadKpopSong(artist, song)
    }

    /**
     * The menu and button were built from the activity rather than from this fragment's binding,
     * so they are hidden and closed explicitly when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fabMenu?.subActionItems?.forEach { it.view.visibility = View.GONE }
        if (fabMenu?.isOpen == true) fabMenu?.close(true)
        fabButton?.visibility = View.GONE
    }

    /**
     * Runs when the fragment is shown or hidden without being destroyed. Showing it restores the
     * menu, rebuilds the activity's song screen and logs a page view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (_binding == null || !isAdded) return
        val activity : KpopActivity = requireActivity() as KpopActivity
        Logger.writer.log("HIDDEN ICI $hidden")
        if (!hidden) {
            activity.setupSongScreen()
            fabMenu?.subActionItems?.forEach { it.view.visibility = View.VISIBLE }
            fabButton?.visibility = View.VISIBLE
            AnalyticsLogger.logViewPage("lyrics_song")
        } else {
            // When hidden, the menu is hidden, and playback is paused and fullscreen left so
            // the video does not keep playing behind another screen.
            if (fabMenu != null) {
                fabMenu!!.subActionItems.forEach { it.view.visibility = View.GONE }
            }
            fabButton?.visibility = View.GONE
            // Playback is paused and fullscreen left only when a player was ever obtained.
            if (youTubePlayer != null) {
                youTubePlayer!!.pause()
                exitFullscreen()
            }
        }
    }

    /**
     * Order matters: the presenter is attached first, then setupPagers sets the layout manager
     * that the song callbacks cast, and then the player is initialised.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        setupPagers()
        setupPlayer()
    }

    /**
     * Tapping a line seeks and resumes playback, and sets currentLineIndex to that position. The
     * next onCurrentSecond inside that line therefore sees no change and does not move the pagers.
     */
    override fun onLineSelected(line: LyricLine, position: Int) {
        Logger.writer.log("line clicked: " + line.sentence)
        youTubePlayer?.seekTo(line.startTime)
        youTubePlayer?.play()

        currentLineIndex = position
        lyricsAdapter.setSelectedPosition(currentLineIndex)

    }

    /**
     * Scrolls the word-card pager to the given index with animation, without treating the change
     * as a swipe.
     */
    override fun setSelectedLine(index: Int) {
        scrollWordsPager(index, true)
    }

    /**
     * Seeks to the line's start if a player and lines exist. The highlight and list scroll happen
     * only when the index changes, using the same one-ahead scroll as selectSentence. The later !!
     * assumes song and lines are set.
     */
    override fun scrollToLine(index: Int) {
        Logger.writer.log("scrollLyricLineTo " + index)
        if (youTubePlayer != null && song?.lines != null) {
            youTubePlayer!!.seekTo(song!!.lines!![index].startTime)
        }
        if (index != currentLineIndex) {
            currentLineIndex = index
            lyricsAdapter.setSelectedPosition(currentLineIndex)
            if (index + 1 < song!!.lines!!.size) {
                binding.listView.smoothScrollToPosition(index + 1)
            } else {
                binding.listView.smoothScrollToPosition(index)
            }
        }
    }

    /**
     * Path for a song shown without lyric lines: the menu has no view-mode item, the list is
     * hidden and the player container gets weight 20.
     */
    override fun onLyricSelected(song: LyricSong) {
        Logger.writer.log("showNoLyricsSong " + song.artist + " " + song.title + " " + song.videoId)
        if(_binding == null){
            return
        }



        showingSong = false
        setupFAB()
        fabButton?.visibility = View.VISIBLE
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
            20.0f
        )
        binding.containerFrame.layoutParams = params

        binding.listView.visibility = View.GONE

        binding.playerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                this@KpopLyricsFragment.youTubePlayer = youTubePlayer

                // The previous song's listener is removed first, so two listeners never load
                // videos or update the icons for the same player.
                songListener?.let { youTubePlayer.removeListener(it) }
                songListener = object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        if (context == null || _binding == null || !isAdded) return

                        // If the player only becomes ready later, the video is loaded from onReady
                        // as well as by loadOrCueVideo below.
                        youTubePlayer.loadVideo(song.videoId, 0f)

                    }

                    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                        super.onCurrentSecond(youTubePlayer, second)
                        if (context == null || _binding == null || !isAdded) return

                        // Opens the menu once, on the first reported playback second, and only if
                        // it is still closed.
                        if (!actionMenuOpened) {
                            Logger.writer.log("onCurrentSecond actionMenuOpened $actionMenuOpened")

                            if (fabMenu?.isOpen == false) fabMenu?.open(true)
                            actionMenuOpened = true
                        }



                    }

                    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer,
                        playbackRate: PlaybackRate) {
                        super.onPlaybackRateChange(youTubePlayer, playbackRate)
                        if (context == null || _binding == null || !isAdded) return

                        // Keeps halfSpeed and the speed icon in line with the rate the player
                        // actually applied.
                        if (playbackRate == PlaybackRate.RATE_0_5) {
                            halfSpeed = true
                            speedIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash))
                        } else {
                            halfSpeed = false
                            speedIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash_off))
                        }
                    }

                    override fun onStateChange(youTubePlayer: YouTubePlayer,
                        state: PlayerState) {
                        if (context == null || _binding == null || !isAdded) return

                        super.onStateChange(youTubePlayer, state)
                        // playerState is what the play/pause button reads; ENDED shows suggestions
                        // for the current song.
                        playerState = state
                        if (state == PlayerState.PLAYING) {
                            playPauseIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause))
                        } else if (state == PlayerState.PAUSED) {
                            playPauseIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_arrow))
                        } else if (state == PlayerState.ENDED) {
                            if (activity == null || !isAdded) return
                            val activity : KpopActivity = requireActivity() as KpopActivity

                            val currentSong = this@KpopLyricsFragment.song!!
                            activity.showVideoSuggestions(currentSong.artist, currentSong.title)
                        }
                    }
                }
                youTubePlayer.addListener(songListener!!)

                if (context == null || _binding == null || !isAdded) return
                // The library helper loads or only cues the video depending on the lifecycle
                // state. It is skipped if the view went away while waiting for the player.
                youTubePlayer.loadOrCueVideo(lifecycle, song.videoId, 0f)
                if (activity == null || !isAdded) return
                val activity : KpopActivity = requireActivity() as KpopActivity
                if(songType == 0) {
                    // Interstitials are requested only in lyrics mode, songType 0.
                    activity.showInterstitialIfNeeded()
                }
            }
        })

        // The song is stored for the listener callbacks, the menu actions and the card adapters,
        // which all read this.song with !!.
        this.song = song
        PreferencesManager.addFavoriteArtist(song.artist)
        // The third argument is false here and true in onLyricSongChanged, matching whether lyric
        // lines are shown.
        AnalyticsLogger.logSongV2(song.title, song.artist, false)

        maybeShowWordsTutorial()
    }

    override fun onLyricSongChanged(song: LyricSong) {
        Logger.writer.log("showSong " + song.artist + " " + song.title + " " + song.videoId)
        // Needs timed lines; without them the method returns before touching the menu or the
        // player.
        if(_binding == null || song.lines == null){
            return
        }
        showingSong = true
        setupFAB()
        fabButton?.visibility = View.VISIBLE

        // Taken from the manager that setupPagers set, and used below to keep the current line
        // near the top of the list.
        val layoutManager: LinearLayoutManager =
            binding.listView.layoutManager as LinearLayoutManager

        val lines: List<LyricLine> = song.lines!!
        Logger.writer.log("showSong2")
        // The fragment is the adapter's listener, so taps reach onLineSelected.
        lyricsAdapter = LyricsAdapter(lines,this)
        binding.listView.visibility = View.VISIBLE
        binding.listView.adapter = lyricsAdapter

        binding.playerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                this@KpopLyricsFragment.youTubePlayer = youTubePlayer
                songListener?.let { youTubePlayer.removeListener(it) }
                songListener = object : AbstractYouTubePlayerListener() {
                    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                        super.onCurrentSecond(youTubePlayer, second)
                        if (context == null || _binding == null || !isAdded) return

                        if (!actionMenuOpened) {
                            Logger.writer.log("onCurrentSecond actionMenuOpened $actionMenuOpened")

                            if (fabMenu?.isOpen == false) fabMenu?.open(true)
                            actionMenuOpened = true
                        }

                        // On each second, findCurrentLine checks the next line first. A hit on a
                        // different line updates the list highlight, the presenter, the line pager
                        // and currentLineIndex in that order.
                        val currentLine = findCurrentLine(second, lines, currentLineIndex)
                        val currentLyric: LyricLine? = currentLine.first
                        val lyricPosition: Int = currentLine.second
                        if (currentLyric != null && lyricPosition != currentLineIndex) {
                            Logger.writer.log("FIND CURRENT LYRIC LINE $lyricPosition")

                            lyricsAdapter.setSelectedPosition(lyricPosition)
                            presenter.seekToLine(lyricPosition)
                            scrollLyricsPager(lyricPosition, true)

                            val offset = if (lyricPosition > 0) ThemeUtils.dpToPx(0) else 0
                            layoutManager.scrollToPositionWithOffset(if (lyricPosition > 0) lyricPosition - 1 else lyricPosition, offset)

                            // Recorded last, so the next second compares against this line and
                            // does not repeat the update.
                            setCurrentLineIndex(lyricPosition)
                        }else{
                            Logger.writer.log("FIND CURRENT LYRIC ELSE")
                            // Reached when the time is still in the same line, in a gap, or past
                            // the end; only past the last line plus 3 s are suggestions shown, and
                            // only once.
                            if (isSongFinished(second, lines) && !endDialogShown) {
                                endDialogShown = true
                                Logger.writer.log("SHOULD SHOW")
                                val activity : KpopActivity = requireActivity() as KpopActivity

                                val currentSong = this@KpopLyricsFragment.song!!
                                activity.showVideoSuggestions(currentSong.artist, currentSong.title)
                            }
                        }
                    }

                    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer,
                        playbackRate: PlaybackRate) {
                        super.onPlaybackRateChange(youTubePlayer, playbackRate)
                        if (context == null || _binding == null || !isAdded) return

                        if (playbackRate == PlaybackRate.RATE_0_5) {
                            halfSpeed = true
                            speedIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash))
                        } else {
                            halfSpeed = false
                            speedIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash_off))
                        }
                    }

                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        if (context == null || _binding == null || !isAdded) return

                        Logger.writer.log("onReady YOUTUBE")
                        // As in onLyricSelected, this covers a player that becomes ready only
                        // after the listener is added.
                        youTubePlayer.loadVideo(song.videoId, 0f)
                    }

                    override fun onStateChange(youTubePlayer: YouTubePlayer,
                        state: PlayerState) {
                        super.onStateChange(youTubePlayer, state)
                        if (context == null || _binding == null || !isAdded) return

                        playerState = state
                        if (state == PlayerState.PLAYING) {
                            playPauseIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause))
                        } else if (state == PlayerState.PAUSED) {
                            playPauseIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_arrow))
                        } else if (state == PlayerState.ENDED) {
                            if (activity == null || !isAdded) return
                            val activity : KpopActivity = requireActivity() as KpopActivity
                            val currentSong = this@KpopLyricsFragment.song!!
                            activity.showVideoSuggestions(currentSong.artist, currentSong.title)
                        }
                    }
                }
                youTubePlayer.addListener(songListener!!)
                if (context == null || _binding == null || !isAdded) return

                // Same guard and load as the no-lyrics path: it is skipped once the view is gone,
                // and the interstitial is requested only for songType 0.
                youTubePlayer.loadOrCueVideo(lifecycle, song.videoId, 0f)
                if (activity == null || !isAdded) return
                val activity : KpopActivity = requireActivity() as KpopActivity
                if(songType == 0) {
                    activity.showInterstitialIfNeeded()
                }
            }
        })
        this.song = song

        // Set after this.song, because the line cards read song!!.title when they are created.
        val adapter = LyricLinesAdapter(this, song.lines!!)
        binding.bannerPager.adapter = adapter
        PreferencesManager.addFavoriteArtist(song.artist)
        AnalyticsLogger.logSongV2(song.title, song.artist, true)

        maybeShowLyricsTutorial()
    }

    /**
     * For songType 0 it fills the word-card pager, or hides it when there are no words. For other
     * types it builds a deck from the distinct word ids, finishes the hosting activity and opens
     * the category screen.
     */
    override fun showLyrics(words: List<WordEntity>) {
        if(!isAdded) return

        if (words.isEmpty()) {
            wordsEmpty = true
            binding.controlsLayout.visibility = View.VISIBLE
            binding.loadingView.visibility = View.GONE
            binding.imagePager.visibility = View.GONE
            // With no word cards the fullscreen helper targets the title text instead of the word
            // pager.
            fullscreenHelper = ImmersiveMode(requireActivity(), binding.titleText)
        }else if(songType == 0){
            binding.imagePager.visibility = View.VISIBLE
        }

        if (songType == 0) {
            val adapter = WordCardsAdapter(this, words, showingSong)
            binding.imagePager.adapter = adapter

            // Returns to the last selected card after the adapter is replaced; page 0 needs no
            // scroll.
            if (currentPage != 0) {
                scrollWordsPager(currentPage, true)
            }
        } else {
            // The HashSet removes duplicate ids, so the order of ids in the deck does not follow
            // the order of the words.
            var wordIds = ArrayList<String>()
            val ids = HashSet<String>()
            for (w in words) {
                ids.add(w.id)
            }
            wordIds.addAll(ids)

            val customDeck: CustomDeck = CategoryRequestImpl()
            // The deck is named after the song title and needs song to be set, or the !! throws.
            customDeck.setCategoryName(song?.title!!)
            customDeck.replaceCards(wordIds)

            requireActivity().finish()

            CategoriesActivity.launchCategory(requireContext(), customDeck, songType)
        }
    }

    override fun onWordSelected(word: LyricWord) {
        Logger.writer.log("word clicked: " + word.word)

        // Opens the list only for the word's matching card ids; a word with none shows a short
        // toast.
        if (word.cardIds.isNotEmpty()) {
            MyCardsActivity.launchWordList(
                requireActivity(),
                ArrayList(word.cardIds),
                true,
                song!!.title,
                songType
            )
        } else {
            Toast.makeText(requireContext(), "No words matching", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Read and written by the line pager callback and the playback tracker so that both agree on
     * the current line.
     */
    fun getCurrentLineIndex(): Int = currentLineIndex

    fun setCurrentLineIndex(index: Int) {
        currentLineIndex = index
    }

    /**
     * Lets the hosting activity pause playback without reaching into the player.
     */
    fun pausePlayer() {
        youTubePlayer?.pause()
    }

    /**
     * One WordCardFragment per word, each built with the song title, the showSentence flag and
     * songType; song must be set before pages are created.
     */
    private inner class WordCardsAdapter(
        fa: BaseFragment,
        private val words: List<WordEntity>,
        private val showSentence: Boolean
    ) :
        FragmentStateAdapter(fa) {

        override fun createFragment(position: Int): Fragment {
            val word = words[position]
            return WordCardFragment.newInstance(
                word,
                song!!.title,
                showSentence,
                songType
            )
        }

        override fun getItemCount(): Int = words.size
    }

    /**
     * One LyricLineFragment per lyric line; the page index equals the line index, which lets
     * onPageSelected and scrollLyricsPager use line positions directly.
     */
    private inner class LyricLinesAdapter(
        fa: BaseFragment,
        private val lines: List<LyricLine>
    ) : FragmentStateAdapter(fa) {

        override fun createFragment(position: Int): Fragment {
            val line = lines[position]
            return LyricLineFragment.newInstance(line, song!!.title)
        }

        override fun getItemCount(): Int = lines.size
    }
}
