package app.congrats

import android.os.Handler
import android.os.Looper
import com.pelreria.data.remote.MvpStarterService
import errors.ErrorType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import logging.Logger
import data.sync.RetrofitProvider
import retrofit2.HttpException

abstract class BasePresenter {

    var view: BaseWordListener? = null
        private set

    private val disposables = CompositeDisposable()
    private val job = SupervisorJob()
    /**
     * Both scopes share one SupervisorJob, so a failing child does not cancel its siblings, and a
     * single cancel ends both scopes.
     */
    protected val mainScope = CoroutineScope(Dispatchers.Main + job)
    protected val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)
    private val activeCalls = AtomicInteger(0)
    protected val service: MvpStarterService = RetrofitProvider.getService()

    // ---- attach/detach ----
    open fun attachView(mvpView: BaseWordListener) {
        view = mvpView
    }

    open fun detachView() {
        view = null
        // Clearing disposes the current calls but keeps the container usable, so asyncCall works
        // again after a later attachView.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        // Cancelling the children of the shared SupervisorJob ends running coroutines in both
        // mainScope and ioScope. The scopes stay usable for later launches.
        job.cancelChildren()
    }

    /** The attached view as the type a presenter expects, or null. */
    protected inline fun <reified T> view(): T? = view as? T

    fun isViewAttached(): Boolean {
        return view != null
    }

    fun checkViewAttached() {
        if (!isViewAttached()) throw ViewNotAttachedException()
    }

    /**
     * The count is read when the posted task runs, not when it is posted, so it reflects the state
     * at that moment. Posting to the main looper keeps setLoading on the main thread even when the
     * counter changes on an IO thread.
     */
    private fun postLoadingState() {
        Handler(Looper.getMainLooper()).post {
            view?.setLoading(activeCalls.get() > 0)
        }
    }

    private class ViewNotAttachedException :
        RuntimeException("Please call Presenter.attachView(MvpView) " + "before requesting data to the Presenter")

    private fun handleError(e: Throwable) {
        val errorType: ErrorType
        val errorMessage: String

        when (e) {
            is IOException -> {
                errorType = ErrorType.NETWORK
                errorMessage = "Network error"
            }

            is HttpException -> {
                errorType = ErrorType.SERVER
                // e.message() here is the HTTP status message from the response, not
                // Throwable.message.
                errorMessage = "Server error: " + e.message()
            }

            else -> {
                errorType = ErrorType.UNKNOWN
                errorMessage = "Unknown error"
            }
        }

        /**
         * The log text includes the runtime subclass, so the log shows which presenter the error
         * came from.
         */
        Logger.log(this.javaClass.toString() + ".name: " + errorMessage + ", Type: " + errorType)
        view?.showError(errorMessage)
    }

    /**
     * Retry strategy.
     */
    private fun <T : Any> retrySingle(
        single: Single<T>,
        maxRetries: Int,
        baseDelayMs: Long
    ): Single<T> {
        return single.retryWhen { errors ->
            errors.zipWith(Flowable.range(1, maxRetries + 1)) { error, retryCount ->
                Pair(error, retryCount)
            }.flatMap { (error, retryCount) ->
                when {
                    // A 4xx status is passed straight through without retrying, even when retries
                    // remain.
                    error is HttpException && error.code() in 400..499 ->
                        Flowable.error(error)

                    // The range emits maxRetries + 1 values, so the last pairing has retryCount ==
                    // maxRetries + 1 and falls to the error branch. With retries = 0 the first
                    // error is rethrown at once.
                    retryCount <= maxRetries -> {
                        // Quadratic backoff: attempt n waits baseDelayMs * n², so with the default
                        // 500 ms the waits are 500, 2000 and 4500 ms for retries 1 to 3.
                        val delay = baseDelayMs * retryCount.toDouble().pow(2.0).toLong()
                        Flowable.timer(delay, TimeUnit.MILLISECONDS)
                    }

                    else -> Flowable.error(error)
                }
            }
        }
    }

    private fun retryCompletable(
        completable: Completable,
        maxRetries: Int,
        baseDelayMs: Long
    ): Completable {
        return completable.retryWhen { errors ->
            errors.zipWith(Flowable.range(1, maxRetries + 1)) { error, retryCount ->
                Pair(error, retryCount)
            }.flatMap { (error, retryCount) ->
                when {
                    // A 4xx status ends the Completable at once, even if retries remain.
                    error is HttpException && error.code() in 400..499 ->
                        Flowable.error(error)

                    retryCount <= maxRetries -> {
                        // Same schedule as the Single variant: the wait before attempt n is
                        // baseDelayMs * n².
                        val delay = baseDelayMs * retryCount.toDouble().pow(2.0).toLong()
                        Flowable.timer(delay, TimeUnit.MILLISECONDS)
                    }

                    else -> Flowable.error(error)
                }
            }
        }
    }

    /**
     * Executes Single network calls with optional retry and custom error handling.
     *
     * - **Retries failed calls** with quadratic backoff for network/server errors (non-4xx).
     * - **Handles loading state** by tracking active calls with a thread-safe counter.
     * - **Dispatches network calls** to the IO thread and delivers results on the main thread or
     *   IO thread.
     * - **Accepts custom `onError` callback** to handle specific errors, falling back to default
     *   generic error handling if not provided.
     * - **Ties calls to the lifecycle** via a CompositeDisposable, ensuring
     *   cancellation when the presenter is detached.
     * - **Updates loading state** only when the first call starts and the last call terminates.
     *
     * @param T The type of data expected from the network call (must be non-nullable).
     * @param call The Single network call to execute.
     * @param onSuccess The callback to invoke with the result on success.
     * @param mainThread If true, delivers results on the main thread; if false, uses IO thread.
     * @param onError The custom error handler. Defaults to generic error handling if not provided.
     * @param retries The maximum number of retry attempts (default is 0, no retries).
     * @param baseDelayMs The base delay in ms for the backoff (default is 500ms).
     */
    protected fun <T : Any> asyncCall(
        call: Single<T>,
        onSuccess: (T) -> Unit,
        mainThread: Boolean = true,
        onError: (Throwable) -> Unit = this::handleError,
        retries: Int = 0,
        baseDelayMs: Long = 500L
    ) {
        val disposable = retrySingle(call, retries, baseDelayMs)
            .doOnSubscribe {
                // Only the step from 0 to 1 active call posts a loading update, so overlapping
                // calls show one loading state. This runs once per subscription, and retryWhen
                // resubscribes upstream of it, so retries do not count again.
                if (activeCalls.incrementAndGet() == 1) postLoadingState()
            }
            .doAfterTerminate {
                // The update posts only when the count returns to 0. doAfterTerminate runs after
                // the result or error is delivered, and it does not run on dispose, so a call
                // disposed mid-flight leaves the count raised.
                if (activeCalls.decrementAndGet() == 0) postLoadingState()
            }
            .subscribeOn(Schedulers.io())
            .run { if (mainThread) observeOn(AndroidSchedulers.mainThread()) else observeOn(Schedulers.io()) }
            .subscribe({ onSuccess(it) }, { onError(it) })
        addDisposable(disposable)
    }

    /**
     * Executes Completable network calls with optional retry and custom error handling.
     *
     * - **Retries failed calls** with quadratic backoff for network/server errors (non-4xx).
     * - **Handles loading state** by tracking active calls with a thread-safe counter.
     * - **Dispatches network calls** to the IO thread and delivers results on the main thread or
     *   IO thread.
     * - **Accepts custom `onError` callback** to handle specific errors, falling back to default
     *   generic error handling if not provided.
     * - **Ties calls to the lifecycle** via a CompositeDisposable, ensuring
     *   cancellation when the presenter is detached.
     * - **Updates loading state** only when the first call starts and the last call terminates.
     *
     * @param call The Completable network call to execute.
     * @param onSuccess The callback to invoke on completion.
     * @param mainThread If true, delivers results on the main thread; if false, uses IO thread.
     * @param onError The custom error handler. Defaults to generic error handling if not provided.
     * @param retries The maximum number of retry attempts (default is 0, no retries).
     * @param baseDelayMs The base delay in ms for the backoff (default is 500ms).
     */
    protected fun asyncCall(
        call: Completable,
        onSuccess: () -> Unit,
        mainThread: Boolean = true,
        onError: (Throwable) -> Unit = this::handleError,
        retries: Int = 0,
        baseDelayMs: Long = 500L
    ) {
        val disposable = retryCompletable(call, retries, baseDelayMs)
            .doOnSubscribe {
                // Counted the same way as the Single variant: only the first active call posts a
                // loading update.
                if (activeCalls.incrementAndGet() == 1) postLoadingState()
            }
            .doAfterTerminate {
                // Decremented after the terminal event, and skipped on dispose, as in the Single
                // variant.
                if (activeCalls.decrementAndGet() == 0) postLoadingState()
            }
            .subscribeOn(Schedulers.io())
            .run { if (mainThread) observeOn(AndroidSchedulers.mainThread()) else observeOn(Schedulers.io()) }
            .subscribe({ onSuccess() }, { onError(it) })
        addDisposable(disposable)
    }

    /**
     * Combines and executes multiple Single network calls with custom error handling.
     *
     * - **Handles loading state** by tracking active calls with a thread-safe counter.
     * - **Dispatches network calls** to the IO thread and delivers results on the main thread.
     * - **Accepts custom `onError` callback** to handle specific errors (e.g., partial failures),
     *   falling back to default error handling if not provided.
     * - **Ties calls to the lifecycle** via a CompositeDisposable, ensuring
     *   cancellation when the presenter is detached.
     * - **Updates loading state** only when the first call starts and the last call terminates.
     *
     * @param calls The array of Single network calls to combine and execute.
     * @param onSuccess The callback to invoke with the combined results on success.
     * @param onError The custom error handler. Defaults to generic error handling if not provided.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> combineMultipleNetworkCalls(
        calls: Array<Single<T>>,
        onSuccess: (List<T>) -> Unit,
        onError: (Throwable) -> Unit = this::handleError
    ) {
        // zip hands the results over as Array<Any>, in the same order as calls. The cast restores
        // T. Any single failure fails the whole combine.
        val combinedSingle = Single.zip(calls.toList()) { results -> results.toList() as List<T> }
            .doOnSubscribe {
                // This counts the combined call once, and asyncCall counts it again, so one
                // combine raises activeCalls by 2.
                if (activeCalls.incrementAndGet() == 1) postLoadingState()
            }
            .doOnTerminate {
                // doOnTerminate runs before the result reaches onSuccess. The inner counter drops
                // first, and asyncCall's doAfterTerminate lowers it to 0.
                if (activeCalls.decrementAndGet() == 0) postLoadingState()
            }
        // No retry arguments are passed, so the combined call runs once, without backoff, and
        // delivers on the main thread.
        asyncCall(combinedSingle, onSuccess, onError = onError)
    }

    // Presenters call asyncCall under these names too.
    protected fun <T : Any> launchSingle(call: Single<T>, onSuccess: (T) -> Unit, mainThread: Boolean = true, onError: (Throwable) -> Unit = this::handleError) =
        asyncCall(call, onSuccess, mainThread, onError)

    protected fun <T : Any> executeSingle(observable: Single<T>, onSuccess: (T) -> Unit, mainThread: Boolean = true, onError: (Throwable) -> Unit = this::handleError) =
        asyncCall(observable, onSuccess, mainThread, onError)

    protected fun launchCompletable(call: Completable, onSuccess: () -> Unit, mainThread: Boolean = true, onError: (Throwable) -> Unit = this::handleError) =
        asyncCall(call, onSuccess, mainThread, onError)

    fun addDisposable(subs: Disposable) {
        disposables.add(subs)
    }
}
