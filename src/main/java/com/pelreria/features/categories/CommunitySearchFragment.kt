/*
 * Searches community categories on the device. The presenter loads the published list once per
 * view, showCategories caches it, and each edit of the search field filters that cache by name
 * into the adapter. Likes go back through the presenter, and a tapped category opens its detail in
 * CategoriesActivity.
 */
package com.pelreria.features.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.binding.SearchFrameBinding
import app.category2.CategoriesPresenter
import app.category2.CategoriesView
import app.category2.CategoryActionListener
import app.category2.CategoryListAdapter
import app.congrats.BaseFragment
import app.decks.CommunityCategory
import com.airbnb.lottie.LottieAnimationView
import com.pelreria.features.base.NoAnimLineLayoutManager

/**
 * Finds community categories by name among the published ones.
 */
class CommunitySearchFragment : BaseFragment(), CategoryActionListener, CategoriesView {

    companion object {
        fun newInstance(): CommunitySearchFragment {
            return CommunitySearchFragment()
        }
    }

    private var binding: SearchFrameBinding? = null
    private val presenter = CategoriesPresenter()
    private lateinit var adapter: CategoryListAdapter
    /**
     * Holds the full list from the last load. Filtering never changes it, so clearing the field
     * restores every entry.
     */
    private var categories: List<CommunityCategory> = emptyList()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SearchFrameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun clearBindings() {
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        adapter = CategoryListAdapter(this)
        b.recyclerview.layoutManager = NoAnimLineLayoutManager(requireContext())
        b.recyclerview.adapter = adapter
        b.left.setOnClickListener { requireActivity().onBackPressed() }
        // Edits refilter the cached list without asking the presenter again.
        b.title1.doAfterTextChanged { showMatches() }
        presenter.attachView(this)
        // The view is attached before loading so the result has a view to reach.
        presenter.loadCategories()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again, the fragment asks a hosting CategoriesActivity to select the community
        // search tab.
        if (!hidden) (activity as? CategoriesActivity)?.selectCommunitySearchTab()
    }

    private fun showMatches() {
        // The text is empty when the view is gone, which matches every category.
        val text = binding?.title1?.text?.toString()?.trim() ?: ""
        adapter.submitList(categories.filter { it.name.contains(text, ignoreCase = true) })
    }

    override fun showCategories(categories: List<CommunityCategory>) {
        this.categories = categories
        // Before onViewCreated builds the adapter, the list is only cached.
        if (::adapter.isInitialized) showMatches()
    }

    override fun showLoadError() {
    }

    override fun onCategoryUpdated(cat: CommunityCategory) {
        // Redraws every row so a changed like state shows.
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens the detail as a community category without the interface, at position 0. Nothing
     * happens outside CategoriesActivity.
     */
    override fun onCategoryClicked(cat: CommunityCategory) {
        (activity as? CategoriesActivity)?.showCategoryDetail(cat, 0, hasInterface = false, isCommunity = true)
    }

    override fun onCategoryLongClicked(cat: CommunityCategory, view: View) {
    }

    override fun onUpClicked(cat: CommunityCategory, like: LottieAnimationView, shouldPlay: Boolean) {
        presenter.onLikeToggled(cat)
    }

    override fun onShareClicked(cat: CommunityCategory, share: LottieAnimationView) {
    }

    override fun onInfoClicked(cat: CommunityCategory) {
    }
}
