/*
 * Inflates a layer holding volume, brightness and seek views and shows only one of them at a time.
 * setVolume, setBrightness and showSeek update their view and then call showOnly, which makes the
 * layer opaque at once and hides the other two views. When the touch mode becomes NONE,
 * scheduleHide posts a runnable that starts a fade-out after a short delay. The visible flag
 * records the last alpha target, so a request for a state already reached is skipped. Any alpha
 * request cancels a pending hide.
 */
package com.welvelia.android.sfrsport.app.widget.gesturecontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import com.welvelia.android.sfrsport.AppResources
import org.slf4j.LoggerFactory

/**
 * Manage display of volume, brightness, seek layers.
 *
 */
class MediaGestureProgressLayer: FrameLayout {

    enum class ProgressType {
        VOLUME,
        BRIGHTNESS,
        SEEK
    }

    companion object {
        /**
         * Length of the fade-out that runs once the hide delay has passed.
         */
        const val FADE_DURATION_MS = 900L
        /** Alpha definitions. */
        const val OPAQUE_ALPHA = 1F
        const val TRANSPARENT_ALPHA = 0F

        private val LOGGER = LoggerFactory.getLogger(MediaGestureProgressLayer::class.java)
        /**
         * Wait between scheduleHide and the start of the fade-out. A new gesture inside this
         * window cancels the hide.
         */
        private const val HIDE_DELAY_MS = 200L

        private fun MediaGestureProgressLayer.fadeOut() {
            animateAlpha( fromAlpha = OPAQUE_ALPHA, toAlpha = TRANSPARENT_ALPHA, FADE_DURATION_MS )
        }
    }

    /**
     * True after an opaque target and false after a transparent one. The value is set when the
     * animation starts, not when it ends.
     */
    private var visible = false
    /**
     * Set by scheduleHide and cleared by cancelHide. Every animateAlpha call also clears it,
     * including the fade-out run by hideRunnable.
     */
    private var hideScheduled = false
    /**
     * Kept as a single instance so removeCallbacks can find and remove the posted runnable.
     */
    private val hideRunnable: Runnable = Runnable { this.fadeOut() }

    /* Progress views */
    private val volumeView: GestureProgressView
    private val brightnessView: GestureProgressView
    private val seekView: SeekProgress

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle){
        // Progress containers
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.mediaGestureProgressLayer, this)

        volumeView = findViewById(AppResources.ViewIdRes.volumeProgress)
        brightnessView = findViewById(AppResources.ViewIdRes.brightnessProgress)
        seekView = findViewById(AppResources.ViewIdRes.seekProgress)
    }

    private fun viewFor(type: ProgressType): GestureProgressView? {
        return when( type ) {
            ProgressType.VOLUME -> volumeView
            ProgressType.BRIGHTNESS -> brightnessView
            ProgressType.SEEK -> seekView
        }
    }

    private fun fadeIn() {
        // Zero duration makes the layer opaque at once.
        animateAlpha( fromAlpha = TRANSPARENT_ALPHA, toAlpha = OPAQUE_ALPHA, animationDurationMs = 0 )
    }

    /**
     * Shows the chosen view, sets the other two to GONE so they take no space, and makes the layer
     * opaque first.
     */
    private fun showOnly(visible: ProgressType) {
        fadeIn()
        for(v in ProgressType.values()) {
            viewFor(v)?.let {
                it.visibility = if ( v == visible ) View.VISIBLE else View.GONE
            }
        }
    }

    fun animateAlpha(fromAlpha: Float, toAlpha: Float, animationDurationMs: Long) {
        cancelHide()
        // Skips the animation if the layer is already visible and opaque is requested, or already
        // hidden and transparent is requested. For example, a second setVolume in a row only
        // cancels any pending hide. fromAlpha is not compared with the current alpha.
        if( !(visible && toAlpha == OPAQUE_ALPHA) && !(!visible && toAlpha == TRANSPARENT_ALPHA) ) {
            visible = (toAlpha == OPAQUE_ALPHA)

            val animation = AlphaAnimation(fromAlpha, toAlpha).apply {
                setAnimationListener( NoOpAnimationListener() )
                duration = animationDurationMs
                // Keeps the final alpha after the animation ends, so the layer stays hidden after
                // a fade-out.
                setFillAfter( true )
            }
            startAnimation( animation )
        }
    }

    fun isHideScheduled(): Boolean {
        return hideScheduled
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun getMaxVolume(): Int {
        return volumeView.getMax()
    }

    fun getVolume(): Int {
        return volumeView.getProgress()
    }

    fun scheduleHide() {
        hideScheduled = true
        postDelayed( hideRunnable, HIDE_DELAY_MS )
    }

    fun cancelHide() {
        removeCallbacks( hideRunnable )
        this.hideScheduled = false
    }

    fun showSeek(title: String?, seekDelta: String) {
        seekView.showSeekDelta( title, seekDelta )
        showOnly( ProgressType.SEEK )
    }

    fun setBrightness(progress: Int) {
        brightnessView.setProgressValue( progress, false )
        showOnly( ProgressType.BRIGHTNESS )
    }

    fun setMaxBrightness(max: Int) {
        brightnessView.setMax( max )
    }

    fun setMaxVolume(max: Int ) {
        volumeView.setMax( max )
    }

    /**
     * Only NONE starts a hide. Other modes leave the current state unchanged.
     */
    fun setTouchMode(mode: MediaGestureControl.TouchMode) {
        when(mode) {
            MediaGestureControl.TouchMode.NONE -> scheduleHide()
            else -> {}

        }
    }

    fun setVolume(progress: Int) {
        volumeView.setProgressValue( progress, false )
        showOnly( ProgressType.VOLUME )
    }

    private class NoOpAnimationListener : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(animation: Animation) {}
    }

}
