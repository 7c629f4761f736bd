// Stand-in for androidx.room.RxRoom (room-rxjava2, not served at Room 2.6.1): the two calls the DAO
// implementations make.
package androidx.room

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import java.util.concurrent.Callable

object RxRoom {
    /**
     * Runs the query on each subscription.
     */
    @JvmStatic
    fun <T : Any> createSingle(callable: Callable<out T>): Single<T> = Single.fromCallable(callable)

    /**
     * Emits the query's result on subscription and again whenever one of the tables changes.
     */
    @JvmStatic
    fun <T : Any> createFlowable(
        database: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        callable: Callable<T>
    ): Flowable<T> = Flowable.create({ emitter ->
        val run = { if (inTransaction) database.runInTransaction(callable) else callable.call() }
        val observer = object : InvalidationTracker.Observer(tableNames) {
            override fun onInvalidated(tables: Set<String>) {
                if (!emitter.isCancelled) emitter.onNext(run())
            }
        }
        database.invalidationTracker.addObserver(observer)
        emitter.setDisposable(Disposables.fromAction { database.invalidationTracker.removeObserver(observer) })
        // Room's own RxRoom runs this query on the database's executor; this stub runs it on the
        // subscribing or invalidating thread.
        if (!emitter.isCancelled) emitter.onNext(run())
    }, BackpressureStrategy.LATEST)
}
