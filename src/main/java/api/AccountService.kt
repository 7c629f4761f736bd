package api

import data.sync.RetrofitProvider
import io.reactivex.Single
import okhttp3.ResponseBody

/** The account calls of the settings screen, on the app's API service. */
object AccountService {

    /** Asks the server to delete the user's account; the Single answers with the server's text. */
    fun deleteAccount(userId: String): Single<ResponseBody> =
        RetrofitProvider.getService().deleteUser(userId)
}
