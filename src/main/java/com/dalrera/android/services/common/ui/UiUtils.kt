package com.dalrera.android.services.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import org.slf4j.LoggerFactory

object UiUtils {

    private val LOG = LoggerFactory.getLogger(UiUtils::class.java)

    /**
     * Standard formatting for colors.
     *
     * @see [formatColor]
     */
    private const val COLOR_FORMAT = "#%06X"

    /**
     * Check if the feature one is enabled.
     *
     * @return true if the feature one is enabled, false otherwise.
     */
    @AnyThread
    @JvmStatic
    fun isFeatureOneEnabled(context: Context): Boolean {
        // Read from a boolean resource, so the result can vary with resource qualifiers.
        return context.resources.getBoolean(ResourceIds.bool.feature_one_enabled)
    }

    /**
     * Check if the feature two is enabled.
     *
     * @return true if the feature two is enabled, false otherwise.
     */
    @AnyThread
    @JvmStatic
    fun isFeatureTwoEnabled(context: Context): Boolean {
        return context.resources.getBoolean(ResourceIds.bool.feature_two_enabled)
    }

    /**
     * Whether the device is driven by a directional pad rather than touch.
     */
    @AnyThread
    @JvmStatic
    fun isDpadDevice(context: Context): Boolean {
        return context.resources.configuration.navigation == Configuration.NAVIGATION_DPAD
    }

    /**
     * Whether the device is not a low-RAM one, so screens may prefetch more content.
     */
    @AnyThread
    @JvmStatic
    fun isHighEndDevice(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager
        return activityManager?.isLowRamDevice == false
    }

    /**
     * Get the height of device navigation bar.
     *
     * @param context which used for getting system service of Window manager.
     * @return The height of navigation bar (if there is one) or zero (if it's disabled).
     */
    fun getNavigationBarHeight(context: Context): Int {
        // Anything other than a WindowManager, including null, leads to a height of 0.
        val winMgr = context.getSystemService(Context.WINDOW_SERVICE)
        if (winMgr is WindowManager) {
            val windowManager = winMgr
            val display = windowManager.defaultDisplay
            var realDisplayHeight = 0
            val metricsWithoutSystemUi = DisplayCompat.getMetricsInto(display, DisplayMetrics())
            val realMetrics = DisplayCompat.getRealMetrics(display)
            realDisplayHeight = realMetrics.heightPixels
            // Real height minus the height without system UI. For example, 2400 - 2274 = 126 px.
            return realDisplayHeight - metricsWithoutSystemUi.heightPixels
        }
        return 0
    }

    /**
     * Get the attribute color state list from the context.
     *
     * @see Context.obtainStyledAttributes
     * @see android.content.res.TypedArray.getColorStateList
     */
    @UiThread
    fun resolveColorAttribute(context: Context, attrId: Int): ColorStateList? {
        // Extract the color from the context theme.
        val attributes = context.obtainStyledAttributes(null, intArrayOf(attrId))
        try {
            // Index 0 because exactly one attribute was requested. The result is null when the
            // theme does not set it. The finally block recycles the array even if the lookup
            // throws.
            return attributes.getColorStateList(0)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Format the given color with [COLOR_FORMAT], without its alpha component.
     *
     * @param color color to format.
     *
     * @return color in string format.
     */
    @AnyThread
    fun formatColor(color: Int): String {
        // Masking drops alpha and keeps six hex digits for negative ints. For example, 0x80FF0000
        // gives "#FF0000".
        return String.format(COLOR_FORMAT, color and 0x00FFFFFF)
    }

    /**
     * Apply the padding for the navigation bar to the given [ViewGroup].
     *
     * @param viewGroup to which the padding will be applied.
     */
    @UiThread
    fun applyNavigationBarPadding(viewGroup: ViewGroup?) {
        viewGroup?.let {
            val verticalPaddingToApply = getNavigationBarHeight(viewGroup.context)
            // A zero height leaves the padding untouched.
            if (verticalPaddingToApply > 0) {
                // The bottom padding is replaced, not added to, so repeated calls do not
                // accumulate.
                viewGroup.setPadding(
                    viewGroup.paddingLeft,
                    viewGroup.paddingTop,
                    viewGroup.paddingRight,
                    verticalPaddingToApply
                )
                // Children can still draw into the padded area under the bar.
                viewGroup.clipToPadding = false
            }
        }
    }

    /**
     * Check if the screen is wide (smallest width of 600dp or more).
     */
    @AnyThread
    @JvmStatic
    fun isWideScreen(context: Context): Boolean {
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    /**
     * Check if the screen is in landscape orientation.
     */
    @AnyThread
    @JvmStatic
    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
