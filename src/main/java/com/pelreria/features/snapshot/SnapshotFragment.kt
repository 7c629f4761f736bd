/*
 * Shows three chart pages in a ViewPager2 with matching tabs: word levels first, then this week,
 * then previous weeks. The adapter and tab mediator are rebuilt on every resume. The binding lives
 * only between createContentView and clearBindings. A close icon finishes the host activity.
 */
package com.pelreria.features.snapshot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.TabPagerBinding
import com.pelreria.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.congrats.BaseFragment
import logging.Logger

class SnapshotFragment : BaseFragment() {
    private lateinit var snapshotProgressAdapter: SnapshotPagerAdapter
    private var binding: TabPagerBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is, after clearBindings has set the binding
     * to null.
     */
    private val getBinding get() = binding!!

    companion object {

        fun newInstance(): SnapshotFragment = SnapshotFragment()
    }

    private var mediator: TabLayoutMediator? = null

    /**
     * Called from onResume, so each resume sets a new adapter, keeps the page and replaces the tab
     * mediator.
     */
    private fun setUpViewPager() {
        val page = getBinding.pager.currentItem
        snapshotProgressAdapter = SnapshotPagerAdapter(this)
        getBinding.pager.adapter = snapshotProgressAdapter
        getBinding.pager.setCurrentItem(page, false)
        // Detaching the old mediator first ensures only one mediator stays bound to the same tabs
        // and pager.
        mediator?.detach()
        mediator = TabLayoutMediator(getBinding.tabs, getBinding.pager) { tab, position ->
            configureTab(tab, position)
        }.also { it.attach() }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        Logger.instance.logInfo("position $position")
        // With three items, the else branch covers only position 2.
        when (position) {
            0 -> tab.text = getString(R.string.word_level_title)
            1 -> tab.text = getString(R.string.this_week)
            else -> tab.text = getString(R.string.previous_weeks)
        }
    }

    class SnapshotPagerAdapter(fragment: BaseFragment) :
        FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): BaseFragment {
            Logger.instance.logError("createFragment $position")
            if (position == 0) {
                return WordLevelChartFragment.newInstance()
            }
            // Position 1 passes true and position 2 passes false, so both weekly pages use the
            // same fragment class.
            return SnapshotChartFragment.newInstance(position == 1)
        }

        override fun getItemCount(): Int {
            // Must stay in step with createFragment and configureTab, which both assume positions
            // 0 to 2.
            return 3
        }
    }


    override fun clearBindings() {
        binding = null
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = TabPagerBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onResume() {
        super.onResume()
        setUpViewPager()
        // The listener is set again on every resume, replacing the previous one.
        getBinding.icon.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(v: View) {
        requireActivity().finish()
    }
}
