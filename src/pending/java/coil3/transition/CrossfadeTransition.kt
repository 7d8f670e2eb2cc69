package coil3.transition

import coil3.asDrawable
import coil3.asImage
import coil3.decode.DataSource
import coil3.request.ErrorResult
import coil3.request.ImageResult
import coil3.request.SuccessResult

/**
 * A [Transition] that runs a cross-fade animation.
 */
class CrossfadeTransition @JvmOverloads constructor(
    private val target: TransitionTarget,
    private val request: ImageResult,
    val durationMillis: Int = 200,
    val preferExactIntrinsicSize: Boolean = false
) : Transition {

    init {
        // A zero or negative duration throws IllegalArgumentException when the transition is
        // built.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val drawable = CrossfadeDrawable(
            start = target.drawable,
            end = request.image?.asDrawable(target.view.resources),
            scale = request.request.scale,
            durationMillis = durationMillis,
            // Don't crossfade if we're showing a placeholder loaded from the memory cache.
            fadeStart = request !is SuccessResult || !request.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize,
        )
        // Only success and error results reach the target, and both get the crossfade drawable,
        // which fades from the current drawable to the result image.
        when (request) {
            is SuccessResult -> target.onSuccess(drawable.asImage())
            is ErrorResult -> target.onError(drawable.asImage())
        }
    }

    class Factory @JvmOverloads constructor(
        val durationMillis: Int = 200,
        val preferExactIntrinsicSize: Boolean = false
    ) : Transition.Factory {

        init {
            // Same rule as the transition, checked here so a bad duration fails when the factory
            // is created.
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            // Treat all non successful requests as the same.
            if (result !is SuccessResult) {
                // Error results also land here, so this factory never crossfades to an error
                // drawable.
                return Transition.Factory.NONE.create(target, result)
            }

            // Skip the transition if the request was successful & loaded from the memory cache.
            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, result)
            }

            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }
    }
}
