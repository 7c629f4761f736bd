/*
 * Keeps the signed-in or guest user in one process-wide object and ties together its local
 * database row, shared preferences and server sync. Sign-in posts a new user to the sync service
 * and stores the server's reply locally, and setGlobalUser then loads filters, review settings,
 * blocked ids and the word-id-to-level map. Most setters change a field on the in-memory user and
 * call updateUserDB, which writes the row on a background coroutine without waiting. A full sync
 * sends per-section timestamps, pushes the sections the server asks for and applies the sections
 * it returns. Daily counters and the streak are derived from the day of the year.
 */
package com.pelreria.data.manager

import app.congrats.UserSyncCallback
import app.decks.AdvancedDeckSet
import app.decks.CommunityCategory
import data.sync.RetrofitProvider
import data.sync.UserSyncRepository
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.db.MatchingDatabase
import com.pelreria.data.db.SnapshotDatabase
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.BaseEntity
import com.pelreria.data.entity.MatchingEntity
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.entity.UserEntityResponse
import com.pelreria.data.entity.UserTSQuery
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersStrategy
import com.pelreria.data.model.WordLevel
import com.pelreria.features.login.LoginActivity
import com.pelreria.util.FilterUtils
import com.pelreria.util.LanguageUtils
import com.pelreria.util.NotificationScheduler
import com.pelreria.util.ProgressStats
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ReviewWords
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import android.net.Uri
import android.widget.Toast
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object UserManager {
    /**
     * Starts with an empty id, so userIsNotEmpty and isLogged are false until setGlobalUser or a
     * database write replaces it.
     */
    var user: UserEntity = UserEntity("", "anonymous", "anonymous@guest.example")
    /**
     * Every Rx subscription made here is added to this one container.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Browsing filters and review filters are kept apart; both are loaded from preferences in
     * setGlobalUser.
     */
    private var filters = Filters()
    private var filtersReview = Filters()

    /**
     * Review size, games and priority flag mirror the preference keys written by saveFiltersReview
     * and read back in setGlobalUser.
     */
    private var sizeReview = 0
    private var games: List<Int> = listOf()

    private var byPriority: Boolean = false
    /**
     * Sent with each partial progress post made by updatePartialCosmos.
     */
    private var tokenFCM: String = ""

    /**
     * Merged set of the user's own blocked ids and the remote-config global list, rebuilt by
     * syncBlocked.
     */
    private var blocked: MutableSet<String> = mutableSetOf()

    /**
     * Registers each full community category from the server reply, converts the reply to an
     * entity and hands it to the entity overload. Setting dirty_lvl makes the next
     * initializeIdToLevelMap look for word ids missing from the word database.
     */
    private fun createUser(userToInsert: UserEntityResponse, callback: LoginActivity?) {
        userToInsert.fullCategories?.let { fullCategories ->
            for (category in fullCategories) {
                val converted = CommunityCategory.fromCommunityCat(category)
                UserSyncRepository.addCategory(converted)
            }
        }
        val convertedUser = UserEntityResponse.toUser(userToInsert)
        Logger.debug("createUser: convertedUser ${convertedUser.name} name ${convertedUser.lvl.size}")

        PreferencesManager.putBoolean2("dirty_lvl", true)
        // The named argument type picks the UserEntity overload, not this one.
        createUser(userToInsert = convertedUser, callback = callback)
    }

    /**
     * Writes on the IO dispatcher, then notifies the login screen on the main thread; guest
     * creation passes a null callback, so nothing is notified.
     */
    private fun createUser(userToInsert: UserEntity, callback: LoginActivity?) {
        GlobalScope.launch(context = Dispatchers.IO) {
            insertOrUpdateUserDBDirect(userTemp = userToInsert, isFirstInsert = true)
            withContext(Dispatchers.Main) {
                callback?.onUserCreated()
            }
        }
    }

    /**
     * The user must be assigned first, because syncBlocked reads user.blocked and
     * initializeIdToLevelMap reads user.lvl. The last step can start a server fetch of missing
     * words.
     */
    fun setGlobalUser(userTemp: UserEntity) {
        user = userTemp

        filters = FilterUtils.loadFilters()
        syncBlocked()

        filtersReview = FilterUtils.loadReviewFilters()
        sizeReview = PreferencesManager.getInt(key = "size_review", default = 0)
        games = loadGamesFromPreferences()
        byPriority = PreferencesManager.getBoolean(key = "priority_review", false)
        initializeIdToLevelMap()
    }

    fun updateUserDB() {
        insertOrUpdateUserDB(userTemp = user)
    }

    /**
     * Replaces the in-memory user before writing. The insert replaces the stored row with the same
     * id, so first and later writes take the same path.
     */
    internal suspend fun insertOrUpdateUserDBDirect(userTemp: UserEntity, isFirstInsert: Boolean = false) {
        user = userTemp

        withContext(Dispatchers.IO) {
            // store the current user locally
            val userDao = UserDatabase.getDatabase().userDao()
            userDao.insert(user)
        }
    }

    /**
     * Fire-and-forget: callers return before the write. userTemp is the live user object, so field
     * changes made before the coroutine runs are written as well.
     */
    private fun insertOrUpdateUserDB(userTemp: UserEntity) {
        userTemp.run {
            "insertOrUpdateUserDB $name $streak $nextStreak".dlog()
        }

        GlobalScope.launch(context = Dispatchers.IO) {
            insertOrUpdateUserCoroutine(entity = userTemp)
        }
    }

    /**
     * A failure reading the global list is ignored, leaving only the user's own blocked ids.
     */
    private fun syncBlocked() {
        blocked.clear()
        user.blocked?.let { blocked.addAll(it) }
        try {
            blocked.addAll(RemoteConfigHelper.getGloballyBlockedCards())
        } catch (e: Exception) {
        }
    }

    /**
     * Compares the base fields one by one and returns false at the first difference.
     */
    internal fun sameBase(oldUser: UserEntity, user: UserEntity): Boolean {
        if (oldUser.id != user.id) return false
        if (oldUser.email != user.email) return false
        if (oldUser.name != user.name) return false
        if (oldUser.premium != user.premium) return false
        if (oldUser.photoUri != user.photoUri) return false
        if (oldUser.level != user.level) return false
        if (oldUser.streak != user.streak) return false
        if (oldUser.longStreak != user.longStreak) return false
        if (oldUser.nextStreak != user.nextStreak) return false
        if (oldUser.reviewCount != user.reviewCount) return false
        if (oldUser.swipeCount != user.swipeCount) return false
        if (oldUser.newCount != user.newCount) return false
        if (oldUser.pointsDay != user.pointsDay) return false
        return true
    }

    /**
     * Two null lists count as equal and one null list as different; otherwise order matters, so
     * [a, b] and [b, a] are not the same.
     */
    internal fun sameCategories(oldUser: UserEntity, user: UserEntity): Boolean {
        if (oldUser.categories == null && user.categories == null) return true
        if (oldUser.categories == null || user.categories == null) return false
        if (oldUser.categories!!.size != user.categories!!.size) return false
        for (i in 0 until oldUser.categories!!.size) {
            if (oldUser.categories!![i] != user.categories!![i]) return false
        }
        return true
    }

    /**
     * Same null and order rules as sameCategories, applied to blocked ids.
     */
    internal fun sameBlocked(oldUser: UserEntity, user: UserEntity): Boolean {
        if (oldUser.blocked == null && user.blocked == null) return true
        if (oldUser.blocked == null || user.blocked == null) return false
        if (oldUser.blocked!!.size != user.blocked!!.size) return false
        for (i in 0 until oldUser.blocked!!.size) {
            if (oldUser.blocked!![i] != user.blocked!![i]) return false
        }
        return true
    }

    /**
     * Same null and order rules as sameCategories, applied to favorites.
     */
    internal fun sameFavorites(oldUser: UserEntity, user: UserEntity): Boolean {
        if (oldUser.favorites == null && user.favorites == null) return true
        if (oldUser.favorites == null || user.favorites == null) return false
        if (oldUser.favorites!!.size != user.favorites!!.size) return false
        for (i in 0 until oldUser.favorites!!.size) {
            if (oldUser.favorites!![i] != user.favorites!![i]) return false
        }
        return true
    }

    /**
     * Only word ids at the same positions are compared, so levels holding the same ids with
     * different progress still count as equal.
     */
    internal fun sameLvl(oldUser: UserEntity, user: UserEntity): Boolean {
        if (oldUser.lvl.size != user.lvl.size) return false
        for (i in 0 until oldUser.lvl.size) {
            if (oldUser.lvl[i].size != user.lvl[i].size) return false
            for (j in 0 until oldUser.lvl[i].size) {
                if (oldUser.lvl[i][j].id != user.lvl[i][j].id) return false
            }
        }
        return true
    }

    fun isSyncedUser(): Boolean {
        return isLogged()
    }

    /**
     * Builds a reply holding only the sections the server flagged as needed. Lists are copied into
     * new ArrayLists, so the request keeps a snapshot even if the user changes before it is sent.
     */
    private fun updatePartialCosmos(it: UserEntityResponse) {
        val needBase = it.needBase
        val needCategories = it.needCategories
        val needFavorites = it.needFavorites
        val needBlocked = it.needBlocked
        val needLvl = it.needLvl

        val base = if (needBase) BaseEntity.from(user) else null

        val categories = if (needCategories && user.categories != null) ArrayList(user.categories!!) else null

        val favorites = if (needFavorites && user.favorites != null) ArrayList(user.favorites!!) else null

        val blocked = if (needBlocked && user.blocked != null) ArrayList(user.blocked!!) else null

        // Expects user.lvl to hold at least four level lists.
        val lvl = if (needLvl) {
            ArrayList<ArrayList<WordLevel>>().apply {
                add(ArrayList(user.lvl[0]))
                add(ArrayList(user.lvl[1]))
                add(ArrayList(user.lvl[2]))
                add(ArrayList(user.lvl[3]))
            }
        } else null

        // The timestamps come from preferences, not from the user entity.
        val userTS = getUserTsFromUser(user)

        val u = UserEntityResponse(
            id = user.id,
            needLvl = needLvl,
            lvl = lvl,
            needBase = needBase,
            base = base,
            needCategories = needCategories,
            categories = categories,
            fullCategories = null,
            needFavorites = needFavorites,
            favorites = favorites,
            needBlocked = needBlocked,
            blocked = blocked,
            ts_base = userTS.ts_base,
            ts_blocked = userTS.ts_blocked,
            ts_lvl = userTS.ts_lvl,
            ts_favorites = userTS.ts_favorites,
            ts_categories = userTS.ts_categories,
            fcm = tokenFCM,
        )
        val lang = LanguageUtils.currentLanguage()
        val subscription = UserSyncRepository.postUserPartialProgress(user = u, lang = lang)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                "UPDATE updatePartialCosmos 111".dlog()
                // Pending preferences are flushed only after a successful post; a failure is only
                // logged.
                PreferencesManager.flushPending()
            }, {
                Logger.error(it)
            })
        subscription.addTo(compositeDisposable)
    }

    /**
     * Email falls back to mail and then to an empty string; name falls back to username and then
     * to the email. The server's reply, not u, becomes the stored user through createUser.
     */
    fun createUserViaFirebase(user: FirebaseUser, callback: LoginActivity, mail: String?, username: String? = null, currentUser: UserEntity? = null) {
        val email = if (user.email != null) user.email!! else mail ?: ""
        val name = if (user.displayName != null) user.displayName!! else username ?: email
        "createUserViaFirebase:2 $email name $username".dlog()
        // Only requests a higher-resolution photo link when the account has a photo.
        val photoUri = if (user.photoUrl != null) getHiresURL(user, user.photoUrl?.toString()) else null
        val uid = user.uid
        val parsedLevels = arrayListOf<ArrayList<WordLevel>>().apply {
            add(arrayListOf())
            add(arrayListOf())
            add(arrayListOf())
            add(arrayListOf())
        }
        var u = UserEntity(
            id = uid,
            name = name,
            email = email,
            lvl = parsedLevels,
            photoUri = photoUri,
            premium = false,
        )
        var userTs = UserTSQuery(userId = uid)

        // With a current user, its levels are kept and the stored timestamps are sent; without
        // one, the query has only the user id.
        if (currentUser != null) {
            u = UserEntity(
                id = uid,
                name = name,
                email = email,
                lvl = currentUser.lvl,
                photoUri = photoUri,
                premium = false,
            )
            userTs = getUserTsFromUser(user = u)
        }
        val lang = LanguageUtils.currentLanguage()
        val subscription = UserSyncRepository.postUserPartialProgressWithResult(user = UserEntityResponse.from(userToInsert = u, userTSQuery = userTs), lang = lang)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userReceived ->
                "createUserViaFirebase: userReceived ${userReceived.base} lvl ${userReceived.lvl!!.size}".dlog()
                createUser(userToInsert = userReceived, callback = callback)
            }, {
                Logger.error(it)
                // The login screen is told of the failure so it can react; nothing is stored.
                callback.onUserCreationFailed()
            })
        subscription.addTo(compositeDisposable)
    }

    /**
     * The first provider whose id matches decides: Google links have their size token swapped,
     * Facebook links get a size query parameter, and any other provider keeps the link as is. A
     * null link gives an empty string.
     */
    private fun getHiresURL(user: FirebaseUser, photoURL: String?): String? {
        if (photoURL == null) return ""
        for (userInfo in user.providerData) {
            if (userInfo.providerId.contains("google")) {
                return photoURL.replace("s96-c", "s400-c")
            }
            if (userInfo.providerId.contains("facebook")) {
                return "$photoURL?type=large"
            }
        }
        return photoURL
    }

    fun userIsNotEmpty(): Boolean {
        return user.id.isNotEmpty()
    }

    /**
     * Guest users from createEmptyUser have a non-empty id but a guest-domain email, so they are
     * not empty yet not logged.
     */
    fun isLogged(): Boolean {
        return userIsNotEmpty() && !user.email.contains("@guest.example")
    }

    /**
     * Returns the first entity with a non-empty id, or null for an empty list or one where all ids
     * are empty.
     */
    fun findUser(users: List<UserEntity>): UserEntity? {
        for (entity in users) {
            if (entity.id.isNotEmpty()) {
                return entity
            }
        }
        return null
    }

    /**
     * The date is read when the call is made, but user is read later on the IO thread.
     * Calendar.MONTH is zero-based, so January is stored as 0.
     */
    internal fun updateSnapshotPoints() {
        val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

        val subscription = Observable.just(SnapshotDatabase.getDatabase())
            .subscribeOn(Schedulers.io())
            .subscribe { db ->
                if (user.lvl.size != 0) {
                    db.snapshotDao().insert(SnapshotDatabase.createSnapshot(user = user, day = day, month = month, year = year))
                }
            }
        subscription.addTo(compositeDisposable)
    }

    /**
     * A user who is not logged only gets an optional toast and the finish callback. Otherwise the
     * stored timestamps go to the server, whose reply flags sections to push back and carries
     * newer sections to apply. The callback runs after the local save or on error.
     */
    fun fullUserSyncLoggedUser(displayToast: Boolean, callback: UserSyncCallback?) {
        "fullUserSyncLoggedUser".dlog()
        // The application object is the context for toasts and strings.
        with(PelreriaApplication.initSlow()) {
            if (!isLogged()) {
                "error: sync no account".dlog()
                if (displayToast) Toast.makeText(this, getString(R.string.toast_error_sync_not_logged), Toast.LENGTH_SHORT).show()
                callback?.onSyncFinished()
                return
            }
            "fullUserSync".dlog()
            val userTS = getUserTsFromUser(UserManager.user)
            val lang = LanguageUtils.currentLanguage()
            val subscription = UserSyncRepository.syncUserPartialProgress(user = userTS, lang = lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    PreferencesManager.flushPending()
                    // Pushes only when at least one section is flagged as needed.
                    if (it.needBlocked || it.needBase || it.needCategories || it.needLvl || it.needFavorites) {
                        updatePartialCosmos(it)
                    }
                    "CosmosDB was updated".info()
                    if (displayToast) Toast.makeText(this, getString(R.string.toast_sync_success), Toast.LENGTH_SHORT).show()
                    // Applied after the push has been started, so the push reads the user before
                    // the reply's sections overwrite it.
                    updatePartialLocal(it, callback)
                }, {
                    Logger.error(it)
                    if (displayToast) Toast.makeText(this, getString(R.string.toast_error_sync), Toast.LENGTH_SHORT).show()
                    callback?.onSyncFinished()
                })
            subscription.addTo(compositeDisposable)
        }
    }

    /**
     * Each non-null section replaces the matching user fields and saves its timestamp; a section's
     * timestamp is saved only when the section itself is present. Null premium becomes false and
     * null level becomes an empty string. The user is then saved and the callback runs on the main
     * thread.
     */
    private fun updatePartialLocal(it: UserEntityResponse, callback: UserSyncCallback?) {
        "updatePartialLocal".dlog()
        it.base?.let { base ->
            base.dlog("updatePartialLocal + ")
            user.name = base.name
            user.premium = base.premium ?: false
            user.photoUri = base.photoUri
            user.level = base.level ?: ""
            user.streak = base.streak
            user.longStreak = base.longStreak
            user.nextStreak = base.nextStreak
            user.reviewCount = base.reviewCount
            user.swipeCount = base.swipeCount
            user.newCount = base.newCount
            user.pointsDay = base.pointsDay
            it.ts_base?.let { ts ->
                PreferencesManager.putLong2("ts_base", ts)
            }
        }
        it.blocked?.let { blockedIds ->
            user.blocked = blockedIds
            it.ts_blocked?.let { ts ->
                PreferencesManager.putLong2("ts_blocked", ts)
            }
        }
        it.categories?.let { categoryIds ->
            user.categories = categoryIds
            it.ts_categories?.let { ts ->
                PreferencesManager.putLong2("ts_categories", ts)
            }

            it.fullCategories?.let { categories ->
                for (category in categories) {
                    val converted = CommunityCategory.fromCommunityCat(category)
                    UserSyncRepository.addCategory(converted)
                }
            }
        }
        it.favorites?.let { favoriteSongs ->
            user.favorites = favoriteSongs
            it.ts_favorites?.let { ts ->
                PreferencesManager.putLong2("ts_favorites", ts)
            }
        }
        // Takes the first four lists and marks dirty_lvl, so word ids now missing locally are
        // fetched later.
        it.lvl?.let { levels ->
            PreferencesManager.putBoolean2("dirty_lvl", true)
            val parsedLevels = arrayListOf<ArrayList<WordLevel>>().apply {
                add(ArrayList(levels[0]))
                add(ArrayList(levels[1]))
                add(ArrayList(levels[2]))
                add(ArrayList(levels[3]))
            }
            user.lvl = parsedLevels
            it.ts_lvl?.let { ts ->
                PreferencesManager.putLong2("ts_lvl", ts)
            }
        }
        GlobalScope.launch(context = Dispatchers.IO) {
            insertOrUpdateUserDBDirect(userTemp = user)
            withContext(Dispatchers.Main) {
                callback?.onSyncFinished()
            }
        }
    }

    fun getUserId() = user.id
    /**
     * A null photo leaves the user unchanged and writes nothing.
     */
    fun setPhoto(photo: Uri?) {
        photo ?: return
        user.photoUri = photo.toString()
        "UPDATE PHOTO ADD".dlog()
        updateUserDB()
    }

    fun getFilters() = filters
    /**
     * The in-memory filters change at once; the JSON is written to preferences on the IO
     * dispatcher.
     */
    fun saveFilters(filters: Filters) {
        this.filters = filters
        GlobalScope.launch(context = Dispatchers.IO) {
            PreferencesManager.putString2(key = "filters", value = Gson().toJson(filters))
        }
    }

    fun getReviewFilters(): Filters {
        return filtersReview
    }

    fun getReviewGames(): List<Int> {
        return games
    }

    fun getReviewSize(): Int {
        return sizeReview
    }

    fun getByPriority(): Boolean {
        return byPriority
    }

    /**
     * The keys written here are the ones setGlobalUser reads back.
     */
    fun saveFiltersReview(games: List<Int>, size: Int, byPriority: Boolean, filtersReview: Filters) {
        this.filtersReview = filtersReview
        this.sizeReview = size
        this.byPriority = byPriority
        this.games = games

        val filtersString = Gson().toJson(filtersReview)
        val gamesString = Gson().toJson(games)

        PreferencesManager.putString2(key = "filters_review", value = filtersString)
        PreferencesManager.putInt2(key = "size_review", value = size)
        PreferencesManager.putString2(key = "game_review", value = gamesString)
        PreferencesManager.putBoolean2(key = "priority_review", value = byPriority)
    }

    /**
     * The default "{}" means nothing is stored and gives an empty list.
     */
    private fun loadBlockedLegacy(): ArrayList<String> {
        val json = PreferencesManager.getString(key = "blocked", default = "{}")
        val blocked: ArrayList<String>? = if (json == "{}") {
            arrayListOf()
        } else {
            val array = object : com.google.gson.reflect.TypeToken<ArrayList<String>>() {}.type
            if (array != null) Gson().fromJson(json, array) else arrayListOf()
        }
        return blocked!!
    }

    /**
     * "{}" means no saved games; any other value is parsed as a JSON list of ints.
     */
    private fun loadGamesFromPreferences(): List<Int> {
        val json = PreferencesManager.getString(key = "game_review", default = "{}")
        return if (json == "{}") listOf() else {
            val type = object : com.google.gson.reflect.TypeToken<List<Int>>() {}.type
            Gson().fromJson<List<Int>>(json, type)!!
        }
    }

    /**
     * Favorites are stored as "artist/song" strings.
     */
    fun isFavorite(artist: String, song: String): Boolean {
        return user.favorites?.contains("$artist/$song") ?: false
    }

    /**
     * With no favorites list, an empty one is created and saved without removing anything.
     */
    fun removeFavorite(artist: String, song: String) {
        if (user.favorites == null) {
            user.favorites = arrayListOf()
            "UPDATE FAVORITES REMOVE".dlog()
            updateUserDB()
        } else {
            user.favorites?.remove("$artist/$song")
            "UPDATE FAVORITES REMOVE2".dlog()
            updateUserDB()
        }
    }

    fun addFavorite(artist: String, song: String) {
        if (user.favorites == null) {
            user.favorites = arrayListOf()
        }
        user.favorites?.add("$artist/$song")

        "UPDATE FAVORITES ADD".dlog()
        updateUserDB()
    }

    /**
     * Creates and saves an empty list when there is none, and returns the live list, so callers
     * who change it change the user directly.
     */
    fun getFavoriteSongs(): ArrayList<String> {
        if (user.favorites == null) {
            user.favorites = arrayListOf()
            "UPDATE FAVORITES".dlog()
            updateUserDB()
        }
        return user.favorites!!
    }

    /**
     * Maps each word id to the index of the level list holding it. If an id sits in two lists, the
     * higher index wins, because later writes replace earlier ones: an id in lists 1 and 3 maps to
     * 3.
     */
    private val idToLevelMap = ConcurrentHashMap<String, Int>()

    /**
     * Returns the live map, not a copy.
     */
    fun getIdToLevelMap() = idToLevelMap
    internal fun initializeIdToLevelMap() {
        idToLevelMap.clear()
        "initializeIdToLevelMap 1".dlog()
        user.lvl.forEachIndexed { index, words ->
            words.forEach { word ->
                idToLevelMap[word.id] = index
            }
        }
        "initializeIdToLevelMap 2".dlog()
        // A missing flag counts as dirty, so the fetch runs.
        val dirty = PreferencesManager.getBoolean(key = "dirty_lvl", default = true)
        if (dirty) {
            syncMissingWordsWithServer()
        }
    }

    /**
     * Ids already in the word database and ids on the preference block list are removed, and only
     * the first chunk of the rest is requested. dirty_lvl stays true when more than 999 are
     * missing, so a later initializeIdToLevelMap asks for more: with 2500 missing, 999 are
     * requested and the flag stays true.
     */
    private fun syncMissingWordsWithServer() {
        val allIds = idToLevelMap.keys.toList()
        val subscription = WordDatabase.getDatabase().wordDao().findExistingIds(allIds)
            .subscribeOn(Schedulers.io())
            .subscribe({ dbIds ->
                val blackList = PreferencesManager.getMissingIdBlockList().toSet()
                val allIdsSet = allIds.toSet()
                val dbIdsSet = dbIds.toSet()
                val missingIds = allIdsSet.minus(dbIdsSet).minus(blackList)

                if (missingIds.isEmpty()) {
                    return@subscribe
                } else {
                    // Ids are cut in chunks of up to 999; one request takes the first chunk.
                    val missingIdsChunks = missingIds.chunked(size = 999).toList()
                    val lang = LanguageUtils.currentLanguage()
                    "Missing IDs1: ${missingIds.size}".dlog()
                    val hasMoreToFetch = missingIds.size > 999

                    val entities = ArrayList<WordEntity>()
                    RetrofitProvider.getService().postAllMissing(lang = lang, ids = missingIdsChunks.first())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            PreferencesManager.putBoolean2("dirty_lvl", hasMoreToFetch)
                            "Fetched missing words from server ${response.words.size}".dlog()
                            if (response.words.isEmpty()) {
                                "No missing words".dlog()
                            } else {
                                response.words.forEach {
                                    // Words with an empty id are not stored.
                                    if (it.id.isNotEmpty()) {
                                        entities.add(it)
                                    }
                                }
                                WordDatabase.getDatabase().apply {
                                    // Inserts only while the database is open; a failed insert is
                                    // logged and skipped.
                                    if (isOpen) {
                                        try {
                                            wordDao().insertWords(entities)
                                        } catch (e: Exception) {
                                            "could not insert".dlog()
                                        }
                                    }
                                }

                                val matchingEntities = ArrayList<MatchingEntity>()

                                // Matchings follow the same empty-id and open-database rules as
                                // words.
                                response.matchings.forEach {
                                    if (it.id.isNotEmpty()) {
                                        matchingEntities.add(it)
                                    }
                                }
                                MatchingDatabase.getDatabase().apply {
                                    if (isOpen) {
                                        try {
                                            matchingDao().insert(matchingEntities)
                                        } catch (e: Exception) {
                                            "could not insert".dlog()
                                        }
                                    }
                                }
                            }
                        }, {
                            "Error fetching missing words from server: $it".dlog()
                        })
                        .addTo(compositeDisposable)
                }
            }, {
                "Error syncWordsWithServer $it".dlog()
            })
        compositeDisposable.add(subscription)
    }

    fun setTokenFCM(token: String) {
        tokenFCM = token
        "UPDATE TOKEN FCM".dlog()
    }

    fun getTokenFCM(): String {
        return tokenFCM
    }

    /**
     * A null value starts the streak fields through initStreak and returns 0 for this call.
     */
    private fun getNextStreak(): Int {
        user.nextStreak ?: run {
            initStreak()
            return 0
        }
        return user.nextStreak!!
    }

    /**
     * Same as getNextStreak, for the current streak.
     */
    private fun getSimpleStreak(): Int {
        user.streak ?: run {
            initStreak()
            return 0
        }
        return user.streak!!
    }

    /**
     * Always resets the streak to 0, but sets longStreak and nextStreak only when they are null.
     * nextStreak becomes tomorrow's day of the year: on day 100 it is 101. Then saves.
     */
    private fun initStreak() {
        user.streak = 0
        if (user.longStreak == null) {
            user.longStreak = 0
        }
        if (user.nextStreak == null) {
            val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
            val day: Int = calendar.get(Calendar.DAY_OF_YEAR) + 1
            user.nextStreak = day
        }
        "UPDATE INIT STREAK".dlog()
        updateUserDB()
    }

    /**
     * Runs after each daily increment. The goal comes from a preference string defaulting to
     * "400"; a non-numeric value makes toInt throw.
     */
    private fun saveStreak() {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val simpleToday = calendar[Calendar.DAY_OF_YEAR]
        val pointGOAL = PreferencesManager.getString(key = "point_goal", default = "400").toInt()
        val pointsToday = ProgressStats.INSTANCE.computeCurrentPoints()
        val streak = getSimpleStreak()
        val nextStreak = getNextStreak()
        var newStreak = 1

        // Meeting the goal moves the streak forward according to where nextStreak stands relative
        // to today.
        if (pointsToday >= pointGOAL) {
            var longStreak = getLongStreak()
            if (streak > longStreak) {
                longStreak = streak
            }
            "Streak = $streak".info()
            "nextStreak = $nextStreak".info()
            // The expected day has come: with streak 3 and nextStreak 100 on day 100, streak
            // becomes 4 and nextStreak 101.
            if (nextStreak == simpleToday) {
                newStreak = streak + 1
                user.streak = newStreak
                user.nextStreak = simpleToday + 1
                "UPDATE SAVE STREAK".dlog()
                updateUserDB()
            } else if (nextStreak == simpleToday + 1) {
                // today was already counted
            } else if (nextStreak == -888) {
                newStreak = streak + 1
                user.streak = newStreak
                user.nextStreak = simpleToday + 1
                "UPDATE STREAK FORCE UPDATE".dlog()
                updateUserDB()
            } else if (nextStreak > 365 && simpleToday == 1) {
                newStreak = streak + 1
                user.streak = newStreak
                user.nextStreak = simpleToday + 1
                "UPDATE STREAK 2".dlog()
                updateUserDB()
            } else {
                user.streak = 1
                user.nextStreak = simpleToday + 1
                "UPDATE STREAK 3".dlog()
                updateUserDB()
            }

            // longStreak was raised to the old streak above only in a local variable; only
            // newStreak is saved here.
            if (newStreak > longStreak) {
                user.longStreak = newStreak
                "UPDATE STREAK 4".dlog()
                updateUserDB()
            }
        } else {
            // Without the goal, the streak drops to 0 only once the expected day has passed:
            // nextStreak 100 on day 102 resets it, but nextStreak 101 on day 101 leaves it, since
            // today can still reach the goal.
            if (streak > 0 && nextStreak < simpleToday && nextStreak != -888) {
                user.streak = 0
            } else if (streak > 0 && nextStreak == -888) {
                user.streak = streak
                user.nextStreak = simpleToday + 1
            }
            "UPDATE STREAK 5".dlog()
            updateUserDB()
        }
    }

    /**
     * When the current streak is higher, longStreak is raised in memory only; it is saved by a
     * later write.
     */
    fun getLongStreak(): Int {
        val streak = getSimpleStreak()
        if (user.longStreak == null) {
            initStreak()
            return 0
        } else if (streak > user.longStreak!!) {
            user.longStreak = streak
            return streak
        }
        return user.longStreak!!
    }

    fun getStreak(): Int {
        "UPDATE getStreak ${getSimpleStreak()}".dlog()
        return getSimpleStreak()
    }

    /**
     * The first call on a new day resets all three counters, saves, and returns 0 for any key.
     * Unknown keys return 0.
     */
    fun getCurrentDaily(key: String): Int {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val simpleToday = calendar[Calendar.DAY_OF_YEAR]
        return if (user.pointsDay == null || simpleToday != user.pointsDay) {
            user.pointsDay = simpleToday
            user.reviewCount = 0
            user.swipeCount = 0
            user.newCount = 0

            "UPDATE GET CURRENT DAILY".dlog()
            updateUserDB()
            0
        } else {
            when (key) {
                "review_current" -> user.reviewCount ?: 0
                "words_current" -> user.newCount ?: 0
                "swipe_current" -> user.swipeCount ?: 0
                else -> 0
            }
        }
    }

    /**
     * Raises the counter for the key; on a new day the other two are reset and this one starts at
     * 1. An unknown key changes nothing but still runs saveStreak.
     */
    fun incrementCurrentDaily(key: String) {
        "incrementCurrentDaily".dlog()
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val simpleToday = calendar[Calendar.DAY_OF_YEAR]
        if (key == "review_current") {
            if (user.reviewCount == null) {
                user.reviewCount = 0
            }
            if (user.pointsDay == null || simpleToday != user.pointsDay) {
                user.pointsDay = simpleToday
                user.reviewCount = 1
                user.swipeCount = 0
                user.newCount = 0
            } else {
                user.reviewCount = user.reviewCount!! + 1
            }
        }
        if (key == "swipe_current") {
            if (user.swipeCount == null) {
                user.swipeCount = 0
            }
            if (user.pointsDay == null || simpleToday != user.pointsDay) {
                user.pointsDay = simpleToday
                user.reviewCount = 0
                user.swipeCount = 1
                user.newCount = 0
            } else {
                user.swipeCount = user.swipeCount!! + 1
            }
        }
        if (key == "words_current") {
            if (user.newCount == null) {
                user.newCount = 0
            }
            if (user.pointsDay == null || simpleToday != user.pointsDay) {
                user.pointsDay = simpleToday
                user.reviewCount = 0
                user.swipeCount = 0
                user.newCount = 1
            } else {
                user.newCount = user.newCount!! + 1
            }
        }
        saveStreak()
    }

    /**
     * Sums the four level lists; a user with no lists has 0 cards.
     */
    fun getNumberOfCards(): Int {
        return if (user.lvl.isEmpty()) {
            0
        } else {
            user.lvl[0].size + user.lvl[1].size + user.lvl[2].size + user.lvl[3].size
        }
    }

    /**
     * Falls back to a random id from the advanced deck set when no review word is found.
     */
    fun getNextWordToReviewWithFallback(): String {
        return getNextWordToReview().takeIf { it.isNotEmpty() } ?: AdvancedDeckSet.ids.random()
    }

    /**
     * The filters are copied, so switching to the review-only strategy leaves the stored filters
     * unchanged. A random pick is made among the first maxRange sorted words: with 5 words,
     * maxRange is 4 and indices 0 to 3 can be chosen; with 20, indices 0 to 9.
     */
    fun getNextWordToReview(): String {
        val currentFilters = FilterUtils.copyFilters(filters)
        currentFilters.strategy = FiltersStrategy(false, review = true, all = false)
        val reviewWords = ReviewWords.findWithFilters(currentFilters, WordLevel.comparatorWordLevelNextToReview)
        if (reviewWords.size < 2) return ""
        val maxRange = minOf(reviewWords.size - 1, 10)
        if (maxRange <= 0) return ""
        return reviewWords[Random().nextInt(maxRange)].id
    }

    /**
     * Returns a copy, so callers cannot change the set.
     */
    fun getBlocked() = ArrayList(blocked)
    /**
     * Rebuilds the set first, so the saved user.blocked also holds the global ids merged in.
     */
    fun addBlocked(blockedId: String) {
        syncBlocked()
        blocked.add(blockedId)
        user.blocked = ArrayList(blocked)
        "UPDATE BLOCK ADD".dlog()
        updateUserDB()
    }

    /**
     * Like addBlocked, the saved list holds the merged global ids as well.
     */
    fun removeBlocked(blockedId: String) {
        syncBlocked()
        blocked.remove(blockedId)
        user.blocked = ArrayList(blocked)
        "UPDATE BLOCK REMOVE".dlog()
        updateUserDB()
    }

    /**
     * With no categories list, an empty one is set and the method returns without saving.
     */
    fun removeCategory(id: String) {
        user.categories ?: run {
            user.categories = ArrayList()
            return
        }
        if (user.categories!!.contains(id)) {
            user.categories!!.remove(id)
        }
        "UPDATE REMOVE CAT".dlog()
        updateUserDB()
    }

    /**
     * The guest-domain email keeps isLogged false, and createUser stores the user with no
     * callback.
     */
    fun createEmptyUser() {
        val empty = arrayListOf<ArrayList<WordLevel>>().apply {
            add(arrayListOf())
            add(arrayListOf())
            add(arrayListOf())
            add(arrayListOf())
        }
        val uuid = UUID.randomUUID().toString()
        val name = "anonymous-$uuid"
        val email = "$uuid@guest.example"
        createUser(userToInsert = UserEntity(id = uuid, name = name, email = email, lvl = empty, premium = false), callback = null)
    }

    /**
     * With a threshold, the sync runs only when shouldReSync allows it; the toast is never shown.
     */
    fun syncEvent(className: String = "", withThreshold: Boolean = false) {
        "SYNC EVENT $className withThreshold $withThreshold".dlog()
        if (withThreshold && !PreferencesManager.shouldReSync()) return
        fullUserSyncLoggedUser(displayToast = false, callback = null)
    }

    /**
     * Adds the id only once, stamps the change time, saves, then syncs at once without the
     * threshold.
     */
    fun upsertCategory(id: String) {
        "upsertCategory $id".dlog()
        user.categories ?: run { user.categories = ArrayList() }
        user.categories.dlog("upsertCategory ")
        if (!user.categories!!.contains(id)) {
            user.categories!!.add(id)
        }
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val msFrom1970 = calendar.timeInMillis
        // The category change time is stored on the user and as the ts_categories that sync sends,
        // in milliseconds since the epoch, then a full sync runs right away.
        user.tsCategories = msFrom1970
        PreferencesManager.putLong2("ts_categories", msFrom1970)
        "UPDATE UPSERT ${user.categories} ${user.tsCategories} $msFrom1970".dlog()
        updateUserDB()
        syncEvent(className = UserManager::class.java.simpleName, withThreshold = false)
    }

    /**
     * An empty name is ignored.
     */
    fun setUsername(username: String) {
        username.dlog("setUsername ")
        if (username.isEmpty()) return
        user.name = username
        "UPDATE USERNAME".dlog()
        updateUserDB()
    }

    /**
     * Accounts matched by isMe or isVIP are always stored as premium. The notification changes
     * follow the argument, not the value stored.
     */
    fun setPremium(premium: Boolean) {
        "setPremium USER 1".dlog()
        if (isMe()) {
            user.premium = true
        } else if (isVIP()) {
            user.premium = true
        } else {
            user.premium = premium
        }

        "UPDATE PREMIUM".dlog()
        updateUserDB()

        if (premium) {
            NotificationScheduler.subscribeClickPaymentIfFree()
            NotificationScheduler.unsubscribeNonPremium()
        }
    }

    /**
     * Compares the email exactly against a fixed list of account emails.
     */
    private fun isMe(): Boolean {
        return user.email == "developer@mail.example" || user.email == "info@studio.example"
    }

    /**
     * Case-sensitive match against a fixed list of emails.
     */
    private fun isVIP(): Boolean {
        val lowerCaseVIPs = listOf("vip@mail.example")
        "isVIP ${lowerCaseVIPs.contains(user.email)}".dlog()
        return lowerCaseVIPs.contains(user.email)
    }

    fun isPremium(): Boolean {
        return user.premium
    }

    /**
     * Reads the five section timestamps that updatePartialLocal and upsertCategory store in
     * preferences.
     */
    private fun getUserTsFromUser(user: UserEntity): UserTSQuery {
        return UserTSQuery(
            id = user.id,
            ts_base = PreferencesManager.getLong("ts_base"),
            ts_lvl = PreferencesManager.getLong("ts_lvl"),
            ts_categories = PreferencesManager.getLong("ts_categories"),
            ts_favorites = PreferencesManager.getLong("ts_favorites"),
            ts_blocked = PreferencesManager.getLong("ts_blocked"),
        )
    }
}
