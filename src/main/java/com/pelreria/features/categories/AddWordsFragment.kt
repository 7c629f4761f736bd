/*
 * Search screen for adding words to the selected category. Typing drives
 * WordsPresenter.fetchWords, which answers through showWords. Tapping a result hands the word's id
 * and the category to the presenter.
 */
package com.pelreria.features.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.binding.SearchFrameBinding
import app.category2.CategoryView2
import app.category2.WordsView
import app.category3.WordAdapter
import app.category3.WordsPresenter
import app.congrats.BaseFragment
import app.decks.CustomDeck
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.model.CommunityCat
import com.pelreria.features.base.NoAnimLineLayoutManager

/**
 * Finds words as the user types (the backend's word search; words.db for an empty query), and a
 * tapped word is added to the open category.
 */
class AddWordsFragment : BaseFragment(), WordsView, CategoryView2 {

    private var binding: SearchFrameBinding? = null
    private val presenter = WordsPresenter()
    private lateinit var adapter: WordAdapter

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
        adapter = WordAdapter(this)
        b.recyclerview.layoutManager = NoAnimLineLayoutManager(requireContext())
        b.recyclerview.adapter = adapter
        b.left.setOnClickListener { requireActivity().onBackPressed() }
        // Each edit sends the trimmed text, so an all-space query reaches the presenter as an
        // empty string.
        b.title1.doAfterTextChanged { presenter.fetchWords(it.toString().trim()) }
        // The view is attached after the adapter and text watcher are in place.
        presenter.attachView(this)
    }

    override fun showWords(words: List<WordEntity>?) {
        // Ignores results that arrive before onViewCreated has built the adapter; a null list
        // clears the adapter.
        if (::adapter.isInitialized) adapter.setWords(words ?: emptyList())
    }

    override fun openWord(word: WordEntity, view: View) {
        // With no selected category, the tap does nothing.
        val cat = CategoryManager.getSelectedCategory() ?: return
        // The category is passed by id and name only, wrapped in a new CategoriesEntity, together
        // with the tapped word's id.
        presenter.addWordToCategory(CategoriesEntity(cat.id, cat.name), word.id)
        // The category screen lists its deck's ids when it shows again, so the deck gets the word too.
        (cat as? CustomDeck)?.cardIds?.add(word.id)
    }

    override fun showWordMenu(word: WordEntity, view: View) {
    }

    override fun showEmpty() {
    }

    override fun onCategorySaved() {
    }

    override fun showCategory(category: CommunityCat) {
    }
}
