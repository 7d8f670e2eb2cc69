package com.welvelia.androidtv.rmcsport.app.settings

import android.view.View
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import com.welvelia.androidtv.rmcsport.app.settings.more.MoreFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/** Settings S7 from the app's start: "more" → reset, confirmed, clears the signed-in account and goes back to the login screen. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsResetStartTest {

    @Test
    fun confirmedResetClearsTheAccountAndOpensLogin() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val main = TvSession.signedIn()
        val auth = (main.application as RmcSportApplication).appComponent.authenticationDataService()
        assertNotNull(runBlocking { auth.getActiveAccount() })

        TvSettings.click(TvSettings.open(main), main.getString(R.string.settings_more_title))
        val more = TvSettings.shown<MoreFragment>(main)
        TvSettings.click(more, main.getString(R.string.settings_more_reset))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.reset_dialog_switch).visibility)
        dialog.findViewById<View>(R.id.reset_dialog_confirm).performClick()

        TvSession.idle(Duration.ofSeconds(3))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        assertTrue(main.isFinishing)
        assertNull(runBlocking { auth.getActiveAccount() })
    }
}
