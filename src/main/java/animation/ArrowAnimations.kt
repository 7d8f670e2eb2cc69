package animation

import android.view.View

/**
 * Animations of the guide's day arrows.
 */
object ArrowAnimations {

    /** Shows [view] at full opacity, stopping any running animation. */
    fun setStatus(view: View) {
        view.animate().cancel()
        view.alpha = 1.0f
    }

    /** Fades [view] to [alpha] in [duration] ms. */
    fun fadeIn(view: View, duration: Long, alpha: Float) {
        view.animate().cancel()
        view.animate().alpha(alpha).setDuration(duration).start()
    }

    /** Stops any running animation of [view], leaving its opacity as it is. */
    fun noReset(view: View) {
        view.animate().cancel()
    }
}
