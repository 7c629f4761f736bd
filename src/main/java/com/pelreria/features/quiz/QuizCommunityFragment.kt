/*
 * Lists the community's categories and turns each row action into a presenter call or a
 * QuizActivity navigation. The presenter is attached and asked for the list in onViewCreated. Its
 * answers come back through showCategories, showLoadError and onCategoryUpdated, which update the
 * adapter or show a toast. The binding exists only between createContentView and clearBindings, so
 * the `!!` reads must happen in that window.
 */
package com.pelreria.features.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.SearchFrameBinding
import app.category2.CategoriesView
import app.category2.CategoryActionListener
import app.category3.CategoryAdapter
import app.category3.CommunityPresenter
import app.congrats.BaseFragment
import app.decks.CommunityCategory
import com.airbnb.lottie.LottieAnimationView
import com.pelreria.R
import com.pelreria.features.base.NoAnimLineLayoutManager
import model.Quiz

/**
 * The community's published categories as quizzes (app/category3's CommunityPresenter and
 * CategoryAdapter): a tap plays one, the up button votes for it.
 */
class QuizCommunityFragment : BaseFragment(), CategoryActionListener, CategoriesView {

    companion object {
        fun newInstance() = QuizCommunityFragment()
    }

    /**
     * Set in createContentView and nulled in clearBindings; onViewCreated reads it with `!!`, so
     * it runs only while the view exists.
     */
    private var binding: SearchFrameBinding? = null
    private val presenter = CommunityPresenter()
    /**
     * The adapter gets this fragment as its listener, so row taps, up votes and shares come back
     * to the CategoryActionListener methods below.
     */
    private val adapter = CategoryAdapter(this)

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
        b.recyclerview.layoutManager = NoAnimLineLayoutManager(requireContext())
        b.recyclerview.adapter = adapter
        // Every navigation here casts the host to QuizActivity, and the cast throws under any
        // other activity.
        b.left.setOnClickListener { (requireActivity() as QuizActivity).handleBackFromFragment() }
        b.title1.setOnClickListener { (requireActivity() as QuizActivity).openCommunitySearch() }
        // Attaching first gives the presenter a view to deliver the fetched list to.
        presenter.attachView(this)
        reloadCategories()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time this screen becomes visible again, the activity is told to show its community
        // header state.
        if (!hidden) (requireActivity() as QuizActivity).showCommunityCategoryDetails()
    }

    /**
     * Refetches through the presenter; the list changes only when showCategories is called back.
     */
    fun reloadCategories() {
        presenter.fetchCategories()
    }

    override fun showCategories(categories: List<CommunityCategory>) {
        adapter.setCategories(categories)
    }

    override fun showLoadError() {
        // After the fragment is detached, context is null and the error toast is skipped.
        val ctx = context ?: return
        Toast.makeText(ctx, ctx.getString(R.string.error_load_categories), Toast.LENGTH_LONG).show()
    }

    override fun onCategoryUpdated(cat: CommunityCategory) {
        // One category comes back changed, for example after a vote, and the adapter swaps only
        // that row.
        adapter.replaceCategory(cat)
    }

    /**
     * The category is wrapped as a Quiz and handed to the activity, starting at 0.
     */
    override fun onCategoryClicked(cat: CommunityCategory) {
        (requireActivity() as QuizActivity).openQuiz(Quiz(cat), 0, true)
    }

    override fun onCategoryLongClicked(cat: CommunityCategory, view: View) {
    }

    override fun onUpClicked(cat: CommunityCategory, like: LottieAnimationView, shouldPlay: Boolean) {
        // The animation view and flag are not used here; the voted category returns through
        // onCategoryUpdated.
        presenter.upVote(cat)
    }

    override fun onShareClicked(cat: CommunityCategory, share: LottieAnimationView) {
        // The share button adds the category to the user's own through the presenter.
        presenter.addCategory(cat)
    }

    override fun onInfoClicked(cat: CommunityCategory) {
    }
}
