/*
 * Drives the community categories screen through the view it reaches as a CategoryActionListener.
 * loadCategories fetches the community categories for the current user; on success it keeps only
 * the published ones, and on error it logs the failure and reports it. A vote changes the category
 * locally before the server replies. Sharing and deleting run as coroutines on the IO dispatcher.
 */
package app.category2

import app.congrats.BasePresenter
import app.decks.CommunityCategory
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.CommunityCat
import com.pelreria.data.model.CommunityVote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Loads the published community categories and sends the user's votes and shares.
 */
class CategoriesPresenter : BasePresenter() {

    fun loadCategories() {
        val single = service.getCommunityCategories(0, 100, "", UserManager.user.id)
        executeSingle(single, onSuccess = { onCategoriesLoaded(it) }, onError = { onLoadError(it) })
    }

    private fun onCategoriesLoaded(received: List<CommunityCat>) {
        // Only published categories are listed.
        val categories = received.filter { it.status == "published" }
            .map { CommunityCategory.fromCommunityCat(it) }
        view<CategoryActionListener>()?.showCategories(categories)
    }

    private fun onLoadError(throwable: Throwable) {
        Logger.error(throwable)
        view<CategoryActionListener>()?.showLoadError()
    }

    /**
     * A category already voted up is left as it is. The count is raised here, before the server
     * answers.
     */
    fun onLikeToggled(cat: CommunityCategory) {
        if (cat.up) return
        val vote = CommunityVote(true, UserManager.user.id)
        // The vote's result is ignored and a failure is only logged, so the raised count stays
        // even if the request fails.
        executeSingle(service.voteCategory(vote, cat.id), onSuccess = { }, onError = { Logger.error(it) })
        cat.up = true
        // upCount is a String, so it is parsed, raised by one and written back: "7" becomes "8". A
        // count that is not a number throws a NumberFormatException.
        cat.upCount = (cat.upCount.toInt() + 1).toString()
        view<CategoryActionListener>()?.onCategoryUpdated(cat)
    }

    /** Sends the category to the shared list, so that its link opens it. */
    fun prepareCategory(cat: CommunityCategory) {
        ioScope.launch(Dispatchers.IO) {
            // Any exception is caught and logged, so a failed share is never reported to the view.
            try {
                service.insertCategory(CommunityCategory.toCommunityCat(cat), "shared")
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /** Removes the user's copy of the category, as the categories list does. */
    fun deleteCategory(cat: CommunityCategory) {
        // The database row is deleted first and UserManager's record after it, both on the IO
        // dispatcher; no exception is caught here.
        ioScope.launch(Dispatchers.IO) {
            CategoryDatabase.getDatabase().categoryDao().deleteCategoryById(cat.id)
            UserManager.removeCategory(cat.id)
        }
    }
}
