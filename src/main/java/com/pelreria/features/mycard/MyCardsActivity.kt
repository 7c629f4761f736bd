/*
 * Hosts the card study screen: the companion launchers pack extras into an Intent, and
 * handleIntent reads them in onCreate and again in onNewIntent to pick which CardStudyFragment
 * factory to show under the "cards" tag. Each branch also sets viewingMode, and the "type" extra
 * is kept in cardType. Later, showExitDialog uses these two fields to decide whether Back asks for
 * confirmation, and which theme and message the dialog uses. onResume sends the user to
 * SplashActivity and finishes when UserManager reports no user, and onPause stops any speech in
 * progress.
 */
package com.pelreria.features.mycard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.binding.FrameBinding
import app.study.WordsPresenter
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.manager.SpeechManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.intro.SplashActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ThemeUtils
import logging.Logger

class MyCardsActivity : BaseActivity() {

    /**
     * Holds the "type" extra from the last handled intent. 0 picks the plain exit message, 1 picks
     * the PopupMenu2 dialog theme, and any non-zero value picks the review message.
     */
    private var cardType = 0
    /**
     * When true, Back finishes the activity at once instead of showing the confirmation dialog.
     */
    private var viewingMode = false

    companion object {
        /**
         * The category id travels as the "label" extra, because handleIntent shows nothing in this
         * branch when the label is missing.
         */
        fun launchWordCard(context: Context, cardId: String, viewingMode: Boolean, catId: String, type: Int = 0) {
            context.startActivity(Intent(context, MyCardsActivity::class.java).apply {
                putExtra("isWord", true)
                putExtra("label", catId)
                putExtra("card", cardId)
                putExtra("viewingMode", viewingMode)
                putExtra("type", type)
            })
        }

        /**
         * FLAG_ACTIVITY_SINGLE_TOP makes an instance already on top receive onNewIntent instead of
         * a new instance being created. handleIntent shows nothing when the list is empty.
         */
        fun launchWordList(
            context: Context,
            cardIds: ArrayList<String>,
            viewingMode: Boolean,
            label: String,
            type: Int
        ) {
            context.startActivity(Intent(context, MyCardsActivity::class.java).apply {
                putExtra("isWords", true)
                putExtra("label", label)
                putStringArrayListExtra("cards", cardIds)
                putExtra("type", type)
                putExtra("viewingMode", viewingMode)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }

        fun launchWithLabel(context: Context, label: String, type: Int) {
            context.startActivity(Intent(context, MyCardsActivity::class.java).apply {
                putExtra("isFilter", true)
                putExtra("label", label)
                putExtra("type", type)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }

        /**
         * The filters are not put in the Intent. They are stored through UserManager.saveFilters
         * while the Intent is built, which is before startActivity runs.
         */
        fun launchWithFilters(context: Context, filters: Filters, label: String, type: Int) {
            context.startActivity(Intent(context, MyCardsActivity::class.java).apply {
                putExtra("isFilter", true)
                putExtra("label", label)
                putExtra("type", type)
                UserManager.saveFilters(filters)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }

        /**
         * Does the same as launchWithFilters, but also puts type under the "isDiction" key as an
         * Int. Other launchers leave it out, so handleIntent passes the fragment -1 for them.
         */
        fun launchFiltered(context: Context, filters: Filters, label: String, type: Int) {
            context.startActivity(Intent(context, MyCardsActivity::class.java).apply {
                putExtra("isDiction", type)
                putExtra("isFilter", true)
                putExtra("label", label)
                putExtra("type", type)
                UserManager.saveFilters(filters)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            })
        }
    }

    private lateinit var binding: FrameBinding
    private fun handleIntent(intent: Intent?) {
        intent?.apply {

            val isFilter = getBooleanExtra("isFilter", false)
            val isDiction = getIntExtra("isDiction", -1)
            val isWords = getBooleanExtra("isWords", false)
            val isWord = getBooleanExtra("isWord", false)
            val type = getIntExtra("type", 0)
            Logger.logger.debug("TYPE $type")
            // Overwritten on every handled intent, so a relaunch through onNewIntent can change
            // the exit dialog's theme and message.
            cardType = type
            val label = getStringExtra("label")
            // Only the first true flag wins, checked in this order. For example, an intent
            // carrying both isFilter and isWords follows the filter branch.
            if (isFilter) {
                viewingMode = false
                // A null label skips showing a fragment, so whatever fragment was shown before
                // stays in place.
                label?.let {
                    showFragment(
                        "cards",
                        CardStudyFragment.newInstanceForFilter(
                            WordsPresenter(),
                            isFilter = true,
                            isDiction = isDiction,
                            category = label,
                            type
                        )
                    )
                }
            } else if (isWord) {
                label?.let {
                    val cardId = getStringExtra("card")
                    // Defaults to true here but to false in the isWords branch, so a missing extra
                    // gives different exit behaviour per branch.
                    viewingMode = getBooleanExtra("viewingMode", true)
                    if (cardId != null) {
                        showFragment(
                            "cards",
                            CardStudyFragment.newInstanceForViewing(
                                WordsPresenter(),
                                cardId,
                                viewing = viewingMode,
                                category = label,
                                type
                            )
                        )
                    }
                }
            } else if (isWords) {
                viewingMode = getBooleanExtra("viewingMode", false)
                label?.let {
                    getStringArrayListExtra("cards")?.let { words ->
                        if (words.isNotEmpty())
                            showFragment(
                                "cards",
                                CardStudyFragment.newInstanceForCards(
                                    WordsPresenter(), words, viewingMode, label,
                                    type
                                )
                            )
                    }
                }
            } else {
                // Reached when none of the three flags is set, for example an Intent built without
                // these launchers.
                viewingMode = false
                showFragment("cards", CardStudyFragment.newInstanceForCard(WordsPresenter())
                )
            }
        }
    }

    private fun openSplashIfNoUser() {
        Logger.logger.debug("SPLASH7--------------")
        val splashIntent = Intent(PelreriaApplication.initSlow(), SplashActivity::class.java)
        // Checked on every resume, so a user cleared while the screen was in the background still
        // leads to the splash screen.
        if (!UserManager.userIsNotEmpty()) {
            startActivity(splashIntent)
            finish()// close activity
        }
    }

    /**
     * Inflate the activity's layout and save it to [binding] via View Binding.
     */
    override fun inflateBinding() {
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
    }

    /**
     * Pops the fragment back stack first and only considers leaving when it is empty. For example,
     * with one entry the first Back pops it and the second Back shows the dialog.
     */
    fun showExitDialog() {

        val fragment = supportFragmentManager
        if (fragment.backStackEntryCount > 0) {
            fragment.popBackStack()
        } else {

            if (!viewingMode) {
                val contextThemeWrapper = ContextThemeWrapper(this, R.style.PopupMenu)
                val ctw = if (cardType == 1) ContextThemeWrapper(
                    this,
                    R.style.PopupMenu2
                ) else contextThemeWrapper
                val alertDialogBuilder = AlertDialog.Builder(ctw)

                alertDialogBuilder.setTitle(getString(R.string.dialog_exit_title))
                // For example, type 1 gives the review message with the PopupMenu2 theme, and type
                // 2 gives the review message with the PopupMenu theme.
                val message = if (cardType == 0) getString(R.string.dialog_exit_content) else getString(
                    R.string.dialog_exit_review_content)
                alertDialogBuilder.setMessage(message)


                alertDialogBuilder.setPositiveButton(getString(R.string.yes)) { di, _ ->
                    finish()
                }
                // Does nothing beyond the default dismiss, so the user stays on the screen.
                alertDialogBuilder.setNegativeButton(getString(R.string.cancel)) { di, i -> }
                alertDialogBuilder.create().show()
            } else {
                finish()
            }
        }

    }

    /**
     * super is not called, so all Back handling goes through showExitDialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        ThemeUtils.applyTheme(this)
        // Runs after ThemeUtils.applyTheme, so the colorBackgroundBody attribute is resolved
        // against the theme that was just applied.
        window.statusBarColor = ContextCompat.getColor(
            this,
            ThemeUtils.resolveColorAttr(this, R.attr.colorBackgroundBody)
        )

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is passed straight in, so a SINGLE_TOP relaunch replaces the shown
        // fragment with one built from the new extras.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Stops speech whenever the screen leaves the foreground, so audio does not keep playing
        // behind other screens.
        SpeechManager.instance.stopSpeaking()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.instance.logViewPage("cards")
        openSplashIfNoUser()
    }

}
