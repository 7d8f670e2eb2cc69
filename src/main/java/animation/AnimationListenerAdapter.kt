package animation

import android.view.animation.Animation

/**
 * [Animation.AnimationListener] doing nothing, for listeners that need only some of its callbacks.
 */
open class AnimationListenerAdapter : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
