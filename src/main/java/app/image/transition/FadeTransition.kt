/*
 * Crossfades an image result into its target with Coil. FadeTransitionFactory returns Coil's NONE
 * transition for error results and memory-cache hits. For any other result it builds a
 * FadeTransition, whose transition() wraps the target's current drawable and the result's drawable
 * in one CrossfadeDrawable and hands it to the target's success or error callback.
 */
package app.image.transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget

/** A [Transition] that crossfades from the target's current drawable to the result's drawable. */
internal class FadeTransition(
    private val target: TransitionTarget,
    private val fetcher: ImageResult,
    val durationMillis: Int,
    val fadeEnabled: Boolean,
) : Transition {

    init {
        // A zero or negative duration throws IllegalArgumentException, both here and in the
        // factory's init.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true for error results and for successes whose placeholder was not
        // cached; it is false only for a success with a cached placeholder.
        val request =
            CrossfadeDrawable(
                target.drawable,
                fetcher.drawable,
                fetcher.request.scale,
                durationMillis,
                fetcher !is SuccessResult || !fetcher.isPlaceholderCached,
                fadeEnabled,
            )

        when (fetcher) {
            is SuccessResult -> target.onSuccess(request)
            is ErrorResult -> target.onError(request)
        }
    }

    /** A [Transition.Factory] that creates [FadeTransition]s. */
    class FadeTransitionFactory(
        private val durationMillis: Int = 100,
        private val fadeEnabled: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            if (result !is SuccessResult) {
                return Transition.Factory.NONE.create(target, result)
            }

            val dataSource = result.dataSource
            // Images served from the memory cache are shown at once, with no fade.
            if (dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, result)
            }

            return FadeTransition(target, result, durationMillis, fadeEnabled)
        }

        override fun equals(other: Any?): Boolean {
            return this === other || (other is FadeTransitionFactory &&
                durationMillis == other.durationMillis &&
                fadeEnabled == other.fadeEnabled)
        }

        override fun hashCode(): Int {
            var result = durationMillis.hashCode()
            result = 31 * result + fadeEnabled.hashCode()
            return result
        }
    }
}
