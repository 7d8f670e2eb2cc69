/*
 * Static helpers for time slots, day boundaries and text formatting, all working in the default
 * time zone and locale. A day here starts at 05:00: toMillisAt steps back five hours before taking
 * the calendar date, so times before 05:00 count toward the previous day. getDayStartMillis and
 * isWithinNextDay build on that rule, and formatSignedDuration renders elapsed time as clock-style
 * text.
 */
package com.dalrera.android.sport.common.utils;

import android.text.format.Time;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateUtils {
    public static final int EIGHT = 8;
    public static final long MILLIS_PER_SECOND = 1000L;
    public static final long MILLIS_PER_MINUTE = 60000L;
    public static final long MILLIS_PER_HOUR = 3600000L;
    public static final long MILLIS_PER_DAY = 86400000L;
    public static final int FIVE = 5;
    public static final int ZERO = 0;
    public static final int TWO = 2;
    public static final int ZERO_ALT = 0;
    private static final Logger LOGGER = LoggerFactory.getLogger(DateUtils.class);

    public DateUtils() {
        super();
    }

    /**
     * Takes the hour and minute of currentTime and places them, with zero seconds, on the date of
     * limitMillis. If firstSecond is set, the minute is first rounded down to a multiple of 5. The
     * result is returned if it is not before the limit. Otherwise the same time one day later is
     * returned if it is at most maxInHour, and limitMillis if not. Example: current 14:37 with
     * firstSecond gives 14:35; on a limit day ending at 16:00 that is earlier, so 14:35 the next
     * day is tried.
     */
    public static final long nextSlotMillis(long limitMillis, long maxInHour, long currentTime, boolean firstSecond) {
        Time time = new Time();
        time.set(currentTime);
        int nextHour = time.hour;
        int nextMinute = firstSecond ? time.minute / 5 * 5 : time.minute;
        // Loads the limit's instant only to read its day, month and year for the next call.
        time.set(limitMillis);
        time.set(0, nextMinute, nextHour, time.monthDay, time.month, time.year);

        long timeMillis = time.toMillis(false);
        if(timeMillis >= limitMillis) {
            return timeMillis;
        }
        else {
            // Adds a fixed 24 hours rather than a calendar day, so across a daylight-saving change
            // the wall-clock time differs by an hour.
            long nextDayMillis = timeMillis + 1000L * 60L * 60L * 24L;

            return nextDayMillis <= maxInHour ? nextDayMillis : limitMillis;
        }
    }

    public static boolean isInRange(long startRangeMillis, long endRangeMillis, long targetMillis) {
        // Half-open range: with start 10 and end 20, target 10 is in range and 20 is not.
        return startRangeMillis <= targetMillis && targetMillis < endRangeMillis;
    }

    /**
     * Subtracting five hours picks the 05:00-based day: 03:00 on the 10th falls on the 9th, so
     * hour and minute are applied to the 9th.
     */
    public static final long toMillisAt(long timeMillis, int hour, int minute) {
        Time time = new Time();
        time.set(timeMillis - 1000L * 60L * 60L * 5L);
        time.set(0, minute, hour, time.monthDay, time.month, time.year);
        return time.toMillis(false);
    }

    /**
     * Day-month and 24-hour time, without a year.
     */
    public static String formatDayHourMinute(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return new SimpleDateFormat("dd-MM HH:mm", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Sets 02:00:00.000 on today, then adds one day, so the result is tomorrow at 02:00 whatever
     * the current hour.
     */
    public static long getNextDayTwoAmMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 2);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatDateTimeSlash(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(calendar.getTime());
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String formatHourMinute(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Today's 05:00, or yesterday's if it is now before 05:00.
     */
    public static long getDayStartMillis() {
        return toMillisAt(now(), 5, 0);
    }

    public static boolean isWithinNextDay(long targetMillis) {
        // True up to and including the next 05:00 boundary; there is no lower bound, so past times
        // also pass.
        return targetMillis <= getDayStartMillis() + (1000L * 60L * 60L * 24L);
    }

    public static String formatDuration(long durationMillis) {
        return formatSignedDuration(durationMillis, false);
    }

    /**
     * Uses the absolute value, truncating milliseconds, and shows the hours field only when it is
     * non-zero. Example: -3,723,000 ms with a sign gives "-1:02:03", while 65,000 ms gives
     * "01:05". Without includeSign, a negative duration prints with no sign.
     */
    public static String formatSignedDuration(long durationMillis, boolean includeSign) {
        StringBuilder builder = new StringBuilder();
        try(Formatter formatter = new Formatter(builder, Locale.getDefault())) {
            String sign = includeSign ? durationMillis < 0L ? "-" : "+" : "";
            long totalSeconds = Math.abs(durationMillis) / 1000L;
            long minutes = (totalSeconds / 60L) % 60L;
            long seconds = totalSeconds % 60L;
            long hours = totalSeconds / 3600L;
            // The Formatter appends into builder, so builder is emptied before the single format
            // call; the text is read before try-with-resources closes the Formatter.
            builder.setLength(0);
            if(hours > 0L) {
                return formatter.format("%s%d:%02d:%02d", sign, hours, minutes, seconds).toString();
            }
            return formatter.format("%s%02d:%02d", sign, minutes, seconds).toString();
        }
    }

    /**
     * Source-only retention, so these flag values exist for compile-time checks and are not kept
     * in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeFlags {
        int FLAG_NONE = -1;
        int FLAG_ZERO = 0;
        int FLAG_ONE = 0x1;
        int FLAG_TWO = 0x2;
    }

}
