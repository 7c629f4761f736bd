/*
 * Holds one shared K-pop catalogue for the whole process: artists come from remote config, a JSON
 * cache in preferences, or a network call, and each artist's songs are flattened into one song
 * list. loadArtists picks the source, and every path ends in addArtists, which appends to the
 * lists, sorts the artists by popularity rank and may save the cache. The getters hand out the
 * live mutable lists, so callers see every later reload. Popularity maps and liked songs are read
 * from remote config on demand and then reused.
 */
package com.pelreria.features.kpop

import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Artist
import com.pelreria.data.model.SongArtist
import com.pelreria.data.remote.MvpStarterService
import com.pelreria.util.RemoteConfigHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import logging.Logger
import data.sync.RetrofitProvider

object KpopManager {

    private val service: MvpStarterService = RetrofitProvider.getService()
    /**
     * Holds the subscriptions that loadArtists starts for network fetches.
     */
    private val disposables = CompositeDisposable()
    private var artists = arrayListOf<Artist>()
    private var songs = arrayListOf<SongArtist>()
    private var likedSongs = arrayListOf<SongArtist>()


    /**
     * Filled on the first rank lookup. If remote config returns null, the field stays null and the
     * next lookup asks remote config again.
     */
    private var nameRanks: HashMap<String, Double>? = null
    private var titleRanks: HashMap<String, Double>? = null

    // Entries without a popularity rank sort after all ranked ones
    private fun getArtistRank(artist: String): Int {
        if (nameRanks == null) {
            nameRanks = RemoteConfigHelper.getArtistPopular() ?: return 10000
        }
        // toInt truncates the stored double, so ranks 2.9 and 2.1 both become 2 and compare as
        // equal.
        return nameRanks!![artist]?.toInt() ?: 10000
    }

    private fun getTitleRank(title: String): Int {
        if (titleRanks == null) {
            titleRanks = RemoteConfigHelper.getSongPopular() ?: return 10000
        }
        return titleRanks!![title]?.toInt() ?: 10000
    }

    /**
     * Compares title rank first and artist rank second, with no name tiebreak. For example, title
     * ranks 3 and 3 with artist ranks 1 and 5 give -1, while two unranked songs give 0.
     */
    private fun compareSongsByRank(a: SongArtist, b: SongArtist): Int {
        val tr1 = getTitleRank(a.title)
        val tr2 = getTitleRank(b.title)
        if (tr1 < tr2) return -1
        if (getTitleRank(a.title) > getTitleRank(b.title)) return 1
        if (getArtistRank(a.artist) < getArtistRank(b.artist)) return -1
        if (getArtistRank(a.artist) > getArtistRank(b.artist)) return 1
        return 0
    }

    /**
     * String comparison goes by character code, so uppercase sorts before lowercase ("Zico" before
     * "apink").
     */
    private fun compareSongsByName(a: SongArtist, b: SongArtist): Int {
        if (a.artist < b.artist) return -1
        if (a.artist > b.artist) return 1
        if (a.title < b.title) return -1
        if (a.title > b.title) return 1
        return 0
    }

    private fun compareStrings(a: String, b: String): Int {
        if (a < b) return -1
        if (a > b) return 1
        return 0
    }

    /**
     * Artists with equal rank, including all unranked ones at 10000, fall back to name order.
     */
    private fun compareArtistsByRank(a: Artist, b: Artist): Int {
        if (getArtistRank(a.name) < getArtistRank(b.name)) return -1
        if (getArtistRank(a.name) > getArtistRank(b.name)) return 1
        if (a.name < b.name) return -1
        if (a.name > b.name) return 1
        return 0
    }

    private fun compareArtistsByName(a: Artist, b: Artist): Int {
        if (a.name < b.name) return -1
        if (a.name > b.name) return 1
        return 0
    }

    fun songRankComparator(): Comparator<SongArtist> {
        return Comparator { a, b -> compareSongsByRank(a, b) }
    }

    fun songNameComparator(): Comparator<SongArtist> {
        return Comparator { a, b -> compareSongsByName(a, b) }
    }

    fun stringComparator(): Comparator<String> {
        return Comparator { a, b -> compareStrings(a, b) }
    }

    private fun artistComparator(): Comparator<Artist> {
        return Comparator { a, b -> compareArtistsByRank(a, b) }
    }

    private fun artistNameComparator(): Comparator<Artist> {
        return Comparator { a, b -> compareArtistsByName(a, b) }
    }

    /**
     * The song matching both artist and title is excluded. Up to 3 songs by the same artist go
     * first, followed by the others among the first 30 songs, so the result holds at most 33
     * entries.
     */
    fun getSimilarSongs(artist: String, song: String): List<SongArtist> {
        val list = arrayListOf<SongArtist>()

        val filteredCurrent =
            songs.filter { obj -> obj.artist != artist || obj.title != song }
                .toMutableList()
        val favoriteSongs =
            filteredCurrent.filter { obj -> obj.artist == artist }.toMutableList().take(3)
        // Favourites that fall within the first 30 are removed here and re-added at the front, so
        // they appear once. Example: if 3 same-artist songs sit at positions 40–42, the result is
        // those 3 plus 30 others, 33 in all.
        filteredCurrent.take(30).toMutableList().filter { obj -> !favoriteSongs.contains(obj) }.let {
            list.addAll(it)
        }
        list.addAll(0, favoriteSongs)
        return list

    }

