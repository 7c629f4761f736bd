/*
 * Local category search. Each change of the search field rebuilds the list from the app's and the
 * user's categories, filtered by name. A tapped category or folder opens through
 * CategoriesActivity.
 */
package com.pelreria.features.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.binding.SearchFrameBinding
import app.category2.CategoryListAdapter2
import app.category2.HomeListener
import app.congrats.BaseFragment
import app.decks.Category
import com.pelreria.data.manager.CategoryManager
import com.pelreria.features.base.NoAnimLineLayoutManager
import content.registry.CategoryRepository
import java.util.Stack

/**
 * Finds categories by name. The query can be set before the view exists; it is applied when the
 * view is created.
 */
open class CategoriesSearchFragment : BaseFragment(), HomeListener {

    companion object {
        fun newInstance(): CategoriesSearchFragment {
            return CategoriesSearchFragment()
        }
    }

    private var binding: SearchFrameBinding? = null
    /**
     * Holds the latest search text, kept while the view is gone so the field is refilled when the
     * view is created again.
     */
    private var query = ""
    private lateinit var adapter: CategoryListAdapter2

    fun setSearchQuery(search: String) {
        query = search
        // Before the view exists or after clearBindings the binding is null, so only the stored
        // query changes.
        binding?.title1?.setText(search)
    }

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
        adapter = CategoryListAdapter2(this)
        b.recyclerview.layoutManager = NoAnimLineLayoutManager(requireContext())
        b.recyclerview.adapter = adapter
        b.left.setOnClickListener { requireActivity().onBackPressed() }
        b.title1.doAfterTextChanged { showMatches(it.toString()) }
        // setText reaches the watcher above, which lists the matches.
        b.title1.setText(query)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When this fragment is shown again, a hosting CategoriesActivity is asked to mark the
        // search tab; other hosts are left alone.
        if (!hidden) (activity as? CategoriesActivity)?.selectSearchTab()
    }

    /** Case-insensitive name match over the app's and the user's categories. */
    private fun showMatches(text: String) {
        query = text
        // App categories come first, then the user's, and the filtered list keeps that order.
        val all = CategoryRepository.getAllItems() + CategoryRepository.getUserCategories()
        // Example: " art " is trimmed to "art" and matches "Starters". An empty query matches
        // every category because every name contains "". The Stack passed is always empty.
        adapter.setCategories(all.filter { it.name.contains(text.trim(), ignoreCase = true) }, Stack())
    }

    override fun openCategory(category: Category) {
        // Categories and folders open the same screen, with 0 as the third argument.
        CategoriesActivity.launchCategory(requireContext(), category, 0)
    }

    override fun showCategoryMenu(category: Category, view: View) {
    }

    override fun openFolder(category: Category, prefix: String) {
        CategoriesActivity.launchCategory(requireContext(), category, 0)
    }
}
