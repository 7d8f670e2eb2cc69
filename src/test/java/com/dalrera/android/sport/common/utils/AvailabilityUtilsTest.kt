package com.dalrera.android.sport.common.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The replay tiles' "still available" text: hours under a day, days from a day on, none once over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvailabilityUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun expiredContentGetsNoText() {
        assertEquals("", AvailabilityUtils.getRemainingTimeText(context, 0))
        assertEquals("", AvailabilityUtils.getRemainingTimeText(context, -60_000))
    }

    @Test
    fun partHoursAreRoundedUp() {
        val text = AvailabilityUtils.getRemainingTimeText(context, 4 * DateUtils.MILLIS_PER_HOUR + 60_000)
        assertEquals("Disponible encore 5 h", text)
    }

    @Test
    fun fromOneDayTheTextCountsDays() {
        val text = AvailabilityUtils.getRemainingTimeText(context, 2 * DateUtils.MILLIS_PER_DAY)
        assertEquals("Disponible encore 2 j", text)
    }
}
