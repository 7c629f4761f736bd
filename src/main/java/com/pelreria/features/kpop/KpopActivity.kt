/*
 * Hosts the K-pop screens as fragments that share one container and switches between them by
 * hiding the current fragment and showing the next. The launch helpers put flags and values in an
 * intent, and `onCreate` and `onNewIntent` pass it to `handleIntent`, which picks exactly one
 * screen. The `setup...Screen` methods adjust window flags and record which fragment is `active`,
 * and `showFragment` depends on that field to know what to hide. One interstitial ad is loaded on
 * create and on every resume. It may be shown when back leaves a song screen, when the artist
 * screen is set up, or when a song is reopened, and its callbacks finish the activity, rebuild the
 * lyrics fragment or load the next ad.
 */
package com.pelreria.features.kpop

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.binding.FrameBinding
import app.congrats.BaseFragment
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Artist
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersCategory
import com.pelreria.data.model.SongArtist
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.intro.SplashActivity
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ThemeUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import logging.Logger
import java.util.HashMap

class KpopActivity : BaseActivity() {
    /**
     * Last successfully loaded ad. It is null until a load succeeds, and it is cleared again when
     * a load fails or an ad is shown.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Starts false and is only switched on through `setAdsAllowed`. Every path that shows an ad
     * clears it, so each grant allows at most one ad.
     */
    private var adsAllowed = false

    private lateinit var binding: FrameBinding
    private lateinit var kpopFragment: KpopArtistFragment
    private lateinit var songFragment: KpopLyricsFragment
    private lateinit var artistFragment: ArtistSongsFragment
    private lateinit var songFragmentOld: KpopSongFragment
    private lateinit var kpopSearchFragment: KpopSearchFragment
    private lateinit var newSongsFragment: NewSongsFragment
    /**
     * The fragment treated as visible. `showFragment` hides it but never reassigns it; only
     * `initFragments`, `onBackPressed` paths and the `setup...Screen` methods decide what it is.
     */
    private lateinit var active: BaseFragment

    /**
     * Adds every fragment hidden under a fixed tag. It marks the default as active but shows
     * nothing itself, so `handleIntent` decides what becomes visible.
     */
    private fun initFragments(defaultFrag: BaseFragment) {
        active = defaultFrag
        addOrReplaceFragment("kpop", kpopFragment)
        addOrReplaceFragment("song", songFragment)
        addOrReplaceFragment("song_old", songFragmentOld)
        addOrReplaceFragment("artist", artistFragment)
        addOrReplaceFragment("kpop_search", kpopSearchFragment)
        addOrReplaceFragment("new_songs", newSongsFragment)

    }

