/*
 * Turns millisecond values into display strings: a rounded-down duration, a relative day label, a
 * date from a resource pattern and a 24-hour clock. Dates use the default locale and time zone,
 * and each call builds its own Calendar and SimpleDateFormat, so the methods share no state.
 */
package ui;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.welvelia.androidtv.rmcsport.R;

public class TimeFormatter {
    public static String formatDuration(Context context, long ms) {
        // Integer division truncates, so 59,999 ms is 59 seconds and 119,999 ms is 1 minute.
        // Negative input yields a negative count and takes the seconds branch.
        long secondSum = ms / 1000;
        long minutesSum = secondSum / 60;

        StringBuilder durationBuilder = new StringBuilder();

        if (secondSum < 60) {
            durationBuilder.append(context.getString(R.string.duration_seconds, secondSum));

        } else if (minutesSum < 60) {
            durationBuilder.append(context.getString(R.string.duration_minutes, minutesSum));

        } else {
            // Past an hour, total minutes split into hours and leftover minutes. 3,900,000 ms is
            // 65 minutes, giving 1 hour and 5 minutes and the single-digit string. 7,200,000 ms
            // gives 2 hours and 0 minutes, so the hours-only string is used.
            long minutes = minutesSum % 60;

            if (minutes == 0) {
                durationBuilder.append(context.getString(R.string.duration_hours, minutesSum / 60));
            } else if (minutes < 10) {
                durationBuilder.append(context.getString(R.string.duration_hours_single_digit_minutes, minutesSum / 60, minutes));
            } else {
                durationBuilder.append(context.getString(R.string.duration_hours_minutes, minutesSum / 60, minutes));
            }
        }

        return durationBuilder.toString();
    }

    public static String formatRelativeDay(Context context, long date) {
        // If the time is before 5, they should rather see the last days start.

        Calendar currentCalendar = Calendar.getInstance();

        // Before 05:00 the previous day counts as today, so a program dated yesterday shows as
        // today and one dated today shows as tomorrow.
        if (currentCalendar.get(Calendar.HOUR_OF_DAY) < 5) {
            currentCalendar.add(Calendar.DAY_OF_YEAR, -1);
        }

        Calendar programDateCalendar = Calendar.getInstance();
        programDateCalendar.setTimeInMillis(date);

        int programDay = programDateCalendar.get(Calendar.DAY_OF_YEAR);
        int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);

        String displayDate;

        // Only the day of the year is compared, not the year. 31 December to 1 January in a common
        // year gives 1 - 365 = -364, which, like past days and any gap above 1, takes the default
        // format.
        switch (programDay - currentDay) {
            case 0:
                displayDate = context.getString(R.string.today);
                break;
            case 1:
                displayDate = context.getString(R.string.tomorrow);
                break;
            default:
                displayDate = new SimpleDateFormat("EEEE dd/MM", Locale.getDefault()).format(programDateCalendar.getTime());
                break;
        }

        // Display the first letter in uppercase

        return displayDate.substring(0, 1).toUpperCase() + displayDate.substring(1);
    }

    public static String formatDateWithPattern(Context context, long date) {
        Calendar programDateCalendar = Calendar.getInstance();
        programDateCalendar.setTimeInMillis(date);

        return new SimpleDateFormat(context.getString(R.string.date_pattern), Locale.getDefault()).format(programDateCalendar.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatClock(long now) {
        // Zero or negative timestamps short-circuit to the literal "0" instead of a formatted
        // time.
        if (now <= 0) {
            return "0";
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);

        // HH is the 24-hour field, so an afternoon time prints like 13:05:09.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(cal.getTime());
    }
}
