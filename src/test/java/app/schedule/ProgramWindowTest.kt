package app.schedule

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** A guide day runs from its midnight to the next one and keeps its own copy of the day. */
class ProgramWindowTest {

    @Test
    fun windowCoversItsWholeDayAndIgnoresLaterChangesOfTheCalendar() {
        val day = Calendar.getInstance().apply {
            set(2026, Calendar.MARCH, 10, 15, 30, 12)
        }
        val window = ProgramWindow("Tomorrow", day, 42L)
        day.add(Calendar.DAY_OF_YEAR, 1)

        val start = window.getStartCalendar()
        val end = window.getEndCalendar()
        assertEquals(10, start.get(Calendar.DAY_OF_MONTH))
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY))
        assertEquals(0, start.get(Calendar.MINUTE))
        assertEquals(11, end.get(Calendar.DAY_OF_MONTH))
        assertEquals(0, end.get(Calendar.HOUR_OF_DAY))
        assertEquals("Tomorrow", window.getTitle())
        assertEquals(42L, window.getDefaultTimeMillis())
    }
}