    /**
     * Returns the live list, not a copy, so a reload clears it under the caller.
     */
    fun getSongs(): ArrayList<SongArtist> {
        return songs
    }

    fun isLiked(artist: String, song: String): Boolean {
        if (!RemoteConfigHelper.isKpopPremium()) {
            return false
        }
        // An empty list triggers a refresh, so when the premium list itself is empty, every call
        // reads remote config again.
        if (likedSongs.size == 0) refreshLikedSongs()

        return likedSongs.any {
            it.artist == artist && it.title == song
        }
    }

    fun refreshLikedSongs() {
        likedSongs.clear()
        likedSongs.addAll(RemoteConfigHelper.getKpopPremiumList())
    }

    fun loadArtistsFromCache() {
        val jsonString = PreferencesManager.getString("cached_artists", "")
        // Only a stored non-empty string replaces the current lists; otherwise they are left
        // untouched.
        if (jsonString.isNotEmpty()) {
            val type = object : TypeToken<List<Artist>>() {}.type
            val list = Gson().fromJson<List<Artist>>(jsonString, type)
            Logger.debug("FROM CACHE artists")


            // Clearing comes after parsing, so if Gson throws on bad JSON, the existing lists
            // survive.
            clearLists()
            addArtists(list, false)
        }
    }

    fun clearLists() {
        artists.clear()
        songs.clear()
    }


    /**
     * Priority order: the remote-config artist list wins unless onlyFirebase is set; next, a cache
     * within the resync interval; otherwise, the network.
     */
    fun loadArtists(onlyFirebase: Boolean) {
        if (RemoteConfigHelper.isCachedArtists() && !onlyFirebase) {
            Logger.debug("UPDATE CACHE FB")
            reloadFromStore()
            return
        }
        if (!PreferencesManager.shouldReSync("ts_artists")) {
            loadArtistsFromCache()
            return
        }
        // Results arrive on the main thread, so the shared lists are changed there.
        service.getKpopArtists()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onArtistsLoaded, ::onArtistsError)
            .addTo(disposables)
    }

    private fun onArtistsLoaded(list: List<Artist>) {
        clearLists()

        addArtists(list)
    }

    /**
     * Adding an empty list keeps the current data. Nothing is saved and "ts_artists" stays, so the
     * next load tries the network again.
     */
    private fun onArtistsError(throwable: Throwable) {
        addArtists(listOf(), false)
        Logger.error(throwable)
    }

    private fun addArtists(list: List<Artist>, save: Boolean = true) {
        // Appends rather than replaces, so callers that want fresh data must call clearLists
        // first. Each song is built with false as its third argument.
        artists.addAll(list)

        list.forEach { artist ->
            artist.songs.forEach { song ->
                songs.add(SongArtist(song, artist.name, false))
            }
        }

        // Only artists are sorted here; songs stay in the order artists appeared in the incoming
        // list.
        artists.sortWith(artistComparator())
        // Saving also updates the sync timestamp, so only fresh data resets the resync interval;
        // a cache load or a failed fetch does not save.
        if (save) saveToCache(artists)
    }

    fun getArtists(): ArrayList<Artist> {
        return artists
    }


    /**
     * Works on a copy sorted by name. "new" is inserted at index 0 after "favorite", so the order
     * becomes new, favorite, then all artists.
     */
    fun getArtistsWithSpecials(): ArrayList<Artist> {
        val list = ArrayList<Artist>()
        list.addAll(artists)

        list.sortWith(artistNameComparator())
        val favorite = Artist(
            "favorite",
            PelreriaApplication
                .appContext
                .getString(R.string.favorite_star),
            UserManager.getFavoriteSongs()
        )
        list.add(0, favorite)

        if (RemoteConfigHelper.newSongs.isNotEmpty()) {
            val new = Artist(
                "new",
                PelreriaApplication
                    .appContext
                    .getString(R.string.new_s),
                RemoteConfigHelper.newSongs
            )
            list.add(0, new)
        }

        return list
    }

    /**
     * Goes through the saving path of addArtists, so the remote-config list also overwrites the
     * local cache and its timestamp.
     */
    private fun reloadFromStore() {
        val list = RemoteConfigHelper.artists
        clearLists()
        addArtists(list)
    }


    private fun saveToCache(list: List<Artist>) {
        val json = Gson().toJson(list)
        PreferencesManager.putString("cached_artists", json)
        // This timestamp is what shouldReSync in loadArtists checks.
        PreferencesManager.updateLastSync("ts_artists")
    }

    /**
     * Returns the first match in rank order, or null.
     */
    fun getArtistById(id: String): Artist? {
        return artists.find { it.id == id }
    }

    fun getArtistByName(name: String): Artist? {
        return artists.find { it.name == name }
    }
}
