package com.welvelia.androidtv.rmcsport.app.settings

import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import org.junit.Assert.assertEquals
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

/** Settings S1 from the app's start: the account row shows the signed-in login; confirming its dialog signs out to the login screen. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsSignOutStartTest {

    @Test
    fun accountRowSignsOutToTheLoginScreen() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val main = TvSession.signedIn()
        val settings = TvSettings.open(main)

        TvSettings.click(settings, TvSession.LOGIN)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.settings_account_dialog_message),
            dialog.findViewById<android.widget.TextView>(R.id.textview_logout_message).text.toString())
        dialog.findViewById<android.view.View>(R.id.button_logout_ok).performClick()

        TvSession.idle(Duration.ofSeconds(3))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        assertTrue(main.isFinishing)
    }
}
