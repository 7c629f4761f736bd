@file:OptIn(ExperimentalCoroutinesApi::class)

package app.concurrent.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Converts [Deferred] to a [ListenableFuture].
 *
 * If the associated coroutine is cancelled, the returned [ListenableFuture] will be
 * cancelled as well.
 *
 */
fun <T> Deferred<T>.asListenableFuture(
    tag: Any? = "Deferred.asListenableFuture",
): ListenableFuture<T> {
    // The tag returned from this block is used only to describe the future when debugging.
    return CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { e ->
            if (e != null) {
                // Coroutine cancellation cancels the future instead of failing it.
                if (e is CancellationException) {
                    completer.setCancelled()
                } else {
                    completer.setException(e)
                }
            } else {
                // The job finished without an exception, so getCompleted returns the value without
                // throwing.
                completer.set(getCompleted())
            }
        }
        tag
    }
}