    companion object {
        /**
         * Ad unit id passed to every `InterstitialAd.load` call in this class.
         */
        private val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

        /**
         * Every launcher sets `FLAG_ACTIVITY_SINGLE_TOP`, so if this activity is already on top,
         * its extras reach `onNewIntent` and no second instance is created.
         */
        fun launch(context: Context, type: Int) {
            val intent = Intent(context, KpopActivity::class.java)
            intent.putExtra("type", type)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        /**
         * Only the artist id travels in the intent; `showArtistById` resolves it back to an
         * `Artist` through `KpopManager`.
         */
        fun launchWithArtist(context: Context, artist: Artist, type: Int) {
            val intent = Intent(context, KpopActivity::class.java)
            intent.putExtra("loadArtist", true)
            intent.putExtra("type", type)
            intent.putExtra("artist_id", artist.id)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        /**
         * The map is stored as a Serializable extra and read back in `handleIntent` with
         * `getSerializableExtra`. The type extra is written here but the new-songs branch does not
         * read it.
         */
        fun launchNewSongs(context: Context, songs: HashMap<String, String>) {
            val intent = Intent(context, KpopActivity::class.java)
            intent.putExtra("newSongs", true)
            intent.putExtra("songs", songs)
            intent.putExtra("type", 0)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        fun launchSearch(context: Context, type: Int) {
            val intent = Intent(context, KpopActivity::class.java)
            intent.putExtra("searchSong", true)
            intent.putExtra("type", type)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        fun launchSong(context: Context, artist: String, song: String, type: Int) {
            val intent = Intent(context, KpopActivity::class.java)
            intent.putExtra("loadSong", true)
            intent.putExtra("artist", artist)
            intent.putExtra("song", song)
            intent.putExtra("type", type)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding() {
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
    }

    /**
     * When the back stack is empty, the count used by the loop is zero, so the method starts
     * `SplashActivity` and finishes. Otherwise it pops exactly one back stack entry.
     */
    fun navigateBack() {
        Logger.log("back")

        val fm = supportFragmentManager
        if (fm.backStackEntryCount <= 0) {
            val count = fm.backStackEntryCount
            for (i in 0 until count) {
                if (fm.getBackStackEntryAt(i).name == MainActivity::class.java.name) {
                    finish()
                    return
                }
            }
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        } else {
            fm.popBackStack()
        }
    }

    /**
     * The artist is set before the fragment is shown, so the fragment has its data when it becomes
     * visible. Intent-driven opens pass `pushToBackStack` false, so back leaves the screen instead
     * of returning to the list.
     */
    fun openArtist(artist: Artist, type: Int, pushToBackStack: Boolean = true) {
        artistFragment.setArtist(artist, type)
        showFragment(artistFragment, pushToBackStack, false)
    }

    /**
     * `RemoteConfigHelper.hasLyrics()` selects which of the two song fragments receives the song
     * and is shown. `replaceSongFragment` repeats the same choice.
     */
    fun openSong(artist: String, song: String, type: Int, pushToBackStack: Boolean = true) {
        if (RemoteConfigHelper.hasLyrics()) {
            songFragment.setSong(artist, song, type)
            showFragment(songFragment, pushToBackStack, false)
        } else {
            songFragmentOld.setSong(artist, song, type)
            showFragment(songFragmentOld, pushToBackStack, false)
        }
    }

    /**
     * Saves filters made of an empty category plus the chosen song before launching
     * `MyCardsActivity`, and copies the ids into an `ArrayList` for the intent.
     */
    fun openMyCards(ids: List<String>, label: String, type: Int, songArtist: SongArtist) {
        val filters = Filters().apply {
            this.categories = FiltersCategory()
            this.song = songArtist
        }
        UserManager.saveFilters(filters)

        MyCardsActivity.launchWordList(this, ArrayList(ids), false, label, type)
    }


    fun showSearch(pushToBackStack: Boolean = true) {
        showFragment(kpopSearchFragment, pushToBackStack, false)
    }

    /**
     * Leaves fullscreen, colors the status bar from the theme and marks the artist fragment
     * active. It then offers an interstitial, which `showInterstitialIfNeeded` gates.
     */
    fun setupArtistScreen() {
        ThemeUtils.applyTheme(this)

        val attr = FLAG_FULLSCREEN
        window.clearFlags(attr)
        ThemeUtils.applyStatusBar(window, isDarkMode)

        window.statusBarColor = ThemeUtils.getThemeColor(this, R.attr.secondaryTnf)

        active = artistFragment

        showInterstitialIfNeeded()
    }


    /**
     * There are three cases. With a back stack, it pops one entry, and if the lyrics fragment was
     * active it also swaps in a fresh `KpopLyricsFragment` under the "song" tag. With an empty
     * stack on either song screen, it finishes directly or first shows an ad. Anywhere else it
     * uses the default back behaviour.
     */
    override fun onBackPressed() {
        Logger.log("back")
        val fm: FragmentManager = supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            Logger.log("back pop")
            if (active == songFragment) {
                Logger.log("back pop1")
                fm.popBackStack()
                // The view teardown is called by hand before the fragment is replaced, and
                // `addSongFragment` then removes the old fragment by its tag.
                songFragment.onDestroyView()

                val songFragmentTemp = KpopLyricsFragment.create()
                addSongFragment(songFragmentTemp)
                songFragment = songFragmentTemp
            } else {
                Logger.log("back pop2")
                fm.popBackStack()
            }
        } else {
            Logger.log("back pas pop")
            if (active == songFragment || active == songFragmentOld) {
                Logger.log("back pas pop1")
                // Premium users, a cleared `adsAllowed` or a disabled remote flag all end the
                // activity at once, with no ad.
                if (UserManager.isPremium() || !adsAllowed || !RemoteConfigHelper.hasKpopAds()) {
                    Logger.log("back pas pop2")
                    finish()
                    return
                }

                // When no ad is loaded, this branch is skipped and the back press does nothing
                // further. When an ad is shown, `setAdCallback(true)` finishes the activity after
                // the ad is dismissed or fails to show.
                if (interstitialAd != null) {
                    Logger.log("back pas pop3")
                    if (active == songFragment)
                        // Only the lyrics fragment has a player to pause; the old song fragment is
                        // shown the ad as is.
                        songFragment.pausePlayer()
                    interstitialAd?.show(this@KpopActivity)
                    adsAllowed = false
                    setAdCallback(shouldFinish = true)
                }
            } else {
                Logger.log("back pas pop4")
                super.onBackPressed()
            }
        }
    }

    /**
     * All fragments must be created before `initFragments` and `handleIntent` run, because both
     * read these `lateinit` fields. `MobileAds` is initialised before the first ad load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobileAds.initialize(this)

        loadInterstitialAd()

        Logger.log("ON CREATE")

        kpopFragment = KpopArtistFragment.create()
        artistFragment = ArtistSongsFragment.newInstance()
        songFragment = KpopLyricsFragment.create()
        songFragmentOld = KpopSongFragment.create()
        kpopSearchFragment = KpopSearchFragment.create()

        newSongsFragment = NewSongsFragment.newInstance()

        initFragments(kpopFragment)

        handleIntent(this.intent)

    }




    /**
     * The same `handleIntent` routing runs again on the existing fragments; none of them are
     * recreated.
     */
    override fun onNewIntent(intent: Intent) {
        Logger.log("ON NEW INTENT")

        super.onNewIntent(intent)

        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // A new load starts on every resume, and when it completes it overwrites whatever ad the
        // field held.
        loadInterstitialAd()

        supportActionBar?.hide()

        ThemeUtils.applyStatusBar(window, isDarkMode)
        AnalyticsLogger.logViewPage("kpop")

        ThemeUtils.applyTheme(this)
    }

    fun setupKpopScreen() {
        ThemeUtils.applyTheme(this)

        val attr = FLAG_FULLSCREEN
        window.clearFlags(attr)
        ThemeUtils.applyStatusBar(window, isDarkMode)

        window.statusBarColor = ThemeUtils.getThemeColor(this, R.attr.secondaryTnf)

        active = kpopFragment
    }

    fun setupSearchScreen() {
        AnalyticsLogger.logViewPage("kpop_search")

        ThemeUtils.applyTheme(this)

        val attr = FLAG_FULLSCREEN
        window.clearFlags(attr)
        ThemeUtils.applyStatusBar(window, isDarkMode)

        window.statusBarColor = ThemeUtils.getThemeColor(this, R.attr.secondaryTnf)

        active = kpopSearchFragment
    }

    /**
     * This is the only screen that goes edge to edge with a transparent status bar. It still sets
     * the fullscreen flag, as the song screens do.
     */
    fun setupNewSongsScreen() {
        window.addFlags(FLAG_FULLSCREEN)
        ThemeUtils.setEdgeToEdge(window)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        ThemeUtils.applyTheme(this)


        active = newSongsFragment
    }

    /**
     * Song screens add the fullscreen flag that the list screens clear, and they take their status
     * bar color from `statusBarContent` instead of `secondaryTnf`.
     */
    fun setupSongScreen() {
        ThemeUtils.applyTheme(this)

        val attr = FLAG_FULLSCREEN
        window.addFlags(attr)

        window.statusBarColor = ThemeUtils.getThemeColor(this, R.attr.statusBarContent)
        active = songFragment
    }

    fun setupOldSongScreen() {
        ThemeUtils.applyTheme(this)

        val attr = FLAG_FULLSCREEN
        window.addFlags(attr)
        window.statusBarColor = ThemeUtils.getThemeColor(this, R.attr.statusBarContent)

        active = songFragmentOld
    }

    /**
     * The first true condition wins, in this order: artist, song, new songs, notification action,
     * search, then the default list. For example, an intent with both `loadSong` and `searchSong`
     * opens the song. None of these branches pushes to the back stack, so back from them reaches
     * the empty-stack branch of `onBackPressed`.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }


        val loadArtist = intent.getBooleanExtra("loadArtist", false)
        val loadSong = intent.getBooleanExtra("loadSong", false)
        val newSongs = intent.getBooleanExtra("newSongs", false)
        val loadSearch = intent.getBooleanExtra("searchSong", false)
        val newSongsNotification = intent.action == "notification.newsongs"

        if (loadArtist) {
            val type = intent.getIntExtra("type", 0)
            // A missing id becomes an empty string; if `getArtistById` then returns null,
            // `showArtistById` shows nothing.
            val id = intent.getStringExtra("artist_id") ?: ""

            showArtistById(type, id)
        } else if (loadSong) {
            val type = intent.getIntExtra("type", 0)
            val artist = intent.getStringExtra("artist")
            val song = intent.getStringExtra("song")

            showSongByName(artist, song, type)
        } else if (newSongs) {
            // This cast is unchecked and yields null when the extra is absent; `showNewSongs` then
            // shows the fragment without calling `setSongs`.
            val songs = intent.getSerializableExtra("songs") as HashMap<String, String>?
            showNewSongs(songs, false)
        } else if (newSongsNotification) {
            Logger.log("new song 2")

            // The notification carries up to six song and artist pairs. Missing values become
            // empty strings, so the map built below always has twelve keys.
            val song1 = intent.getStringExtra("song1") ?: ""
            val song2 = intent.getStringExtra("song2") ?: ""
            val song3 = intent.getStringExtra("song3") ?: ""
            val song4 = intent.getStringExtra("song4") ?: ""
            val song5 = intent.getStringExtra("song5") ?: ""
            val song6 = intent.getStringExtra("song6") ?: ""

            val artist1 = intent.getStringExtra("artist1") ?: ""
            val artist2 = intent.getStringExtra("artist2") ?: ""
            val artist3 = intent.getStringExtra("artist3") ?: ""
            val artist4 = intent.getStringExtra("artist4") ?: ""
            val artist5 = intent.getStringExtra("artist5") ?: ""
            val artist6 = intent.getStringExtra("artist6") ?: ""

            showNewSongs(
                hashMapOf(
                    "song1" to song1,
                    "song2" to song2,
                    "song3" to song3,
                    "song4" to song4,
                    "song5" to song5,
                    "song6" to song6,
                    "artist1" to artist1,
                    "artist2" to artist2,
                    "artist3" to artist3,
                    "artist4" to artist4,
                    "artist5" to artist5,
                    "artist6" to artist6
                ),
                false
            )
        } else if (loadSearch) {
            showSearch(false)
        } else {
            // The fallback only shows `kpopFragment` and hides nothing. On the first intent that
            // is enough, because every other fragment was added hidden.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.show(kpopFragment).commit()
        }
    }

    private fun showArtistById(type: Int, id: String) {
        val artist = KpopManager.getArtistById(id)
        if (artist != null) {
            openArtist(artist, type, pushToBackStack = false)
        }
    }

    /**
     * Replaces whatever fragment currently holds the "song" tag with the given one.
     */
    private fun addSongFragment(fragment: BaseFragment) {
        addOrReplaceFragment("song", fragment)
    }

    /**
     * Either missing extra makes the song intent a no-op.
     */
    private fun showSongByName(artist: String?, song: String?, type: Int) {
        if (artist == null || song == null) {
            return
        }

        openSong(artist, song, type, pushToBackStack = false)
    }

    private fun showNewSongs(songs: HashMap<String, String>?, pushToBackStack: Boolean) {
        if (songs != null) {
            newSongsFragment.setSongs(songs)
        }
        showFragment(newSongsFragment, pushToBackStack, false)
    }

    /**
     * `adsAllowed` is cleared before the null check on the ad, so the grant is used up even when
     * no ad has loaded yet.
     */
    fun showInterstitialIfNeeded() {
        if (!UserManager.isPremium()
            && adsAllowed
            && RemoteConfigHelper.hasKpopAds()
        ) {
            adsAllowed = false
            interstitialAd?.let {
                interstitialAd?.show(this)
                setAdCallback(shouldFinish = false)
            }
        }
    }

    /**
     * Hides `active` and shows the target in a single transaction. Every caller in this class
     * passes `fade` as false.
     */
    private fun showFragment(
        fragment: BaseFragment,
        pushToBackStack: Boolean = true,
        fade: Boolean = false
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        if (fade) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }
        transaction.hide(active).show(fragment)
        if (pushToBackStack) {
            transaction.addToBackStack(null)
        }

        transaction.commit()
    }

    /**
     * When the tag already exists, the old fragment is removed with `commitNow`, which runs
     * synchronously before the add is queued, so the add does not sit beside a second fragment
     * with the same tag. Any exception, such as a commit after state has been saved, is logged and
     * swallowed.
     */
    private fun addOrReplaceFragment(tag: String, fragment: BaseFragment) {
        try {
            val existingFragment = supportFragmentManager.findFragmentByTag(tag)
            if (existingFragment == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.main_fragment_container, fragment, tag)
                    .hide(fragment)
                    .commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .remove(existingFragment)
                    .commitNow()
                supportFragmentManager.beginTransaction()
                    .add(R.id.main_fragment_container, fragment, tag)
                    .hide(fragment)
                    .commit()
            }
        } catch (e: Exception) {
            Logger.log("Could not add $e")
        }
    }

    /**
     * Called without an argument, this re-enables ads; passing false turns them off.
     */
    fun setAdsAllowed(canShow: Boolean = true) {
        adsAllowed = canShow
    }

    /**
     * The load is asynchronous, and the field is set only from the callback. An ad requested here
     * is therefore not available to code that runs immediately afterwards.
     */
    private fun loadInterstitialAd() {

        val adRequest: AdRequest = AdRequest.Builder().build()

        InterstitialAd.load(this, AD_UNIT_ID, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@KpopActivity.interstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    this@KpopActivity.interstitialAd = null
                }
            })
    }

    /**
     * This is attached only after `show` has been called, and only when an ad is present. A
     * successful show clears the field and starts the next load. Dismissal or failure finishes the
     * activity only when `shouldFinish` is true.
     */
    private fun setAdCallback(shouldFinish: Boolean = false) {
        this.interstitialAd?.let {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Logger.log("-----onAdDismissedFullScreenContent")
                    if (shouldFinish) {
                        finish()
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    Logger.log("-----onAdFailedToShowFullScreenContent")
                    if (shouldFinish) {
                        finish()
                    }
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is showed.
                    interstitialAd = null
                    Logger.log("-----onAdShowedFullScreenContent")
                    loadInterstitialAd()
                }
            }
        }

    }

