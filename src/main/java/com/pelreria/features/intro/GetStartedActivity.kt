/*
 * Shows intro pages in a ViewPager while a download view fetches the word archive. When the
 * download reports its file path, the archive is imported into WordDatabase for the current
 * language, and a progress bar stays visible until the import ends. The two buttons start
 * LoginActivity with "isSignIn" set to true or false.
 */
package com.pelreria.features.intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.binding.DownloadPagerBinding
import app.congrats.DownloadListener
import com.pelreria.R
import com.pelreria.data.db.WordDatabase
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.login.LoginActivity
import com.pelreria.util.LanguageUtils
import kotlinx.coroutines.launch

/**
 * First start with no user: a few intro pages while the word archive downloads, then register
 * (LoginActivity with "isSignIn" true) or sign in to an existing account.
 */
class GetStartedActivity : BaseActivity(), DownloadListener {
    private lateinit var binding: DownloadPagerBinding

    override fun inflateBinding() {
        binding = DownloadPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One pager page per string in this array; the page count follows its size.
        val pages = resources.getStringArray(R.array.get_started_pages)
        binding.pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            // The page object is the TextView itself, as instantiateItem returns it, so identity
            // is the match.
            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Each page layout's root must be a TextView, or the cast fails.
                val page = layoutInflater.inflate(R.layout.get_started_page, container, false) as TextView
                page.text = pages[position]
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                // Pages that scroll out of range are removed, and instantiateItem inflates them
                // again later.
                container.removeView(item as View)
            }
        }
        binding.indicator.attachViewPager(binding.pager)
        binding.downloadView.setOnCompleteListener(this)
        binding.downloadView.setForced(true)
        // The first button passes true for registration, the second false for signing in.
        binding.firstButton.setOnClickListener { openLogin(true) }
        binding.secondButton.setOnClickListener { openLogin(false) }
    }

    private fun openLogin(register: Boolean) {
        startActivity(Intent(this, LoginActivity::class.java).putExtra("isSignIn", register))
    }

    override fun onComplete(filePath: String) {
        // The bar stays visible for the whole import and is hidden only after importAvoArchive
        // returns.
        binding.progressBar.visibility = View.VISIBLE
        scope.launch {
            WordDatabase.importAvoArchive(this@GetStartedActivity, filePath, LanguageUtils.currentLanguage())
            // runOnUiThread lets the view be changed whichever thread the coroutine ends on.
            runOnUiThread { binding.progressBar.visibility = View.GONE }
        }
    }

    /**
     * Dismissing the download does nothing here; the user stays on the intro pages.
     */
    override fun onDownloadDismissed() = Unit

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, GetStartedActivity::class.java))
        }
    }
}
