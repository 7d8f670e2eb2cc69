package ui

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to screen pixels.
 */
object DpConverter {

    /** [dp] in pixels for the display of [context], rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