    /**
     * Every outcome rebuilds the song screen for the same artist and song. A normal show followed
     * by a dismissal calls `replaceSongFragment` twice, and each call creates another lyrics
     * fragment.
     */
    private fun setAdCallbackForSong(artist: String, song: String) {
        this.interstitialAd?.let {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Logger.log("-----onAdDismissedFullScreenContent2")

                    replaceSongFragment(artist, song)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    Logger.log("-----onAdFailedToShowFullScreenContent2")
                    replaceSongFragment(artist, song)
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is showed.
                    interstitialAd = null
                    Logger.log("-----onAdShowedFullScreenContent2")

                    replaceSongFragment(artist, song)
                }
            }
        }

    }

    /**
     * Pops the back stack and calls `onDestroy` on the lyrics fragment directly. The song is shown
     * again only through the ad callback, so when no ad is loaded, nothing is reopened.
     */
    fun reopenSong(artist: String, song: String) {
        supportFragmentManager.popBackStack()
        songFragment.onDestroy()

        if (interstitialAd != null) {
            Logger.log("back pas pop3")
            interstitialAd?.show(this@KpopActivity)
            adsAllowed = false
            setAdCallbackForSong(artist, song)
        }
    }

    /**
     * Gated by a remote flag. The tag lookup keeps a second sheet from stacking on top of the
     * first. The `isStateSaved` check skips showing after `onSaveInstanceState`, where a fragment
     * commit would throw.
     */
    fun showVideoSuggestions(artist: String, song: String) {
        if (RemoteConfigHelper.hasSongsSuggestion()) {
            val fragmentManager: FragmentManager = this@KpopActivity.supportFragmentManager
            val tag = "VideoSuggestionsBottomSheet"

            if (fragmentManager.findFragmentByTag(tag) == null) {
                val bottomSheet = SuggestionsBottomSheet.newInstance(
                    artist = artist,
                    song = song
                )
                if (!fragmentManager.isStateSaved) {
                    bottomSheet.show(fragmentManager, tag)
                }
            }
        }
    }

    /**
     * Always builds and registers a new lyrics fragment, even when the remote flag routes the song
     * to `songFragmentOld`; in that case the new fragment stays hidden. The type is fixed at 0
     * here.
     */
    fun replaceSongFragment(artist: String, song: String) {
        Logger.log("replaceSongFragment---------------------HERE artist: $artist, song: $song")

        songFragment = KpopLyricsFragment.create()

        addSongFragment(songFragment)

        if (RemoteConfigHelper.hasLyrics()) {
            songFragment.setSong(artist, song, 0)
            showFragment(songFragment, false, false)
        } else {
            songFragmentOld.setSong(artist, song, 0)
            showFragment(songFragmentOld, false, false)
        }
    }
}
