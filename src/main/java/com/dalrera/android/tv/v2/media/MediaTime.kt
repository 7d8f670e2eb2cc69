package com.dalrera.android.tv.v2.media

import java.util.concurrent.TimeUnit

/**
 * A class that represents a media time.
 *
 * @property getDuration return the duration in desired [TimeUnit]
 * @property getStartTime return the start time in desired [TimeUnit]
 */
class MediaTime(
    private val startTime: Long,
    duration: Long,
    timeUnit: TimeUnit,
    val type: TimelineType
) {

        /**
         * Start and duration of -1 with an UNKNOWN timeline mark a time with no value.
         */
        companion object {
            @JvmStatic
            val EMPTY = MediaTime(
                -1L,
                -1L,
                TimeUnit.MILLISECONDS,
                TimelineType.UNKNOWN
            )
        }

    /**
     * Duration is kept in milliseconds. 90 seconds becomes 90000, and finer units truncate: 1500
     * microseconds becomes 1.
     */
    private val durationMs = TimeUnit.MILLISECONDS.convert(duration, timeUnit)

    fun getDuration(timeUnit: TimeUnit): Long = timeUnit.convert(durationMs, TimeUnit.MILLISECONDS)

    /**
     * startTime is stored as given and read back as milliseconds. The constructor's timeUnit
     * applies only to the duration.
     */
    fun getStartTime(timeUnit: TimeUnit): Long =
        timeUnit.convert(startTime, TimeUnit.MILLISECONDS)

    enum class TimelineType {
        UNKNOWN,
        LINEAR,
        NON_LINEAR
    }

    override fun toString(): String {
        return ""
    }
}
