package app.schedule

import java.util.Calendar

/**
 * One day of the program guide: its title, the day it covers (from midnight to the next
 * midnight, end excluded) and the time the guide shows first on that day.
 * The given calendar is copied, so the caller may keep changing it.
 */
class ProgramWindow(private val title: String, day: Calendar, private val defaultTimeMillis: Long) {

    private val startCalendar: Calendar = (day.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private val endCalendar: Calendar = (startCalendar.clone() as Calendar).apply {
        add(Calendar.DAY_OF_YEAR, 1)
    }

    fun getTitle(): String = title

    fun getStartCalendar(): Calendar = startCalendar.clone() as Calendar

    fun getEndCalendar(): Calendar = endCalendar.clone() as Calendar

    fun getDefaultTimeMillis(): Long = defaultTimeMillis
}
