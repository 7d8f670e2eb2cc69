package com.dalrera.android.services.common.api.data

/**
 * Gap between the device clock and the server clock, with the range it must stay within.
 * @property checkTimeRangeSeconds the allowed range in seconds, -1 to turn the check off, null when unknown
 * @property deltaTimeMs the device time minus the server time, in milliseconds
 */
data class CheckTimeData(
    val checkTimeRangeSeconds: Long?,
    val deltaTimeMs: Long
)
