/*
 * A Material tab layout that forwards each newly selected tab's position to onSelected, which
 * PlayTabLayout sets; reselection and unselection do nothing.
 */
package com.pelreria.util.playtablayout.core

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/** The tabs of a [PlayTabLayout]; they follow the pager they are bound to. */
class TouchableTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    /**
     * A no-op until the owning PlayTabLayout assigns it.
     */
    internal var onSelected: (Int) -> Unit = {}

    init {
        // Qualified with TabLayout so that it names Material's listener and tab rather than the
        // nested Tab and OnTabSelectedListener declared below.
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    fun bindTo(viewPager: ViewPager) {
        // Builds the tabs from the pager adapter's titles and keeps tab and page selection in
        // step.
        setupWithViewPager(viewPager)
    }

    class Tab(val position: Int)

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab)
        fun onTabUnselected(tab: Tab)
        fun onTabReselected(tab: Tab)
    }
}
