package com.dalrera.android.sport.common.utils

import android.content.Context
import resources.R

/**
 * Texts telling how long a replay stays available.
 */
object AvailabilityUtils {

    /**
     * Whole hours left under a day, whole days from a day on; empty once the time has run out.
     */
    @JvmStatic
    fun getRemainingTimeText(context: Context, timeLeftMs: Long): String {
        if (timeLeftMs <= 0) {
            return ""
        }
        val hours = (timeLeftMs + DateUtils.MILLIS_PER_HOUR - 1) / DateUtils.MILLIS_PER_HOUR
        return if (hours < 24) {
            context.getString(R.string.availability_remaining_hours, hours)
        } else {
            context.getString(R.string.availability_remaining_days, hours / 24)
        }
    }
}
