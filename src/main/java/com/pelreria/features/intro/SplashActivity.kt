/*
 * Starts the presenter's database check and routing as soon as it is created, then waits for
 * showUser. showUser opens either the get-started flow or the main screen, and finishes the
 * splash. A dynamic link that opened the app is resolved afterwards and opens the screen named by
 * its "type" and "id" parameters. When the presenter reports a downloaded archive through
 * setDatabasePath, the archive is imported first and routing continues with the global user.
 */
package com.pelreria.features.intro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.splash.SplashActivity2
import app.splash.SplashView
import com.pelreria.R
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.categories.CategoriesActivity
import com.pelreria.features.dialog.DialogActivity
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.LanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launcher. Its presenter, SplashActivity2, checks the word database and reads the stored user;
 * this screen then routes on: no user to get-started, a user to the main screen, which gets the
 * extras of a notification that opened the app ("card", "screen"), then opens what a shared link names.
 */
class SplashActivity : BaseActivity(), SplashView {
    private val presenter = SplashActivity2()
    /**
     * showUser can be called both by the presenter and by setDatabasePath; this flag makes only
     * the first call route.
     */
    private var routed = false

    override fun inflateBinding() {
        setContentView(R.layout.splash)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached before the two calls below, so their callbacks have somewhere to
        // arrive.
        presenter.attachView(this)
        presenter.initKpop()
        presenter.moveToRouting()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showUser(user: UserEntity?) {
        if (routed) return
        routed = true
        if (user == null) {
            GetStartedActivity.start(this)
        } else {
            // Passing the launch intent's extras lets MainActivity act on "card" and "screen" from
            // a notification.
            MainActivity.openMain(this, intent.extras)
            // The link is looked up asynchronously, so its screen opens on top of the main screen
            // started just above.
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener { data ->
                data?.link?.let { openLink(user, it) }
            }
        }
        // Runs for both branches, so the splash never stays on the back stack.
        finish()
    }

    /** A shared link (CardBinder's and the category and dialog screens') opens what it names. */
    private fun openLink(user: UserEntity, link: Uri) {
        // A link without an "id" opens nothing; an unknown "type" also falls through the when with
        // no action.
        val id = link.getQueryParameter("id") ?: return
        when (link.getQueryParameter("type")) {
            "word" -> MyCardsActivity.launchWordCard(this, id, true, "")
            "category" -> CategoriesActivity.launchCategoryById(this, id)
            "dialog" -> startActivity(Intent(this, DialogActivity::class.java))
            "challenge" -> presenter.registerChallenge(user.id, id)
        }
    }

    /**
     * Imports the downloaded archive, then routes on with the user the presenter made global. With
     * no user yet, routing is left to the presenter's own showUser.
     */
    override fun setDatabasePath(path: String) {
        // Import and routing run in sequence: the user is routed only after importAvoArchive
        // returns.
        scope.launch {
            WordDatabase.importAvoArchive(this@SplashActivity, path, LanguageUtils.currentLanguage())
            withContext(Dispatchers.Main) {
                // Back on the main thread because showUser starts activities and finishes this
                // one.
                if (UserManager.userIsNotEmpty()) showUser(UserManager.user)
            }
        }
    }
}
