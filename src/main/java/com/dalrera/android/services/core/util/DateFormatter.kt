/*
 * Converts epoch milliseconds to and from two UTC text forms: ISO with milliseconds, and a compact
 * seconds-only form ending in Z. Each call builds its own SimpleDateFormat, so no formatter state
 * is shared between calls. 0 stands for "no date" both ways: formatting 0 gives "", and parsing
 * null or unparseable text gives 0.
 */
package com.dalrera.android.services.core.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatter{

    private val logger: Logger = LoggerFactory.getLogger(DateFormatter::class.java)

    private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * This pattern has no zone field, so formatCompact appends 'Z' itself; parse(String) ignores
     * text after the match, so the trailing Z is skipped on the way back.
     */
    private const val COMPACT_PATTERN = "yyyyMMddHHmmss"

    /**
     * Formatte le date au format ISO sous la forme "2017-04-28T11:27:01.238Z"
     */
    fun formatIso(time: Long): String {
        // 0 means unset here, so the epoch instant itself cannot be formatted.
        if (time == 0L) return ""

        val format = SimpleDateFormat(ISO_PATTERN, Locale.US);
        format.timeZone = TimeZone.getTimeZone("UTC");

        return format.format(Date(time));
    }

    /**
     * parse la date au format ISO en un timestamp à la ms.
     */
    fun parseIso(dateText: String?): Long {
        if (dateText == null) return 0;
        try {
            val format = SimpleDateFormat(ISO_PATTERN, Locale.ENGLISH);
            format.timeZone = TimeZone.getTimeZone("UTC");

            return format.parse(dateText)?.let {
                it.time
            } ?: 0;
        } catch (ignore: ParseException) {
        }

        return 0;
    }

    /**
     * Formatte la date sous la forme 20161228171538Z
     */
    @JvmStatic
    fun formatCompact(time: Long): String {
        if (time == 0L) return ""
        val format = SimpleDateFormat(COMPACT_PATTERN, Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")

        // For example, 1000L gives "19700101000001Z"; milliseconds are dropped and cannot be
        // recovered by parseCompact.
        return format.format(Date(time)) + 'Z'
    }

    /**
     * parse la date au format 20161228171538Z en un timestamp.
     */
    @JvmStatic
    fun parseCompact(dateText: String?): Long {
        if (dateText == null) return 0
        try {
            val format = SimpleDateFormat(COMPACT_PATTERN, Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")

            return format.parse(dateText)?.let {
                it.time
            } ?: 0;
        } catch (ignore: ParseException) {
        }

        return 0
    }
}
