package com.dalrera.android.services.core.ui.config.checktime

import android.app.Application
import com.dalrera.android.services.common.api.data.CheckTimeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The clock check rule of the screen the TV app subclasses: a delta inside the remote range (in
 * seconds) is in range, -1 turns the check off, anything else is out of range.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckTimeBackgroundFragmentTest {

    private class Recorder : CheckTimeBackgroundFragment() {
        val calls = mutableListOf<String>()
        override fun onCheckTimeOutOfRange(checkTimeData: CheckTimeData?) {
            calls += "out"
        }

        override fun onCheckTimeInRange(checkTimeData: CheckTimeData?) {
            calls += "in"
        }
    }

    private fun check(vararg data: CheckTimeData?): List<String> {
        val fragment = Recorder()
        data.forEach { fragment.checkTimeObserver.onChanged(it) }
        return fragment.calls
    }

    @Test
    fun deltaWithinTheRangeIsInRange() {
        assertEquals(listOf("in", "in"), check(CheckTimeData(1800L, 5_000L), CheckTimeData(1800L, 1_800_000L)))
    }

    @Test
    fun deltaBeyondTheRangeIsOutOfRange() {
        assertEquals(listOf("out", "out"), check(CheckTimeData(1800L, 1_800_001L), CheckTimeData(1800L, -1_800_000L)))
    }

    @Test
    fun rangeMinusOneTurnsTheCheckOff() {
        assertEquals(listOf("in"), check(CheckTimeData(-1L, 86_400_000L)))
    }

    @Test
    fun missingDataOrRangeCallsNeither() {
        assertEquals(emptyList<String>(), check(null, CheckTimeData(null, 86_400_000L)))
    }
}
