/*
 * Builds the settings screen from the preference XML and wires each preference to a handler that
 * opens a page, shows a confirmation dialog or starts background work. Premium status from
 * UserManager and remote-config flags decide, once at creation, which preferences are visible,
 * locked or relabelled. Long tasks report back through callbacks: word downloads run in a child
 * DownloadDialogFragment that calls onComplete or onDownloadDismissed, and sync calls
 * onSyncFinished. Progress views are inserted into the list container in onResume and shown or
 * hidden around these tasks. Language import, dark mode and reset restart SettingsActivity to
 * apply changes, while sign-out and account deletion clear preferences and user tables before
 * starting the intro screen.
 */
package com.pelreria.features.settings

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import api.AccountService
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.WordLevel
import com.pelreria.features.base.DownloadView
import com.pelreria.features.base.ListPreferenceShow
import com.pelreria.features.intro.GetStartedActivity
import com.pelreria.features.login.LoginActivity
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.FileDownloader
import com.pelreria.util.LanguageUtils
import com.pelreria.util.NetworkUtil
import com.pelreria.util.RemoteConfigHelper
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import app.congrats.DownloadDialogFragment
import app.congrats.DownloadListener
import app.congrats.UserSyncCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Implements DownloadListener and UserSyncCallback so the fragment can pass itself to
 * DownloadDialogFragment.setListener and UserManager.fullUserSyncLoggedUser and receive their
 * results.
 */
class SettingsFragment : PreferenceFragmentCompat(), DownloadListener, UserSyncCallback {

    /**
     * Assigned only in showDownloadDialog, and each call replaces it with a new dialog; reading it
     * before the first download throws UninitializedPropertyAccessException.
     */
    private lateinit var downloadFragment: DownloadDialogFragment
    private var downloadView: DownloadView? = null

    /**
     * Both views are null until onResume inflates the progress layout, so showProgress and
     * hideProgress use safe calls and do nothing before the first resume.
     */
    private var progressTop : View? = null
    private var progressBottom : View? = null
    /**
     * Setting id of the language last chosen for download. It is set in downloadCountryWords and
     * read in onComplete, where empty means falling back to the current language. It is never
     * reset, so a later plain download reuses the last choice.
     */
    private var selectedCountry = ""



