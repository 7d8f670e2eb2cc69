package com.dalrera.android.services.common.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import androidx.core.hardware.display.DisplayManagerCompat
import org.slf4j.LoggerFactory

/**
 * Helpers that always return a DisplayMetrics instance, filled from a display when one is
 * available.
 */
object DisplayCompat {

    private val LOG = LoggerFactory.getLogger(DisplayCompat::class.java)

    /**
     * Wrapper for `getRealMetrics()` method with null-safe check and creation of new instance for [android.util.DisplayMetrics].
     *
     * @param display from `Display` class
     */
    @JvmStatic
    fun getRealMetrics(display: Display?): DisplayMetrics {
        // A null display yields a new instance left with its default values rather than an
        // exception.
        return DisplayMetrics().also {
            display?.getRealMetrics(it)
        }
    }

    /**
     * Wrapper for `getMetrics()` method. It returns the given [DisplayMetrics].
     *
     * @param display from `Display` class
     * @param displayMetrics which is updated.
     *
     * @return the given [displayMetrics], to allow chaining.
     */
    @JvmStatic
    fun getMetricsInto(display: Display, displayMetrics: DisplayMetrics): DisplayMetrics {
        // getMetrics reports the size without system decorations, unlike getRealMetrics.
        display.getMetrics(displayMetrics)
        return displayMetrics
    }

    /**
     * Get the display metrics of the default display.
     *
     * @param context which used to get the metrics.
     */
    fun getDefaultMetrics(context: Context): DisplayMetrics {
        // If the default display is not found, the returned metrics stay unfilled.
        return DisplayMetrics().also {
            DisplayManagerCompat.getInstance(context)
                .getDisplay(Display.DEFAULT_DISPLAY)
                ?.getMetrics(it)
        }
    }

    /**
     * Get the `real` display metrics of the default display.
     *
     * @param context which used to get `real` metrics.
     */
    fun getRealMetricsForContext(context: Context): DisplayMetrics {
        val dm = DisplayManagerCompat.getInstance(context)
        return getRealMetrics(dm.getDisplay(Display.DEFAULT_DISPLAY))
    }
}
