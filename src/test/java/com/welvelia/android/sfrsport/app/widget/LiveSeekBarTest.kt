package com.welvelia.android.sfrsport.app.widget

import android.app.Application
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The lock keeps the seek bar disabled; unlocking applies the last state asked through setEnabled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveSeekBarTest {

    @Test
    fun lockWinsAndUnlockAppliesTheLastRequestedState() {
        val bar = LiveSeekBar(RuntimeEnvironment.getApplication(), null, 0)
        bar.setEnabled(true)
        bar.setLocked(true)
        assertFalse(bar.isEnabled)

        bar.setEnabled(true)
        assertFalse(bar.isEnabled)

        bar.setLocked(false)
        assertTrue(bar.isEnabled)

        bar.setLocked(true)
        bar.setEnabled(false)
        bar.setLocked(false)
        assertFalse(bar.isEnabled)
    }

    @Test
    fun unlockWithoutSetEnabledKeepsTheBarEnabled() {
        val bar = LiveSeekBar(RuntimeEnvironment.getApplication(), null, 0)
        bar.setLocked(true)
        bar.setLocked(false)
        assertTrue(bar.isEnabled)
    }

    @Test
    fun unhidingShowsAThumbSetWhileHidden() {
        val bar = LiveSeekBar(RuntimeEnvironment.getApplication(), null, 0)
        bar.setThumb(ColorDrawable())
        bar.setHideThumb(true)
        val thumb = ColorDrawable()
        bar.setThumb(thumb)
        bar.setHideThumb(false)
        assertSame(thumb, bar.thumb)
    }
}
