package com.welvelia.androidtv.rmcsport

import android.app.Dialog
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * The clock check from the TV app's start: when the server's time (the Sun core answer's) is two
 * hours from the device's, the main screen shows the clock dialog, which only its button closes,
 * and the app holds the check time as not valid.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CheckTimeStartTest {

    @Test
    fun skewedServerClockShowsTheClockDialog() {
        StandInNetwork.server.skewClock(Duration.ofHours(2).toMillis())
        val main = TvSession.signedIn()
        val title = main.getString(R.string.checkTimeDialogTitle)
        fun clockDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
            it.isShowing && it.findViewById<TextView>(R.id.textview_info_dialog_title)?.text?.toString() == title
        }
        val deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (clockDialog() == null && System.nanoTime() < deadline) TvSession.idle(Duration.ofMillis(200))
        val dialog = clockDialog() ?: throw AssertionError("no clock dialog within 30 s")

        assertFalse(shadowOf(dialog).isCancelable)
        assertFalse((main.application as RmcSportApplication).dataService.isCheckTimeValid)
        dialog.findViewById<View>(R.id.button_info_dismiss).performClick()
        TvSession.idle(Duration.ofMillis(200))
        assertFalse(dialog.isShowing)
    }
}
