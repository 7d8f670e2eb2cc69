package com.dalrera.android.services.common.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView

/**
 * Bitmap drawable that fades itself in over the previous drawable for FADE_DURATION_MS after
 * construction.
 */
class CrossfadeBitmapDrawable(
    context: Context,
    bitmap: Bitmap?,
    prev: Drawable?,
    skipAnimation: Boolean
) :
    BitmapDrawable(context.resources, bitmap) {

    var isAnimating = false
    var previous: Drawable? = null

    /**
     * Last alpha value given to [setAlpha], between 0 (not visible) and 255 (visible).
     */
    var storedAlpha = 255

    var startTime: Long = 0

    /**
     * With skipAnimation, the previous drawable is not kept and draw shows only the bitmap.
     */
    init {
        if (!skipAnimation) {
            previous = prev
            isAnimating = true
            startTime = SystemClock.uptimeMillis()
        }
    }

    // ----
    // Drawable methods
    // ----

    @SuppressWarnings("squid:S1666")
    override fun draw(canvas: Canvas) {
        if (!isAnimating) {
            super.draw(canvas)
        } else {
            // Fraction of the fade elapsed. For example, 50 ms gives 50 / 200 = 0.25.
            val normalized =
                (SystemClock.uptimeMillis() - startTime) / FADE_DURATION_MS
            // Once the fade is complete, the previous drawable is dropped and later draws skip the
            // timing.
            if (normalized >= 1f) {
                isAnimating = false
                previous = null
                super.draw(canvas)
            } else {
                if (previous != null) {
                    previous!!.draw(canvas)
                }

                // Fade in the current drawable over the previous one.
                super.setAlpha((storedAlpha * normalized).toInt())

                super.draw(canvas)

                // Restore the stored alpha.
                super.setAlpha(storedAlpha)
            }
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        // Both layers are drawn in the same bounds while they overlap.
        previous?.setBounds(bounds)
        super.onBoundsChange(bounds)
    }

    /**
     * Keeps the alpha value so that [draw] can restore it after the fade.
     */
    override fun setAlpha(alpha: Int) {
        this.storedAlpha = alpha

        // Alpha and color filter are applied to both layers so they look alike during the fade.
        previous?.alpha = alpha
        super.setAlpha(alpha)
    }

    override fun setColorFilter(cf: ColorFilter?) {
        previous?.colorFilter = cf
        super.setColorFilter(cf)
    }

    companion object {

        /**
         * The duration of the animation between source drawable and the new drawable.
         */
        private const val FADE_DURATION_MS = 200f

        /**
         * Add a crossfade animation between the current (previous) drawable and the [bitmap].
         *
         * @param target          target view
         * @param context         resource context
         * @param bitmap          new [Bitmap]
         * @param skipAnimation   flag to skip animation
         */
        fun setBackgroundCrossfade(target: View, context: Context, bitmap: Bitmap?, skipAnimation: Boolean) {
            val previous = target.background
            // A running frame animation is stopped before it becomes the faded-out layer.
            if (previous is AnimationDrawable) {
                previous.stop()
            }
            val result =
                CrossfadeBitmapDrawable(context, bitmap, previous, skipAnimation)
            target.background = result
        }

        /**
         * Add a crossfade animation between the current (previous) drawable and the [bitmap].
         *
         * @param target          target view
         * @param context         resource context
         * @param bitmap          new [Bitmap]
         * @param skipAnimation   flag to skip animation
         */
        fun setImageCrossfade(target: ImageView, context: Context, bitmap: Bitmap?, skipAnimation: Boolean) {
            val previous = target.drawable
            if (previous is AnimationDrawable) {
                previous.stop()
            }
            val result =
                CrossfadeBitmapDrawable(context, bitmap, previous, skipAnimation)
            target.setImageDrawable(result)
        }

        /**
         * Set the new drawable and start its animation if it is an [AnimationDrawable].
         *
         * @param target          target view
         * @param drawable        The new [Drawable] to use
         */
        fun setImageWithAnimation(target: ImageView, drawable: Drawable?) {
            target.setImageDrawable(drawable)
            // The animation is started only when the drawable now set is an AnimationDrawable. A
            // null drawable starts nothing.
            if (target.drawable is AnimationDrawable) {
                (target.drawable as AnimationDrawable).start()
            }
        }
    }
}
