/*
 * Loads community categories for the current user, keeps only published ones and shows them in a
 * CategoryActionListener view. It also shares, reports and upvotes single categories. A loading
 * flag blocks a second fetch until the first one succeeds or fails.
 */
package app.category3

import app.category2.CategoryActionListener
import app.congrats.BasePresenter
import app.decks.CommunityCategory
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.CommunityCat
import com.pelreria.data.model.CommunityVote
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class CommunityPresenter : BasePresenter() {
    /**
     * Set when a fetch starts and cleared in both onCategoriesLoaded and onFetchError; while it is
     * true, fetchCategories returns at once.
     */
    private val loading = AtomicBoolean(false)
    private var query: String = ""

    fun fetchCategories(query: String = "") {
        if(loading.get()) return
        loading.set(true)
        this.query = query
        Logger.debug("fetchCommunityCategories $query")
        val id = UserManager.user.id
        // Requests at most 100 entries from offset 0 that match the query.
        val single = service.getCommunityCategories(0, 100, query, id)
        executeSingle(single, onSuccess = { onCategoriesLoaded(it) }, onError = { onFetchError(it) })
    }

    private fun onCategoriesLoaded(receivedCategories: List<CommunityCat>) {
        val deck = ArrayList<CommunityCategory>()
        for (cat in receivedCategories) {
            // Entries with any other status are dropped, so the view may get fewer entries than
            // were received, or none.
            if(cat.status == "published") {
                deck.add(CommunityCategory.fromCommunityCat(cat))
            }
        }
        (view as CategoryActionListener?)?.showCategories(deck)
        loading.set(false)
    }

    private fun onFetchError(throwable: Throwable) {
        Logger.error(throwable)
        loading.set(false)
    }

    fun addCategory(cat: CommunityCategory) {
        ioScope.launch(Dispatchers.IO) {
            try {
                val model = CommunityCategory.toCommunityCat(cat)
                service.insertCategory(model, "shared")
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    fun reportCategory(cat: CommunityCategory) {
        Logger.debug("report")
        val user = UserManager.user
        val vote = CommunityVote(true, user.id)
        // No error handler is passed, and the success handler ignores the returned category.
        executeSingle(service.reportCategory(vote, cat.id), onSuccess = { onReportSuccess(it)})
    }

    private fun onReportSuccess(cat: CommunityCat) {
    }

    fun upVote(cat: CommunityCategory) {
        Logger.debug("upVote ${cat.id}")
        // A category already marked up is not voted on again.
        if(cat.up) {
            return
        }
        val user = UserManager.user
        val vote = CommunityVote(true, user.id)
        executeSingle(service.voteCategory(vote, cat.id), onSuccess = { onVoteSuccess(it)}, onError = { onVoteError(it)})
        cat.up = true
        // The view is updated before the request returns; upCount must parse as an integer, e.g.
        // "4" becomes "5".
        cat.upCount = (Integer.valueOf(cat.upCount)+1).toString()
        (view as CategoryActionListener?)?.onCategoryUpdated(cat)
    }

    private fun onVoteSuccess(cat: CommunityCat) {
    }

    private fun onVoteError(throwable: Throwable) {
        // Only errors whose text contains "400" reach the view, but every error is logged.
        if(throwable.toString().contains("400"))
            (view as CategoryActionListener?)?.showLoadError()
        Logger.error(throwable)
    }
}
