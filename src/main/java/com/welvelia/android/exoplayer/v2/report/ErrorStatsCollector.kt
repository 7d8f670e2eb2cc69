/*
 * Aggregates repeated errors for one media stream into a single STAT error passed to the
 * dispatcher. recordError counts errors in one-minute windows, and a window contributes to the
 * totals only once its count exceeds threshold. flush reports when at least one window crossed and
 * then clears all counters. It runs when the media changes, when an hour has passed since the
 * first error, or when called directly.
 */
package com.welvelia.android.exoplayer.v2.report

import com.dalrera.android.tv.v2.model.Criticality
import com.dalrera.android.tv.v2.model.MediaPlayerError
import com.dalrera.android.tv.v2.model.MediaStream
import org.slf4j.LoggerFactory

internal class ErrorStatsCollector(
    private val key: String,
    private val mediaPlayerErrorDispatcher: MediaPlayerErrorDispatcher,
    private val threshold: Int = 0
) {

    var currentMediaInfo: MediaStream? = null
        set(value) {
            // The old stream is still in the field during flush, so the report carries the stream
            // the stats belong to. Assigning an equal stream does not flush.
            if (value != field) {
                flush()
            }
            field = value
        }

    private var startTime: Long = 0L
    private var lastErrorTime: Long = 0L
    private var windowErrorCount: Int = 0
    private var windowValueSum: Int = 0

    private var thresholdHitCount: Int = 0
    private var totalErrorCount: Int = 0
    private var totalErrorValue: Int = 0

    private fun shouldReport(): Boolean {
        // A report needs a recorded error, a known stream and at least one window above the
        // threshold.
        return startTime > 0 && currentMediaInfo != null && thresholdHitCount > 0
    }

    private fun reportStats() {
        // The key and the number of windows that crossed the threshold are the first two
        // arguments. The map holds the total count, and the total value only when it is positive.
        mediaPlayerErrorDispatcher.dispatchError(
            MediaPlayerError(
                key,
                thresholdHitCount.toString(),
                currentMediaInfo,
                null,
                HashMap<String, String>().apply {
                    put("totalErrorCount", totalErrorCount.toString())
                    if (totalErrorValue > 0) put("totalErrorValue", totalErrorValue.toString())
                },
                Criticality.STAT
            )
        )
    }

    private fun reset() {
        startTime = 0L
        lastErrorTime = 0L
        windowErrorCount = 0
        thresholdHitCount = 0
        totalErrorCount = 0
        windowValueSum = 0
        totalErrorValue = 0
    }

    fun recordError(value: Int = 0) {
        val now = System.currentTimeMillis()

        if (startTime == 0L) startTime = now

        // flush sets startTime back to 0, so it is reassigned to begin the next hour-long period.
        if (now - startTime > ONE_HOUR_MS) {
            flush()
            startTime = now
        }

        // lastErrorTime is set only when a window opens, so it marks the window start. An error
        // more than a minute after that start opens a new window.
        if (now - lastErrorTime > ONE_MINUTE_MS) {
            lastErrorTime = now
            windowErrorCount = 0
            windowValueSum = 0
        }

        windowErrorCount++
        if (windowErrorCount == threshold + 1) thresholdHitCount++

        when {
            // With threshold 2, the first two errors only store their values. The third adds 3 to
            // the count plus all three values, and each later error adds 1 and its own value. With
            // threshold 0, the first error already counts.
            windowErrorCount < threshold + 1 -> {
                windowValueSum += value
            }

            windowErrorCount == threshold + 1 -> {
                totalErrorCount += windowErrorCount
                totalErrorValue += windowValueSum + value
            }

            windowErrorCount > threshold + 1 -> {
                totalErrorCount++
                totalErrorValue += value
            }
        }
    }

    fun flush() {
        if (shouldReport()) reportStats()
        reset()
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(ErrorStatsCollector::class.java)
        private const val ONE_MINUTE_MS = 60 * 1000L
        private const val ONE_HOUR_MS = 60 * 60 * 1000L
    }

}