    /**
     * Main-thread scope that is private and never cancelled here, so reloadAfterClearingUserTable
     * keeps running even if the fragment's view is destroyed first.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Holds the account-deletion subscription added in performAccountDeletion.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Passing isGoal = true makes onCreatePreferences open the point-goal list dialog on its
        // own, 200 ms after the preferences are created.
        fun newInstance(isGoal : Boolean): SettingsFragment {
            val fragment = SettingsFragment()
            val arguments = Bundle()
            arguments.putBoolean("isGoal",isGoal)
            fragment.arguments = arguments
            return fragment
        }
    }


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run first, because every findPreference below looks up keys from this XML; the
        // lookups that use `as` casts throw if the key is missing or has another type.
        setPreferencesFromResource(R.xml.preferences, rootKey)

        val versionName = PelreriaApplication.appContext.getPackageManager()
            .getPackageInfo(PelreriaApplication.appContext.getPackageName(), 0).versionName;
        val versionCode = PelreriaApplication.appContext.getPackageManager()
            .getPackageInfo(PelreriaApplication.appContext.getPackageName(), 0).versionCode;

        val verisonPref = findPreference<Preference>("version")

        // Shows the version name and code together, e.g. versionName 2.3 and versionCode 45 give
        // "2.3 (45)".
        verisonPref?.summary = "$versionName ($versionCode)"

        // Checked once at creation, so the sign-in category stays as it is until the fragment is
        // created again.
        findPreference<PreferenceCategory>("sign_in_cat")?.isVisible = !UserManager.isLogged()

        findPreference<Preference>("sign_in")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { openSignIn() }

        // size
        val setSizeListPreference = findPreference<Preference>("set_size") as ListPreferenceShow
        // Shown only when remote config enables it. Non-premium users see it disabled, with a
        // premium suffix in the title and a click listener that leads to the upgrade screen.
        setSizeListPreference.isVisible = RemoteConfigHelper.isSetSizeEnabled()
        if(!UserManager.isPremium()) {
            setSizeListPreference.isEnabled = false
            setSizeListPreference.title = "${getString(R.string.settings_setsize)} (${getString(R.string.settings_premium)})"
            if(!UserManager.isPremium()) setSizeListPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener { openUpgradeFromSize() }
        } else {
            setSizeListPreference.isEnabled = true
        }

        // hide categories
        val hideCategories = findPreference<Preference>("hide_cats") as SwitchPreferenceCompat
        // The hide-categories switch is visible only while RemoteConfigHelper.isPremiumHidden is
        // true.
        hideCategories.isVisible = RemoteConfigHelper.isPremiumHidden

        findPreference<Preference>("screen_premium")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onPremiumClick() }
        findPreference<Preference>("screen_download")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onDownloadClick() }

        // dark mode
        val darkMode = findPreference<SwitchPreferenceCompat>("dark_mode")
        // Stored dark-mode flag, default false; it picks the title and is later passed to
        // onDarkModeChanged.
        val isChecked = PreferencesManager.getBoolean("dark_mode", false)
        if(isChecked) {
            darkMode?.title = getString(R.string.settings_darkmode_current)
        } else {
            darkMode?.title = getString(R.string.settings_darkmode)
        }
        // Locks the switch only when all three hold: the user is not premium, remote config does
        // not make dark mode free, and the switch is off. A non-premium user already in dark mode
        // therefore keeps the switch and can turn it off.
        if(!UserManager.isPremium() && !RemoteConfigHelper.isDarkModeFree() && !darkMode?.isChecked!!) {
            darkMode?.isEnabled = false
            darkMode?.title = "${getString(R.string.settings_darkmode)} (${getString(R.string.settings_premium)})"
        } else {
            darkMode?.isEnabled = true
            // Passes the flag read at creation, not the switch's new state; onDarkModeChanged uses
            // it to pick the opposite theme.
            darkMode?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onDarkModeChanged(isChecked) }
        }

        findPreference<Preference>("version")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { openPlayStore() }

        // language
        findPreference<ListPreference>("app_language")?.setOnPreferenceChangeListener { preference, newValue -> onLanguageChanged(preference, newValue)}

        findPreference<Preference>("logout")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onLogoutClick()}
        findPreference<Preference>("forget")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onForgetClick() }

        findPreference<Preference>("screen_restore")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onRestorePurchasesClick() }

        findPreference<Preference>("help")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onHelpClick()}
        findPreference<Preference>("FAQ")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onFaqClick()}
        findPreference<Preference>("how_to")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onHowToClick()}

        findPreference<Preference>("sync")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onSyncClick() }
        findPreference<Preference>("delete")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onDeleteClick() }

        findPreference<Preference>("contact")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onContactClick()}

        findPreference<Preference>("blocked")?.onPreferenceClickListener = Preference.OnPreferenceClickListener { onBlockedClick()}

        // Throws ClassCastException if "point_goal" is not a ListPreferenceShow, even when isGoal
        // is false.
        val listPreferenceShow = findPreference<Preference>("point_goal") as ListPreferenceShow
        if (arguments?.getBoolean("isGoal",false) == true) {
            Logger.log("SHOULD SHOW DIALOG")
            // Runs in lifecycleScope, so if the fragment is destroyed within the 200 ms delay the
            // dialog is never shown.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(200)
                listPreferenceShow.showListDialog()
            }
        }
    }



    /**
     * Both callbacks end the spinner that showProgress started before a download or a sync.
     */
    override fun onDownloadDismissed() {
        hideProgress()
    }

    override fun onSyncFinished() {
        hideProgress()
    }


    /*
     * UI INTERACTIONS
     */

    private fun onHelpClick(): Boolean {
        openHelp()
        return true
    }

    private fun onFaqClick(): Boolean {
        openFaq()
        return true
    }

    private fun onHowToClick(): Boolean {
        openSupport()
        return true
    }

    private fun onContactClick(): Boolean {
        sendFeedbackEmail()
        return true
    }

    private fun onBlockedClick(): Boolean {
        showBlocked()
        return true
    }

