/*
 * Keeps an optional width-and-height cap for video formats and a flag for whether it has taken
 * effect: setLimit stores a changed cap and clears needsUpdate, onFormatChanged remembers the last
 * format's size, and onResolutionChanged sets the flag again once a matching resolution fits the
 * cap.
 */
package com.welvelia.android.exoplayer.v2.utils

import androidx.media3.common.Format
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Limits the video resolution to a given maximum width and height
 *
 */
internal class BitrateLimiter {
    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(BitrateLimiter::class.java)
    }

    var needsUpdate: Boolean = true
        private set

    private var lastFormat: Format? = null

    private var limit: Pair<Int, Int>? = null
    /**
     * With a 1280x720 cap, a 1920x1080 format is refused; with no cap, every format passes.
     */
    fun isFormatAllowed(format: Format, renderertIndex: Int, positionUs: Long): Boolean {
        var allowed = true
        limit?.let {
            allowed = format.width <= it.first && format.height <= it.second
        }
        return allowed
    }

    fun onFormatChanged(format: Format) {
        if (lastFormat == null || format.width != lastFormat?.width || format.height != lastFormat?.height) {
            lastFormat = format
        }
    }

    /**
     * A null limit is ignored, and an equal limit leaves needsUpdate unchanged.
     */
    fun setLimit(newLimit: Pair<Int, Int>?) {
        if (newLimit != null && (limit?.first != newLimit.first || limit?.second != newLimit.second)) {
            limit = newLimit
            needsUpdate = false
        }
    }

    fun onResolutionChanged(width: Int, height: Int) {
        if (!needsUpdate && lastFormat?.width == width && lastFormat?.height == height && (limit == null || (width <= limit!!.first && height <= limit!!.second)))
            needsUpdate = true
    }
}
