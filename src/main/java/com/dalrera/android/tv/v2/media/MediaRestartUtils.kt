/*
 * Reads and writes the start and end times carried as text in a restart stream URI. The parse
 * functions cut out the text between "start=" and "end=", or between "end=" and "device=". They
 * parse it with one fixed pattern and shift it by the local zone offset. The with functions undo
 * that shift, format the time and put it in place of the LIVE or END placeholder. Parsing yields 0
 * while its placeholder is still present, so a time can only be read back after the placeholder
 * has been replaced.
 */
package com.dalrera.android.tv.v2.media

import org.slf4j.LoggerFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object MediaRestartUtils {
    private val logger = LoggerFactory.getLogger(MediaRestartUtils::class.java)
    /**
     * The 'Z' is quoted as a literal, so the format applies the default zone and never reads a
     * zone from the text.
     */
    private const val datePattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val liveStartParam = "start=LIVE"
    const val endParam = "&end=END"

    fun parseEndTime(streamUri: String): Long {
        try {
            val startIndex = streamUri.indexOf("end=", 0, false)
            val endIndex = streamUri.indexOf("device=", 0, false)
            // If "end=" sits at index 10 and "device=" at index 34, the date is substring(14, 34).
            // Text left after the pattern is ignored by DateFormat.parse.
            if (startIndex != -1 && endIndex != -1 && !streamUri.contains(endParam)) {
                return SimpleDateFormat(datePattern, Locale.getDefault()).parse(streamUri.substring(startIndex + 4, endIndex))?.let {
                    // Adds the current local offset. With an offset of 3,600,000 ms, a parsed
                    // 1,000,000 becomes 4,600,000. The with functions subtract the same amount.
                    it.time + Calendar.getInstance().timeZone.getOffset(System.currentTimeMillis())
                } ?: 0
            }
        } catch (e: ParseException) {
            // unparsable date, falls back to 0
        }
        return 0
    }

    fun parseStartTime(streamUri: String): Long {
        try {
            val startIndex = streamUri.indexOf("start=", 0, false)
            // The search starts at "start=", so an "end=" earlier in the URI is skipped.
            val endIndex = streamUri.indexOf("end=", startIndex, false)
            if (startIndex != -1 && endIndex != -1 && !streamUri.contains(liveStartParam)) {
                return SimpleDateFormat(datePattern, Locale.getDefault()).parse(streamUri.substring(startIndex + 6, endIndex))?.let {
                    it.time + Calendar.getInstance().timeZone.getOffset(System.currentTimeMillis())
                } ?: 0
            }
        } catch (e: ParseException) {
            // unparsable date, falls back to 0
        }
        return 0
    }

    fun withEndTime(originStream: String, timeMs: Long): String {
        val simpleDateFormat = SimpleDateFormat(datePattern, Locale.getDefault())
        val calendar = Calendar.getInstance()
        // Subtracts the offset that the parse functions add, so a value read and written back
        // round-trips as long as the offset does not change.
        calendar.timeInMillis = timeMs - calendar.timeZone.getOffset(System.currentTimeMillis())
        val newDate = simpleDateFormat.format(calendar.time)
        // If the END placeholder is absent, the string comes back unchanged.
        return originStream.replace(endParam, "&end=$newDate")
    }

    fun withStartTime(originStream: String, timeMs: Long): String {
        val simpleDateFormat = SimpleDateFormat(datePattern, Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMs - calendar.timeZone.getOffset(System.currentTimeMillis())
        val newDate = simpleDateFormat.format(calendar.time)
        return originStream.replace(liveStartParam, "start=$newDate")
    }
}
