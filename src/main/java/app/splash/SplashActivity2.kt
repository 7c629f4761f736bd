/*
 * Splash-screen presenter that picks the stored user, makes sure the local word database is
 * current, starts artist loading and can register a user for a challenge. moveToRouting first runs
 * the version check, which may start a full download or a partial sync. It then runs three IO jobs
 * in parallel: reading users, counting words and syncing categories. Once they finish, it either
 * hands the chosen user to the view or starts a download whose file path goes to the view.
 * currentUser is the only state held here; it is set in moveToRouting and read when the user is
 * shown.
 */
package app.splash

import app.congrats.BasePresenter
import content.registry.UserCategoryRepository
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.CommunityVote
import com.pelreria.features.kpop.KpopManager
import com.pelreria.util.FileDownloader
import com.pelreria.util.LanguageUtils
import com.pelreria.util.RemoteConfigHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import logging.Logger
import okhttp3.ResponseBody

class SplashActivity2 : BasePresenter() {
    /**
     * Holds the first stored user with a non-empty id. It is set to null when no users are stored,
     * and is left unchanged when users exist but none has an id.
     */
    private var currentUser: UserEntity? = null

    fun initKpop() {

        Logger.log("------------3: initKpop")

        KpopManager.refreshLikedSongs()

        // fetchAndActivate completes asynchronously, so initKpop returns before artists load. The
        // flag passed to loadArtists is false only when fetching and activating succeeded.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Logger.log("------------3---1: Success")
                    KpopManager.loadArtists(false)
                } else {
                    KpopManager.loadArtists(true)
                }
            }
    }

    fun moveToRouting() {

        // The check runs on the calling thread before the coroutine starts. Any download or sync
        // it starts proceeds independently of the routing below.
        checkWordDatabaseVersion()

        Logger.log("------------8: moveToRouting")

        mainScope.launch {
            Logger.log("------------Splash moveWithLink 1")

            // All three jobs start at once on IO. Awaiting the users first lets the empty case
            // exit without waiting on the word count or the category sync.
            val usersDeferred = async(Dispatchers.IO) {
                UserDatabase.getDatabase().userDao().getAll()
            }
            val wordCountDeferred = async(Dispatchers.IO) {
                WordDatabase.getDatabase().wordDao().getCount()
            }
            val categorySyncDeferred = async(Dispatchers.IO) {
                UserCategoryRepository.syncUserCategories() // Suspend function
            }


            // Await results
            val usersList = usersDeferred.await()
            Logger.log("------------Splash moveWithLink 2")

            // Returning here does not cancel the other two jobs. As children of this launch, they
            // keep running until they finish.
            if (usersList.isEmpty()) {
                Logger.log("Splash moveWithLink 6")
                currentUser = null
                withContext(Dispatchers.Main) {
                    view<SplashView>()?.showUser(null)
                }
                return@launch
            }

            Logger.log("------------Splash moveWithLink 3")
            // Users with an empty id are skipped. For example, ids "", "a", "b" select "a" and
            // register it globally.
            for (user in usersList) {
                if (user.id.isNotEmpty()) {
                    currentUser = user
                    UserManager.setGlobalUser(user)
                    break
                }
            }

            val wordCount = wordCountDeferred.await()
            Logger.log("------------splash: $wordCount word in the database")

            categorySyncDeferred.await()

            // The view gets the user only above 2000 words. A count of 2000 downloads the
            // database, and 2001 shows the user.
            if (wordCount > 2000) {
                Logger.log("------------Splash moveWithLink 5")
                withContext(Dispatchers.Main) {
                    view<SplashView>()?.showUser(currentUser)
                }
            } else {
                Logger.log("------------Splash moveWithLink 4")
                downloadWordDatabase()
            }
        }
    }

    fun checkWordDatabaseVersion() {
        Logger.log("------------7: shouldUpdateWordDB")
        val language = LanguageUtils.currentLanguage() // Get the current language
        val serverDBVersion = RemoteConfigHelper.getWordDatabaseVersion(language) // Get server version
        // The version is stored per language, so each language is compared separately; 0 is the
        // default when nothing is stored.
        val localDBVersion = PreferencesManager.getLong("word_database_version_$language", 0L) // Get local version

        Logger.log("splash: serverDBVersion $serverDBVersion")
        Logger.log("splash: localDBVersion $localDBVersion")

        // Local 4 and server 5 is odd, so the whole database is downloaded. Local 4 and server 6
        // is even, so only the changes from "4" to "6" are requested. The server value is
        // converted to Int before the parity test.
        if (localDBVersion >= serverDBVersion) {
            return
        } else if (serverDBVersion.toInt() % 2 == 1) {
            Logger.log("splash: serverDBVersion $serverDBVersion ODD")
            downloadWordDatabase()
            PreferencesManager.putLong("word_database_version_$language", serverDBVersion)
        } else {
            Logger.log("splash: serverDBVersion $serverDBVersion EVEN")
            syncWordDatabase(localDBVersion.toString(), serverDBVersion.toString(), language, serverDBVersion)
        }
        // The server version is saved right away in both update branches, without waiting for the
        // download or sync callbacks.
        PreferencesManager.putLong("word_database_version_$language", serverDBVersion)
    }

    private fun downloadWordDatabase() {
        // The callbacks are, in order, the downloaded file, the failure and the progress value.
        FileDownloader.downloadFile(
            FileDownloader.wordsUrl,
            { file: File ->
                onWordDatabaseDownloaded(file)
            },
            { error ->
                onDownloadError(error)
            },
            { progress: Int ->
                onDownloadProgress(progress)
            }
        )
    }

    private fun onWordDatabaseDownloaded(file: File) {
        val currentView = view<SplashView>()

        // The path is only handed to the view. If no view is attached, it is dropped.
        currentView?.setDatabasePath(file.absolutePath)
    }

    private fun onDownloadError(error: Throwable) {
        Logger.log("Error downloading file: $error")
    }

    private fun onDownloadProgress(progress: Int) {
        Logger.log("PROGRESS: $progress")
    }

    /**
     * The language is passed as countryCode. The list is created here and filled later in
     * onWordsFetched.
     */
    private fun syncWordDatabase(localVersion: String, serverVersion: String, countryCode: String, serverVersionNumber: Long) {
        val wordsToInsert = ArrayList<WordEntity>()
        Logger.log("splash: getDBUpdateAndInsert $localVersion to $serverVersion countryCode $countryCode serverVersion $serverVersionNumber")
        asyncCall(
            service.getDBUpdate(localVersion, serverVersion, countryCode),
            { words ->
                onWordsFetched(wordsToInsert, words)
            }
        )
    }

    private fun onWordsFetched(wordsToInsert: ArrayList<WordEntity>, words: List<WordEntity>) {
        for (word in words) {
            // Words with an empty id are not inserted.
            if (word.id.isNotEmpty()) {
                wordsToInsert.add(word)
            }
        }
        mainScope.launch {
            val wordDatabase = WordDatabase.getDatabase()
            // Insertion happens only while the database is open. An insert failure is logged, and
            // the fetched words are discarded.
            if (wordDatabase.isOpen) {
                try {
                    wordDatabase.wordDao().insertWords(wordsToInsert)
                } catch (e: Exception) {
                    Logger.log("splash: could not insert")
                }
            }
        }
    }

    fun registerChallenge(userId: String, challengeId: String) {
        // The registration sends a vote of true for the user, and only errors are logged.
        asyncCall(
            service.challengeRegister(
                CommunityVote(true, userId),
                challengeId
            ),
            { res -> ignoreChallengeResult(res) },
            onError = { error -> onChallengeError(error) }
        )
    }

    private fun ignoreChallengeResult(it: ResponseBody) {
        // The registration result is not used
    }

    private fun onChallengeError(error: Throwable) {
        Logger.logError(error)
    }
}
