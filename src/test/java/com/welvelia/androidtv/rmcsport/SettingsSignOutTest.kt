package com.welvelia.androidtv.rmcsport

import android.content.Intent
import android.os.Looper
import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import stubs.server.BackendServer
import java.time.Duration

/** Confirming the settings' account dialog (the host's onDismiss) signs out and opens the login screen. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsSignOutTest {

    private val server = BackendServer()

    @Before
    fun startServer() {
        server.start(0)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun signOutOpensLogin() {
        val activity = Robolectric.buildActivity(RmcSportActivity::class.java).setup().get()
        activity.onDismiss()

        var next: Intent? = null
        repeat(50) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                next = shadowOf(activity).nextStartedActivity
                if (next == null) Thread.sleep(100)
            }
        }
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
