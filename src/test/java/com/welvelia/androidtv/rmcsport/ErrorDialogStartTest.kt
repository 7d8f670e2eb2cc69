package com.welvelia.androidtv.rmcsport

import android.view.View
import android.widget.TextView
import com.welvelia.androidtv.rmcsport.app.settings.TvSettings
import com.welvelia.androidtv.rmcsport.app.settings.faq.FaqFragment
import errors.StreamError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork

/**
 * Errors from the app's start: on the main screen, an error posted to the app's error store is
 * shown as RmcSportErrorManager decides. A stream refused for the device limit shows its dialog,
 * which the user must answer and which leads to the FAQ.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ErrorDialogStartTest {

    @Test
    fun deviceLimitDialogLeadsToTheFaq() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val main = TvSession.signedIn()
        val errors = (main.application as RmcSportApplication).appComponent.errorStore()

        errors.post(StreamError(StreamError.Reason.UnableToStart(null)))
        TvSession.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.error_device_limit_message),
            dialog.findViewById<TextView>(R.id.textview_info_dialog_message).text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.button_info_dismiss).performClick()
        TvSettings.shown<FaqFragment>(main)

    }
}
