/*
 * Applies a dark or light theme chosen from a stored boolean preference, then leaves layout setup
 * to subclasses through bindLayout.
 */
package com.pelreria.features.base.mvvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager

abstract class BaseActivity<VM> : AppCompatActivity() {
    private var darkMode = false

    open val darkThemeRes: Int = R.style.AppThemeFull
    open val lightThemeRes: Int = R.style.AppThemeLight

    abstract fun bindLayout()

    override fun onCreate(savedInstanceState: Bundle?) {
        darkMode = PreferencesManager.getBoolean("dark_mode", false)
        if (darkMode) {
            this.setTheme(this.darkThemeRes)
        } else {
            this.setTheme(this.lightThemeRes)
        }

        // setTheme runs before super.onCreate and bindLayout, so the chosen theme is in place when
        // subclasses inflate their layout.
        super.onCreate(savedInstanceState)

        bindLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
