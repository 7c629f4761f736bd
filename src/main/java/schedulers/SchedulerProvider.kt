/*
 * Callers pass the returned transformer to compose on a Single. Every call makes a new instance
 * applying the same two schedulers.
 */
package schedulers

import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Rx scheduling shared by the app: work on the io pool, results on the main thread. */
object SchedulerProvider {
    fun <T> singleTransformer(): SingleTransformer<T, T> =
        SingleTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}
