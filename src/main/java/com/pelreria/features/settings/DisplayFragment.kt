/*
 * Shows the display settings screen from an XML preference resource and titles the host activity's
 * action bar. It enables the definition switch only for premium users or when remote config
 * reports that all Korean content is free.
 */
package com.pelreria.features.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.util.RemoteConfigHelper

class DisplayFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.display_preferences, rootKey)
        (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.display_settings_title)

        // disable definition display in free mode
        val definitionSwitchPreference = findPreference<SwitchPreferenceCompat>("display_definition")
        // Both checks must fail for the switch to be locked. For example, a non-premium user with
        // the remote flag on still gets it enabled. A locked switch shows two string resources as
        // its summary, with the second in parentheses.
        if (!UserManager.isPremium() && !RemoteConfigHelper.isAllKoreanFree()) {
            definitionSwitchPreference?.setEnabled(false)
            definitionSwitchPreference?.setSummary(getString(R.string.premium) + " (" + getString(R.string.free_mode)+ ")")
        } else {
            definitionSwitchPreference?.setEnabled(true)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false means this fragment does not consume the home item, so another handler
        // must process it.
        if (item.itemId == android.R.id.home) {
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
