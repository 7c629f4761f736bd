/*
 * Singleton that stores categories in the local database on a background scope and forwards
 * progress, deletion and news calls to the Retrofit service. The service is built once, without
 * progress reporting, when the object is first used.
 */
package data.sync

import app.decks.Category
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity
import com.pelreria.data.entity.UserEntityResponse
import com.pelreria.data.entity.UserTSQuery
import com.pelreria.data.remote.MvpStarterService
import io.reactivex.Completable
import io.reactivex.Single
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object UserSyncRepository {

    /**
     * The SupervisorJob keeps one failed insert from cancelling the scope and the other launched
     * inserts.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private val service: MvpStarterService = RetrofitProvider.getService()

    fun addCategory(category: Category?) {
        // A null category or an empty name returns without writing, though an empty name is still
        // logged. The insert runs asynchronously, so this method returns before it finishes and
        // callers see neither completion nor errors.
        if (category == null) return
        val name = category.name
        Logger.log("HERE fetchSyncedCategories addCategoryToDatabase $name")
        if (!name.isEmpty()) {
            // Database work runs on the IO dispatcher
            scope.launch(Dispatchers.IO) {
                val entity = CategoriesEntity(
                    id = category.id,
                    name = name
                )
                // Each word id becomes one join row tied to the category id, and a category with
                // no words inserts an empty list.
                val words = category.getWords().map { word ->
                    CategoriesWordsEntity(
                        categoryId = category.id,
                        wordId = word
                    )
                }
                CategoryDatabase.getDatabase().categoryDao().insertCategoryWithWords(entity, words)
            }
        }
    }

    /*
     *  Sync with server
     */
    fun syncUserPartialProgress(user: UserTSQuery, lang: String): Single<UserEntityResponse> {
        // These methods only delegate. With the RxJava2 call adapter, the request is made when the
        // returned Single or Completable is subscribed.
        return service.syncUserPartialProgress(user, lang)
    }

    fun postUserPartialProgress(user: UserEntityResponse, lang: String): Completable {
        return service.postUserPartialProgress(user, lang)
    }

    fun postUserPartialProgressWithResult(user: UserEntityResponse, lang: String): Single<UserEntityResponse> {
        return service.postUserPartialProgressWithResult(user, lang)
    }

    fun deleteUser(userId: String): Single<*> {
        return service.deleteUser(userId)
    }

    fun getNews(version: String, lang: String): Single<*> {
        return service.getNews(version, lang)
    }
}
