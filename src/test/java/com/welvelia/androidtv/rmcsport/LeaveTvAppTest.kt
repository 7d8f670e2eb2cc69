package com.welvelia.androidtv.rmcsport

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.welvelia.androidtv.rmcsport.di.AscSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import start.AppStartRunner
import start.TvSession

/**
 * Leaving the TV app from its start: once its last activity stops, the process leaves the
 * foreground and the application checks the ASC session; the mode did not change, so the app goes on.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [LeaveTvAppTest.SessionChecks::class])
class LeaveTvAppTest {

    /** Counts the ASC session checks; each answers as the app's own. */
    @Implements(AscSettings::class)
    class SessionChecks {
        @RealObject
        private lateinit var real: AscSettings

        @Implementation
        fun isSessionValid(): Boolean = reflector(AscSettingsReflector::class.java, real).isSessionValid().also { count++ }

        @ForType(AscSettings::class)
        interface AscSettingsReflector {
            @Direct
            fun isSessionValid(): Boolean
        }

        companion object {
            var count = 0
        }
    }

    @Test
    fun leavingTheAppChecksTheAscSession() {
        TvSession.start()
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
        assertEquals(0, SessionChecks.count)

        TvSession.leave()
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        assertEquals(1, SessionChecks.count)
    }
}
