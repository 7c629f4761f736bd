/*
 * Hosts the snapshot tab pager full screen without an action bar, and tints the status bar with
 * the theme's secondary container color. Each resume logs a page view and sends the user to the
 * splash screen when user data is empty.
 */
package com.pelreria.features.snapshot

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.binding.FrameBinding
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.intro.SplashActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ThemeUtils
import logging.Logger

class SnapshotActivity : BaseActivity() {
    private lateinit var binding: FrameBinding

    override fun inflateBinding() {
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        // Zero clears every system UI visibility flag, so any flag set earlier, such as light
        // status bar, is dropped.
        this.window.decorView.systemUiVisibility = 0
        // ThemeUtils resolves the attribute to a color resource id, and ContextCompat then turns
        // that id into a color.
        this.window.statusBarColor = ContextCompat.getColor(
            this, ThemeUtils.resolveAttribute(
                this,
                com.google.android.material.R.attr.colorSecondaryContainer
            )
        );

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The fragment is tagged "history" so it can be looked up by that tag.
        transaction.replace(R.id.root_frame, SnapshotFragment.newInstance(), "history")
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.instance.logViewPage("today")
        redirectToSplashIfEmpty()
    }

    private fun redirectToSplashIfEmpty() {
        Logger.instance.logError("SPLASH11--------------")
        val intent = Intent(PelreriaApplication.initSlow(), SplashActivity::class.java)
        if (!UserManager.userIsNotEmpty()) {
            startActivity(intent);
            finish()
        }
    }
}
