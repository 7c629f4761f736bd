/*
 * Hosts the settings screens in one frame and decides where the user goes when leaving. onCreate
 * reads launch extras that pick the first screen: notification settings, or the main settings with
 * an optional goal mode. Those extras may also switch the app locale and set flags that
 * onBackPressed checks later. onPreferenceStartFragment pushes nested preference screens onto the
 * back stack. Each resume checks that user data exists, and otherwise sends the user to the splash
 * screen.
 */
package com.pelreria.features.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.binding.RootLinearBinding
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.manager.SpeechManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.intro.SplashActivity
import com.pelreria.features.main.MainActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ReviewWords
import com.pelreria.util.ThemeUtils
import logging.Logger

class SettingsActivity : BaseActivity(),
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /**
     * Set from the countryCode extra. A non-null value means the locale was changed here, and word
     * levels are translated when leaving.
     */
    private var countryCode: String? = null
    private var themeRequested = false
    private var exploreRequested = false
    private var nukeRequested = false
    private lateinit var binding: RootLinearBinding

    override fun inflateBinding() {
        binding = RootLinearBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Builds the fragment named by the clicked preference through the fragment factory. It passes
     * the preference's extras as arguments and the caller as target. It then replaces the frame
     * and adds the change to the back stack, so pressing back returns to the caller.
     */
    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat,
        pref: Preference
    ): Boolean {
        // Instantiate the new Fragment
        val args = pref.extras
        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            classLoader,
            pref.fragment!!
        ).apply {
            arguments = args
            setTargetFragment(caller, 0)
        }
        // Replace the existing Fragment with the new Fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.root_frame, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
        return true
    }

    /**
     * Cases are checked in order. A pushed sub-screen is popped first, and the flags matter only
     * from the root screen. Nuke wins over explore, and explore wins over the default path. For
     * example, with nuke and theme both true, MainActivity opens without the theme variant.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack();
        } else if (nukeRequested) {
            Logger.instance.logError("NEED TO NUKE")
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )
            finish()
            overridePendingTransition(0, 0)
        } else if (exploreRequested) {
            finish()
        } else {
            Logger.instance.logError("no need nuke")
            if (countryCode != null) {
                ReviewWords.instance.translateAllWordLevels()
            }
            if (themeRequested) {
                MainActivity.openWithTheme(this@SettingsActivity)
            } else {
                MainActivity.open(this@SettingsActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ThemeUtils.applyTheme(this)

        setupActionBar()
        setContentView(R.layout.activity_settings)
        nukeRequested = intent.getBooleanExtra("nuke", false)
        themeRequested = intent.getBooleanExtra("theme", false)
        countryCode = intent.getStringExtra("countryCode")
        exploreRequested = intent.getBooleanExtra("isExplore", false)
        // The countryCode extra is used as a language tag for the app-wide locale, and the speech
        // manager is reinitialized right after the change.
        countryCode?.let {
            Logger.instance.logError("COUNTRY $it")
            val appLocale = LocaleListCompat.forLanguageTags(it)
            AppCompatDelegate.setApplicationLocales(appLocale)
            SpeechManager.instance.reinitialize()
        }

        // A missing extras bundle or a missing key both fall back to false, so a plain launch
        // opens the main settings fragment.
        val isNotification = intent?.extras?.getBoolean("isNotification") ?: false
        val fragment: PreferenceFragmentCompat

        if (isNotification) {
            Logger.instance.logError("isnotification")
            fragment = NotificationFragment.newInstance()
        } else {
            Logger.instance.logError("is not notification")
            val isGoal = intent?.extras?.getBoolean("isGoal") ?: false
            if (isGoal) {
                handleGoalRequest()
            }
            fragment = SettingsFragment.newInstance(isGoal)
        }
        // This transaction adds no back-stack entry, so the first fragment is the root screen,
        // where onBackPressed sees a count of zero.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.root_frame, fragment)
            .commit()
    }

    private fun handleGoalRequest() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.instance.logViewPage("settings")
        redirectToSplashIfEmpty()
    }

    /**
     * Runs on every resume. When UserManager reports no user data, it starts the splash activity
     * and finishes this one.
     */
    private fun redirectToSplashIfEmpty() {
        Logger.instance.logError("SPLASH10--------------")
        val intent = Intent(PelreriaApplication.initSlow(), SplashActivity::class.java)
        if (!UserManager.userIsNotEmpty()) {
            Logger.instance.logError("refreshIfMissingData2");
            startActivity(intent);
            finish()
        }
    }
}
