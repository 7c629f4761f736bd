/*
 * Shows the sound settings from an XML preference resource and sets the action bar title. It
 * requires an AppCompatActivity host that has an action bar.
 */
package com.pelreria.features.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import com.pelreria.R

class SoundFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.sound_preferences, rootKey)

        (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.sound_settings_title)
    }

    companion object
}
