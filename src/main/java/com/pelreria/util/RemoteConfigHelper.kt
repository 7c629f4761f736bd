/*
 * Exposes app switches, numeric limits and JSON-encoded content lists, most read from Firebase
 * Remote Config on every call, next to a block of hidden-flag getters that return false.
 * initRemoteConfig sets the fetch interval and loads defaults from the remote_config_defaults XML.
 * No method here fetches or activates, so getters see the activated values or those defaults.
 * Firebase gives false, 0 or an empty string for a key found in neither. JSON values are decoded
 * by a new Gson on each call, and a malformed value throws JsonSyntaxException to the caller.
 */
package com.pelreria.util

import com.pelreria.R
import com.pelreria.data.model.Ads
import com.pelreria.data.model.Artist
import com.pelreria.data.model.SongArtist
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson

object RemoteConfigHelper {

    /**
     * None of these twelve Hidden flags consults remote config: each getter is hard-coded to
     * false.
     */
    val isNotificationsHidden: Boolean
        get() = false

    val isBannerHidden: Boolean
        get() = false

    val isOfflineHidden: Boolean
        get() = false

    val isTrialHidden: Boolean
        get() = false

    val isAdsHidden: Boolean
        get() = false

    val isPremiumHidden: Boolean
        get() = false

    val isTutorialHidden: Boolean
        get() = false

    val isSearchHidden: Boolean
        get() = false

    val isRatingHidden: Boolean
        get() = false

    val isDebugHidden: Boolean
        get() = false


    val isShareHidden: Boolean
        get() = false

    val isSyncHidden: Boolean
        get() = false

