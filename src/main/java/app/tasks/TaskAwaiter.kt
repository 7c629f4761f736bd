package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits the completion of a [Task], converting the result to be resume-able by the coroutines API.
 */
object TaskAwaiter {

    /**
     * Awaits the completion of the given [Task], returning the `result` of the task upon success.
     *
     * If the [Task] is currently pending, it is resumed upon completion within the [Continuation].
     * If the [Task] is an error upon creation, the [Throwable] caused is thrown immediately.
     *
     * If the suspending request for the `result` is cancelled, then the [CancellationTokenSource] is also
     * cancelled to best-effort cancel the `Task`, but that request should generally be considered to have failed.
     */
    suspend fun <T : Any> await(task: Task<T>): T = awaitTask(task, null)

    private suspend fun <T : Any> awaitTask(task: Task<T>, source: CancellationTokenSource?): T {
        // Fast-path for a task that is already complete.
        if (task.isComplete) {
            // A failed task reports its exception here, so it is rethrown before the cancelled
            // check; result would otherwise throw a wrapped error.
            task.exception?.let {
                throw it
            }
            // A cancelled task has no exception and no result, so it surfaces as coroutine
            // cancellation instead.
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            }
            return task.result
        }

        // The listener may fire after the coroutine is cancelled; resume on a cancelled
        // continuation is ignored, so no double resume occurs.
        return suspendCancellableCoroutine { cont ->
            // attach a listener for the Task, and resume once complete.
            task.addOnCompleteListener(ListenerExecutor) { completedTask ->
                val exception = completedTask.exception
                if (exception == null) {
                    if (completedTask.isCanceled) {
                        // Task cancellation carries no exception, so the continuation is cancelled
                        // rather than resumed with a value.
                        cont.cancel()
                    } else {
                        cont.resume(completedTask.result)
                    }
                } else {
                    cont.resumeWithException(exception)
                }
            }

            // With a null source, cancelling the coroutine stops only the wait; the task keeps
            // running.
            if (source != null) {
                // if cancel happens, then cancel the source too
                cont.invokeOnCancellation {
                    source.cancel()
                }
            }
        }
    }
}
