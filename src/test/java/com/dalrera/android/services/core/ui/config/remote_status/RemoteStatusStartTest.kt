package com.dalrera.android.services.core.ui.config.remote_status

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.resources2.ResourceIds.StringIds
import com.welvelia.androidtv.rmcsport.RmcSportActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * Remote status from the TV app's start: the Sun core answers the configuration fetch with a
 * mandatory upgrade; once signed in, the main screen shows the status dialog, which only its
 * buttons close, and refusing the upgrade ends the main screen.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RemoteStatusStartTest {

    @Test
    fun mandatoryUpgradeIsShownOnTheMainScreenAndRefusingItEndsIt() {
        StandInNetwork.server.setCoreAction("MUST_UPGRADE", "Update required")
        val main = TvSession.signedIn() as FragmentActivity
        assertTrue(main is RmcSportActivity)
        fun dialog() = main.supportFragmentManager.findFragmentByTag("dalrera_status_dialog") as DialogFragment?
        val deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (dialog()?.view == null && System.nanoTime() < deadline) TvSession.idle(Duration.ofMillis(200))
        val dialog = dialog() ?: throw AssertionError("no status dialog within 30 s")

        val views = mutableListOf<View>()
        fun collect(v: View) {
            views += v
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(dialog.requireView())
        assertTrue(views.any { it is TextView && it.text.toString() == "Update required" })
        // The message and both buttons read as words, not as their resources' hidden names.
        val names = listOf(StringIds.l2, StringIds.a2, StringIds.b2).map { main.resources.getResourceEntryName(it) }
        assertTrue(views.filterIsInstance<TextView>().none { it.text.isBlank() || it.text.toString() in names })
        assertFalse(dialog.isCancelable)

        val quit = main.getString(StringIds.b2)
        views.filterIsInstance<Button>().first { it.text.toString() == quit }.performClick()
        assertTrue(main.isFinishing)
    }
}
