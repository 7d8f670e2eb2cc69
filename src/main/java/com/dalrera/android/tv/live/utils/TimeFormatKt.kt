/*
 * Formats elapsed durations and epoch timestamps for display, using the default locale.
 */
package com.dalrera.android.tv.live.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs

fun formatDuration(ms: Long): String {
    val sb = StringBuilder()
    val formatter = Formatter(sb, Locale.getDefault())
    // The sign is dropped and milliseconds are truncated, so -90500 formats as "01mn30".
    val totalSeconds = abs(ms) / 1000
    val seconds = totalSeconds % 60
    val minutes = (totalSeconds / 60) % 60
    val hours = (totalSeconds / 3600)

    sb.setLength(0)

    // For example, 3723000 ms is 1 h, 2 min and 3 s, which gives "1h02mn03"; the hours field is
    // not padded.
    return if (hours > 0) {
        formatter.format("%dh%02dmn%02d", hours, minutes, seconds).toString()
    } else {
        formatter.format("%02dmn%02d", minutes, seconds).toString()
    }
}

/**
 * Uses the device's default time zone and shows no year.
 */
fun formatDateTime(epoch: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = epoch

    val date = calendar.time

    return SimpleDateFormat("dd/MM HH:mm", Locale.getDefault()).format(date)
}
