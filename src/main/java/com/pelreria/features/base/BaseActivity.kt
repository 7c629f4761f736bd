/*
 * A base activity that picks its theme from the saved "dark_mode" preference before calling
 * super.onCreate, then asks the subclass to inflate its layout through inflateBinding. Each
 * instance gets a numeric id from a counter shared by all subclasses, and the id is saved so it
 * survives recreation. It also provides helpers to swap tagged fragments, open a URL, show an up
 * button and finish on up.
 */
package com.pelreria.features.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.congrats.BaseFragment
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.Logger
import java.util.concurrent.atomic.AtomicLong

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Returns early if this fragment is already added; a different fragment with the same tag is
     * removed in one transaction, and the new one is added in a second.
     */
    fun showFragment(tag:String, frag: BaseFragment) {
        if (frag.isAdded) return
        var existing = supportFragmentManager.findFragmentByTag(tag)
        if (existing == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.childFragmentContainer, frag, tag)
                .commit()
        }else{
            supportFragmentManager
                .beginTransaction()
                .remove(existing)
                .commit()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.childFragmentContainer, frag, tag)
                .commit()
        }
    }

    fun openUrl(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    private var activityId: Long = 0
    abstract fun inflateBinding()

    var isDarkMode: Boolean = false
    protected val scope = CoroutineScope(Dispatchers.Default)

    open val lightThemeRes = R.style.AppTheme
    open val darkThemeRes = R.style.AppTheme_Dark

    companion object {
        /**
         * Shared by every subclass in the process and starts at 0, so ids are 0, 1, 2 in creation
         * order.
         */
        private val idCounter = AtomicLong()
    }

    fun setupActionBar() {
        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // show back button
    }

    open fun setLoading(value: Boolean){
    }
    fun showError(message: String) {
        Logger.writer.log("showError $message")
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        isDarkMode =
            PreferencesManager.getBoolean("dark_mode", false)

        // The saved "dark_mode" flag selects darkThemeRes when true and lightThemeRes when false.
        if (isDarkMode) {
            setTheme(darkThemeRes)
        } else {
            setTheme(lightThemeRes)
        }

        // inflateBinding runs after super.onCreate and after setTheme, so the subclass's
        // setContentView uses the chosen theme.
        super.onCreate(savedInstanceState)
        inflateBinding()

        // A restored instance keeps its saved id; a new one takes the next counter value.
        activityId = savedInstanceState?.getLong("KEY_ACTIVITY_ID") ?: idCounter.getAndIncrement()
    }

    override fun onDestroy() {
        // Logs only when the activity is really finishing, not when it is recreated for a
        // configuration change.
        if (!isChangingConfigurations) {
            Logger.writer.logFormat("Clearing ConfigPersistentComponent id=%d", activityId)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button added by setupActionBar finishes the activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("KEY_ACTIVITY_ID", activityId)
    }
}