    /**
     * Premium users only get a toast; everyone else is sent to the upgrade screen.
     */
    private fun onPremiumClick(): Boolean {
        if(UserManager.isPremium()) {
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.settings_already_purchased),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            UpgradeOverviewActivity.start(requireActivity())
        }
        return true
    }

    private fun onDownloadClick(): Boolean {
        // Uses the default words URL and leaves selectedCountry unchanged. onComplete then imports
        // for the last chosen country, or for the current language if none was chosen.
        val url = FileDownloader.wordsUrl
        showDownloadDialog(url, requireContext().getString(R.string.settings_app_language))
        return true
    }

    private fun onDeleteClick(): Boolean {
        // Logged-in users get server-side account deletion; everyone else gets the local reset
        // dialog.
        when {
            UserManager.isLogged() -> showDeleteAccountDialog()
            else -> showForgetDialog()
        }
        return true
    }

    private fun onSyncClick(): Boolean {
        showProgress()
        // Passes this as the callback, so onSyncFinished hides the spinner shown just above.
        UserManager.fullUserSyncLoggedUser(true, this)
        return true
    }

    private fun onDeleteError(th: Throwable) {
        Logger.logError(th)
        hideProgress()
        // Uses the application context, so the toast still shows if the fragment has been
        // detached.
        Toast.makeText(PelreriaApplication.appContext,"Please contact support",Toast.LENGTH_LONG).show()
    }

    private fun onDeleteSuccess(response: okhttp3.ResponseBody) {
        hideProgress()
        // string() reads the whole response body, so it can be read only once, here for the log.
        // The success path then signs the user out.
        Logger.log("success delete?: ${response.string()}")
        Toast.makeText(PelreriaApplication.appContext,R.string.settings_logout,Toast.LENGTH_LONG).show()
        signOutUser()
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. The
     * dialog arguments are unused and only match the button-listener signature.
     */
    private fun performAccountDeletion(dialog: DialogInterface?, which: Int) {

        showProgress()
        val userId = UserManager.user.id
        AccountService.deleteAccount(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onDeleteSuccess, ::onDeleteError)
            .addTo(disposables)
    }

    private fun logoutConfirmed(dialog: DialogInterface?, which: Int) {
        signOutUser()
    }

    /**
     * Replaces the user's lvl with four empty lists, saves the user, then finishes and relaunches
     * SettingsActivity with no transition so the screen shows the reset state.
     */
    private fun resetAllSettings(dialog: DialogInterface?, which: Int) {
        val user = UserManager.user
        val lvl = arrayListOf<ArrayList<WordLevel>>()
        lvl.add(arrayListOf())
        lvl.add(arrayListOf())
        lvl.add(arrayListOf())
        lvl.add(arrayListOf())
        user.lvl = lvl
        Logger.log("UPDATE FORGET ALL SETTINGS")
        UserManager.updateUserDB()
        Toast.makeText(requireContext(),requireContext().getString(R.string.settings_logout),Toast.LENGTH_SHORT).show()
        requireActivity().finish()
        val intent = Intent(requireContext(), SettingsActivity::class.java)
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(0,0)
    }

    private fun onLanguageChanged(preference: Preference, o: Any) : Boolean {
        val newValue = o.toString()
        Logger.log("newValue $newValue")

        // Setting values "1" to "9" start the download at once. "10" downloads only for premium
        // users; others get a toast and the upgrade screen. Any other value, e.g. "0", first goes
        // through the confirmation dialog, which also checks the network.
        when(newValue) {
            "1","2","3","4","5","6","7","8","9" -> downloadCountryWords(requireContext().getString(R.string.settings_app_language),newValue)
            "10" -> {
                if(UserManager.isPremium()) {
                    downloadCountryWords(requireContext().getString(R.string.settings_app_language),newValue)
                } else {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.toast_onlypremium), Toast.LENGTH_SHORT).show()
                    UpgradeOverviewActivity.start(requireActivity())
                }
            }
            else -> showLanguageChangeDialog(newValue)
        }

        return true
    }

    private fun openUpgradeFromSize():Boolean {
        UpgradeOverviewActivity.start(requireActivity())
        return true
    }

    /**
     * Opens LoginActivity with isSignIn = true and no transition animation.
     */
    private fun openSignIn(): Boolean {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        intent.putExtra("isSignIn",true)
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(0,0)
        return true
    }

    private fun openPlayStore(): Boolean {
        val marketIntent = Intent(Intent.ACTION_VIEW)
        marketIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.pelreria")
        // Limits the intent to the store app's package, so the listing opens there and not in a
        // browser.
        marketIntent.setPackage("com.android.vending")
        startActivity(marketIntent)
        return true
    }

    /**
     * The chosen theme is always the opposite of the stored flag, e.g. false selects
     * AppTheme_Dark. The activity is then finished and relaunched with the "theme" extra so the
     * new instance builds its views again.
     */
    private fun onDarkModeChanged(isCurrentDarkMode: Boolean): Boolean {
        // switch themes
        if(isCurrentDarkMode) {
            requireActivity().setTheme(R.style.AppTheme)
        } else {
            requireActivity().setTheme(R.style.AppTheme_Dark)
        }
        requireActivity().finish()
        val intent = Intent(requireContext(), SettingsActivity::class.java)
        intent.putExtra("theme",true)
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(0,0)
        Logger.log("DONE CHANGING")


        return true
    }

    private fun onLogoutClick(): Boolean {
        showLogoutDialog()
        return true
    }
    private fun onForgetClick(): Boolean {
        showForgetDialog()
        return true
    }

    private fun onRestorePurchasesClick(): Boolean {
        if(UserManager.isPremium()) {
            // Premium users return early with a toast and no restore request.
            if(context != null) Toast.makeText(context, getString(R.string.premium_restored_already),Toast.LENGTH_LONG).show()
            return true
        }
        showProgress()
        Logger.log("ERROR RES")
        // The first lambda handles errors and the second handles success. Both may run after the
        // fragment detaches, so each toast checks context first.
        Purchases.sharedInstance.restorePurchasesWith( {
            Logger.log("ERROR RESTORE $it")
            hideProgress()
            if(context != null) Toast.makeText(context, getString(R.string.premium_restore_error),Toast.LENGTH_LONG).show()
        }, {
            Logger.log("SUCCESS RESTORE $it")
            hideProgress()
            val entitlement = it.entitlements["premium_korean"]
            // An entitlement that is missing or inactive sets premium to false, so a restore can
            // also clear the premium flag.
            if ((entitlement != null) && (entitlement.isActive == true)) {
                UserManager.setPremium(true)
                if(context != null) Toast.makeText(context, getString(R.string.premium_restored) ,Toast.LENGTH_SHORT).show()

            } else {
                UserManager.setPremium(false)
                if(context != null) Toast.makeText(context, getString(R.string.premium_restore_error),Toast.LENGTH_LONG).show()
            }
        })
        return true
    }


    /*
     * UI HELPER FUNCS
     */
    private fun downloadCountryWords(title : String, countryId: String) {
        // Stored so that onComplete knows which language the downloaded archive belongs to.
        selectedCountry = countryId

        val language = LanguageUtils.languageForSetting(countryId)

        // "ko" is fetched from the "en" folder. For example, "de" gives
        // cdnUrl/pelreria-de/words.avo, while "ko" gives cdnUrl/pelreria-en/words.avo.
        val lang = if(language == "ko")  "en"  else  language

        val url: String =
            "${RemoteConfigHelper.cdnUrl}/pelreria-${lang}/words.avo"
        showDownloadDialog(
            url,
            title
        )
    }


    private fun showLanguageChangeDialog(newValue: String) {
        // Without a network, shows a toast and returns before any dialog; the preference value has
        // already been stored by then.
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            Toast.makeText(
                requireContext(),
                getString(R.string.toast_appropriate_connection),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.AlertDialogTheme)

        val builder = AlertDialog.Builder(contextThemeWrapper)
        builder.setTitle(getString(R.string.dialog_title_settings_language_extra))
        builder.setMessage(getString(R.string.dialog_message_settings_language_extra))
        // Confirm downloads the words for newValue, the neutral button opens help, and cancel does
        // nothing.
        builder.setPositiveButton(getString(R.string.dialog_button_settings_language_confirm)) { dialog: DialogInterface?, which: Int -> confirmLanguageChange(newValue) }
        builder.setNeutralButton(getString(R.string.dialog_button_settings_language_neutral)) { dialog: DialogInterface?, which: Int -> openHelpFromDialog() }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface?, which: Int -> onCancelLanguage() }
        val dialog = builder.create()
        dialog.show()
    }

    private fun showForgetDialog() {
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.AlertDialogTheme)

        val builder = AlertDialog.Builder(contextThemeWrapper)
        builder.setTitle(getString(R.string.dialog_title_settings_language_reset))
        builder.setMessage(getString(R.string.dialog_message_settings_language_reset))
        // Accept runs resetAllSettings, which clears only the lvl data and keeps the user signed
        // in.
        builder.setPositiveButton(getString(R.string.dialog_button_settings_language_accept)) { dialog: DialogInterface?, which: Int -> resetAllSettings(dialog, which) }
        builder.setNegativeButton(getString(R.string.no)) { dialog: DialogInterface?, which: Int -> onCancelForget() }
        val dialog = builder.create()
        dialog.show()
    }



    /**
     * Reuses the reset dialog's title; accept signs the user out through signOutUser.
     */
    private fun showLogoutDialog() {
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.AlertDialogTheme)

        val builder = AlertDialog.Builder(contextThemeWrapper)
        builder.setTitle(getString(R.string.dialog_title_settings_language_reset))
        builder.setMessage(getString(R.string.dialog_message_settings_language_logout))
        builder.setPositiveButton(getString(R.string.dialog_button_settings_language_accept)) { dialog: DialogInterface?, which: Int -> logoutConfirmed(dialog, which) }
        builder.setNegativeButton(getString(R.string.no)) { dialog: DialogInterface?, which: Int -> onCancelLogout() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * GONE removes the views from layout, while VISIBLE shows them over the preference list.
     */
    private fun showProgress() {
        progressTop?.visibility = View.VISIBLE
        progressBottom?.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progressTop?.visibility = View.GONE
        progressBottom?.visibility = View.GONE
    }

    private fun onCancelDelete(dialog: DialogInterface?, which: Int) {

    }

    private fun onCancelLanguage() {

    }
    private fun onCancelLogout() {

    }

    private fun onCancelForget() {

    }

    private fun openHelpFromDialog() {
        openHelp()
    }

    private fun confirmLanguageChange(newValue: String) {
        downloadCountryWords(requireContext().getString(R.string.settings_app_language),newValue)
    }

    /**
     * Takes the user's blocked ids minus the globally blocked ones from remote config, so only ids
     * the user blocked are listed. If nothing is left, a toast is shown and no query runs.
     */
    private fun showBlocked() {
        var blocked = UserManager.getBlocked()
        blocked.removeAll(RemoteConfigHelper.getGloballyBlockedCards().toSet())

        if(blocked.isEmpty()) {
            Toast.makeText(requireContext(),getString(R.string.toast_nothing_blocked),Toast.LENGTH_LONG).show()
        } else {

            // The lookup runs on IO inside lifecycleScope, so it is cancelled if the fragment is
            // destroyed before the dialog is built.
            lifecycleScope.launch(Dispatchers.Main) {

                var words = withContext(Dispatchers.IO) {
                    WordDatabase.getRepository().findWords(blocked, arrayListOf())
                }

                val blockedStrings = arrayListOf<String>()
                words.forEach {
                    // Each row reads "word - translation" and is added in the same order as words,
                    // so a row index matches an index into words.
                    blockedStrings.add("${it.word} - ${it.wordTranslated}")
                }

                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(getString(R.string.settings_blocked))
                builder.setItems( blockedStrings.toTypedArray(), DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    run {
                        // which is the tapped row's index; that word's id is removed from the
                        // user's blocked list and the dialog closes.
                        val id = words.get(which).id
                        UserManager.removeBlocked(id)
                        Toast.makeText(requireContext(),getString(R.string.toast_blocked_removed),Toast.LENGTH_LONG).show()
                        dialog.dismiss()
                    }
                } )
                builder.show()
            }
        }


    }

    /**
     * Reached only for logged-in users. Accept calls the delete request and cancel does nothing.
     */
    private fun showDeleteAccountDialog() {
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.AlertDialogTheme)

        val builder = AlertDialog.Builder(contextThemeWrapper)
        builder.setTitle(getString(R.string.dialog_title_settings_language_reset))
        builder.setMessage(getString(R.string.dialog_message_settings_language_reset))
        builder.setPositiveButton(getString(R.string.dialog_button_settings_language_accept)) { dialog: DialogInterface?, which: Int -> performAccountDeletion(dialog, which) }
        builder.setNegativeButton(getString(R.string.no)) { dialog: DialogInterface?, which: Int -> onCancelDelete(dialog, which) }
        val dialog = builder.create()
        dialog.show()
    }

    private fun showDownloadDialog(fullURL : String, title : String) {
        // Without a network, shows a toast and returns before creating a dialog, so
        // downloadFragment keeps its previous value or stays uninitialised.
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            Toast.makeText(
                requireContext(),
                getString(R.string.toast_appropriate_connection),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        downloadFragment = DownloadDialogFragment.newInstance(fullURL)
        downloadFragment.setTitle(title)
        downloadFragment.setListener(this)
        // Setting the listener to this routes onComplete and onDownloadDismissed back to this
        // fragment.
        downloadFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CircularDialogSettings)


        // Added through childFragmentManager under a fixed tag. commit is asynchronous, so the
        // dialog appears after the transaction runs.
        childFragmentManager.beginTransaction().add(downloadFragment,"download_dialog_settings").commit()
    }

    private fun fadeOutDownloadView() {
        // Builds a 500 ms fade-out whose end callback hides downloadView; with a null downloadView
        // the safe call does nothing.
        YoYo.with(Techniques.FadeOut)
            .duration(500)
            .onEnd{
                downloadView?.visibility = View.GONE
            }
    }

    /**
     * Signs out of both auth providers and clears all stored preferences, then clears the user and
     * category tables and starts the intro screen.
     */
    private fun signOutUser() {
        FirebaseAuth.getInstance().signOut();
        LoginManager.getInstance().logOut();

        PreferencesManager.clearAll()
        reloadAfterClearingUserTable()
    }

    private fun reloadAfterClearingUserTable() {
        scope.launch(Dispatchers.Main) {
            // Runs on IO, so the table deletes do not block the main thread.
            withContext(Dispatchers.IO){
                // clear database tables
                UserDatabase.getDatabase().userDao().deleteAll()
                CategoryDatabase.getDatabase().categoryDao().deleteAll()

                // keep etag values
                val etagLang = PreferencesManager.getString("etag","")
                val etagMatch = PreferencesManager.getString("etag_matching","")
                PreferencesManager.putString2("etag",etagLang)
                PreferencesManager.putString2("etag_matching",etagMatch)
                // If the fragment has no activity by now, nothing is started.
                activity?.let { GetStartedActivity.start(it); it.overridePendingTransition(0,0) }
            }
        }
    }


    private fun openHelp() {
        openUrl("https://landing.app.example/help/")
    }

    private fun openFaq() {
        openUrl("https://landing.app.example/faq/")
    }

    private fun openSupport() {
        openUrl("https://landing.app.example/support/")
    }

    /**
     * Opens any URL with ACTION_VIEW; the help, FAQ and support links all go through here.
     */
    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun sendFeedbackEmail() {
        val versionName = PelreriaApplication.appContext.getPackageManager()
            .getPackageInfo(PelreriaApplication.appContext.getPackageName(), 0).versionName
        val version = PelreriaApplication.appContext.getPackageManager()
            .getPackageInfo(PelreriaApplication.appContext.getPackageName(), 0).versionCode
        // The subject combines the app name with the version, e.g. "Feedback on <app name> 2.3
        // (45)". The rfc822 type and the chooser leave the choice of mail app to the user.
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("info@app.example"))
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT, "Feedback on " + getString(R.string.app_name) + " " + versionName + " ("
                    + version + ")"
        )
        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
        startActivity(Intent.createChooser(emailIntent, getString(R.string.settings_send_feedback)))
    }

    override fun onComplete(filePath: String) {

        fadeOutDownloadView()

        // Uses the current language unless selectedCountry is set, in which case its setting id is
        // mapped to a language.
        var countryLanguage = LanguageUtils.currentLanguage()
        Logger.log("idCountry $selectedCountry")
        if(selectedCountry.count() > 0) {
            countryLanguage = LanguageUtils.languageForSetting(selectedCountry)
        }

        // Work runs on IO, and viewLifecycleOwner throws if called while the fragment has no view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Skips the import if the fragment has been removed or detached.
            if(isAdded && !isDetached) {
                val context = requireContext()
                WordDatabase.importAvoArchive(context,filePath,countryLanguage)
                val intent = Intent(requireContext(), SettingsActivity::class.java)
                // The word database is closed after the import and before SettingsActivity starts
                // with the theme, countryCode and file extras.
                WordDatabase.getDatabase().close()
                intent.putExtra("theme",true)
                intent.putExtra("countryCode",countryLanguage)
                intent.putExtra("file",filePath)

                // Switches to Main to start the activity with no transition animation.
                withContext(Dispatchers.Main) {
                    activity?.let {
                        it.startActivity(intent)
                        it.overridePendingTransition(0,0)
                    }
                }
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // Hides the spinner whenever the screen leaves the foreground, so it is not left showing
        // on return.
        hideProgress()
    }

    override fun onResume() {
        hideProgress()
        super.onResume()
        (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.menu_settings)

        // Inflates the progress layout only once, because progressBottom is set after the first
        // pass; a missing list container leaves both views null.
        if(progressBottom == null) {
            val txtList: FrameLayout? = requireActivity().findViewById(android.R.id.list_container)
            txtList?.let {
               // With attachToRoot = true, inflate returns the container itself, so the lookups
               // below search the whole list container for the loaders.
               val inflated =  layoutInflater.inflate(R.layout.circular_progress,txtList,true)
                progressTop = inflated?.findViewById(R.id.loader)
                progressBottom = inflated?.findViewById(R.id.loaderBottom)
            }
        }
    }
}
