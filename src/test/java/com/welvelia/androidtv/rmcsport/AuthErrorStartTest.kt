package com.welvelia.androidtv.rmcsport

import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import errors.AuthenticationError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/** Errors from the app's start: refused credentials on the main screen send the user back to the login screen, filled with the login. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AuthErrorStartTest {

    @Test
    fun invalidCredentialsReopenLoginWithTheLogin() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val main = TvSession.signedIn()
        val errors = (main.application as RmcSportApplication).appComponent.errorStore()

        errors.post(AuthenticationError(AuthenticationError.Reason.InvalidCredentials))
        TvSession.idle(Duration.ofSeconds(2))
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login?.component?.className)
        assertEquals(TvSession.LOGIN, login?.getStringExtra("login"))
        assertTrue(main.isFinishing)
    }
}