    /**
     * Call this before reading any key, so that the XML defaults apply instead of Firebase's
     * built-in false, 0 and empty string.
     */
    fun initRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { configureFetchInterval(this) })
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun configureFetchInterval(builder: FirebaseRemoteConfigSettings.Builder) {
        // Firebase serves cached values for any fetch made within 500 seconds of the previous one.
        builder.setMinimumFetchIntervalInSeconds(500)
    }

    /**
     * This and the other boolean getters return false when the key is absent from both the
     * activated config and the defaults.
     */
    fun isDarkModeFree(): Boolean {
        return Firebase.remoteConfig.getBoolean("dark_mode_free")
    }

    fun hasWhatsNew(): Boolean {
        return Firebase.remoteConfig.getBoolean("has_what_new")
    }

    fun isAllKoreanFree(): Boolean {
        return Firebase.remoteConfig.getBoolean("all_korean_free")
    }

    fun hasCongratsAds(): Boolean {
        return Firebase.remoteConfig.getBoolean("congrats_ads")
    }

    fun isCommunityEnabled(): Boolean {
        return Firebase.remoteConfig.getBoolean("community_enable")
    }

    fun isConjugateEnabled(): Boolean {
        return Firebase.remoteConfig.getBoolean("conjugate_enabled")
    }

    fun isAutoUpdate(): Boolean {
        return Firebase.remoteConfig.getBoolean("auto_update")
    }

    fun isCachedArtists(): Boolean {
        return Firebase.remoteConfig.getBoolean("is_cached_artists")
    }

    fun isSetSizeEnabled(): Boolean {
        return Firebase.remoteConfig.getBoolean("set_size_enabled")
    }

    fun hasAffiliateAds(): Boolean {
        return Firebase.remoteConfig.getBoolean("has_affiliate_ads")
    }

    fun isImagesEnabled(): Boolean {
        return Firebase.remoteConfig.getBoolean("images_enabled")
    }

    fun isAdsScreenEnabled(): Boolean {
        return Firebase.remoteConfig.getBoolean("ads_screen")
    }

    fun hasLyrics(): Boolean {
        return Firebase.remoteConfig.getBoolean("has_lyrics")
    }

    fun hasLyricsFeature(): Boolean {
        return Firebase.remoteConfig.getBoolean("has_lyrics_feature")
    }

    fun hasSongsSuggestion(): Boolean {
        return Firebase.remoteConfig.getBoolean("has_songs_suggestion")
    }

    fun isValidCoupon(code: String): Boolean {
        val remoteConfig = Firebase.remoteConfig
        val codes = remoteConfig.getString("coupon_codes")
        // Gson returns null for an empty string, giving an empty list. A JSON number is read as a
        // Double, so 42 in the array is compared as "42.0" and never matches the code "42", while
        // the JSON string "42" does.
        val validCodesList = Gson().fromJson(codes, List::class.java) ?: emptyList<String>()
        return validCodesList.mapNotNull { it?.toString() }.contains(code)
    }

    fun isCriticalUpdate(currentVersion: String): Boolean {
        val remoteConfig = Firebase.remoteConfig
        val codes = remoteConfig.getString("critical_update")
        // Decoding matches isValidCoupon: with ["2.3.1","2.4.0"], currentVersion "2.3.1" is
        // critical and "2.3" is not, since only exact string equality counts.
        val updateVersionsList = Gson().fromJson(codes, List::class.java) ?: emptyList<String>()
        return updateVersionsList.mapNotNull { it?.toString() }.contains(currentVersion)
    }

    fun isKpopPremium(): Boolean {
        return Firebase.remoteConfig.getBoolean("kpop_premium")
    }

    fun getKpopPremiumList(): List<SongArtist> {
        val remoteConfig = Firebase.remoteConfig
        val codes = remoteConfig.getString("kpop_premium_list")
        if (codes.isEmpty()) return emptyList()
        // Each element is mapped onto SongArtist's fields; JSON fields it lacks are ignored, and
        // fields missing from the JSON stay null or zero.
        return Gson().fromJson(codes, Array<SongArtist>::class.java)?.toList() ?: emptyList()
    }

    fun hasKpopAds(): Boolean {
        return Firebase.remoteConfig.getBoolean("kpop_ads")
    }

    private fun getKeySize(key: String): Long {
        // getLong gives 0 when the key is absent from both the activated config and the defaults,
        // so each limit and version below reads 0 then.
        return Firebase.remoteConfig.getLong(key)
    }

    fun getGloballyBlockedCards(): List<String> {
        val remoteConfig = Firebase.remoteConfig
        val cardsList = remoteConfig.getString("globally_blocked_cards")
        // No empty check comes first here; Gson's null result for an empty string takes the early
        // return to an empty list.
        val cardsListJSON = Gson().fromJson(cardsList, List::class.java) ?: return emptyList()
        return cardsListJSON.mapNotNull { it?.toString() }
    }

    fun getAffiliateAds(): List<Ads> {
        val remoteConfig = Firebase.remoteConfig
        val ads = remoteConfig.getString("affiliate_ads")
        if (ads.isEmpty()) return emptyList()
        // Same decoding as getKpopPremiumList, with each element mapped onto Ads.
        return Gson().fromJson(ads, Array<Ads>::class.java)?.toList() ?: emptyList()
    }

    fun getAvoMp3Url(): String {
        return Firebase.remoteConfig.getString("avo_mp3_url")
    }

    fun getNumberOfUsers(): String {
        return Firebase.remoteConfig.getString("number_users")
    }

    fun getGrammarLimit(): Long {
        return getKeySize("grammar_limit")
    }

    fun getDialogsLimit(): Long {
        return getKeySize("dialogs_limit")
    }

    fun getWordDatabaseVersion(lang: String): Long {
        // The key embeds the language, so "fr" reads word_database_version_fr.
        return getKeySize("word_database_version_$lang")
    }

    fun getArtistPopular(): HashMap<String, Double>? {
        val artistPopular = Firebase.remoteConfig.getString("artist_popular")
        // Null when the string is empty. The ranks are JSON numbers, which Gson reads as Double.
        return Gson().fromJson(artistPopular, HashMap::class.java) as HashMap<String, Double>?
    }

    fun getSongPopular(): HashMap<String, Double>? {
        val songPopular = Firebase.remoteConfig.getString("song_popular")
        // The cast is unchecked per entry, so a non-numeric value fails only when that entry is
        // read as a Double.
        return Gson().fromJson(songPopular, HashMap::class.java) as HashMap<String, Double>?
    }

    fun getImagesLimit(): Long {
        return getKeySize("images_limit")
    }

    fun isHomeBannerSeason(): Boolean {
        return Firebase.remoteConfig.getBoolean("home_banner_season")
    }

    val newSongs: List<String>
        get() {
            val remoteConfig = Firebase.remoteConfig
            val newSongs = remoteConfig.getString("new_songs_v2")
            if (newSongs.isEmpty()) return emptyList()
            val newSongsMap: HashMap<String, String> =
                Gson().fromJson(newSongs, HashMap::class.java) as HashMap<String, String>
            return ArrayList(newSongsMap.keys)
        }

    val artists: List<Artist>
        get() {
            val remoteConfig = Firebase.remoteConfig
            val artists = remoteConfig.getString("artists")
            if (artists.isEmpty()) return emptyList()
            return Gson().fromJson(artists, Array<Artist>::class.java)?.toList() ?: emptyList()
        }

    fun getArtistImage(artist: String): String? {
        val remoteConfig = Firebase.remoteConfig
        val artists = remoteConfig.getString("artist_images")
        if (artists.isEmpty()) return null
        val map: HashMap<String, String> =
            Gson().fromJson(artists, HashMap::class.java) as HashMap<String, String>
        // Null both when the key is empty and when the artist has no entry.
        return map[artist]
    }

    fun getSongImage(artist: String, song: String): String? {
        val remoteConfig = Firebase.remoteConfig
        val artists = remoteConfig.getString("song_images")
        if (artists.isEmpty()) return null
        val map: HashMap<String, String> =
            Gson().fromJson(artists, HashMap::class.java) as HashMap<String, String>
        // Entries are keyed by artist and song joined by a slash, so artist "A" with song "B"
        // looks up "A/B".
        val key = "$artist/$song"
        return map[key]
    }

    fun getSongImageUrl(): String {
        return Firebase.remoteConfig.getString("song_image_url")
    }

    val surveyLink: String
        get() = Firebase.remoteConfig.getString("survey_link")
    val cdnUrl: String
        get() = Firebase.remoteConfig.getString("cdn")
    val hasActiveSurvey: Boolean
        get() = Firebase.remoteConfig.getBoolean("has_active_survey")
}
