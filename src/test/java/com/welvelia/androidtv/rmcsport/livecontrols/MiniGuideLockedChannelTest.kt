package com.welvelia.androidtv.rmcsport.livecontrols

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import callbacks.ChannelListener
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.infocard.InfoCardFragment
import com.welvelia.androidtv.rmcsport.dialogs.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.AppStartRunner
import start.TvSession
import start.TvSession.press
import start.TvSession.waitUntil
import java.time.Duration

/**
 * P3 from the TV app's start: an account whose subscription ended once signed in has no access to
 * the channels; OK on the live video opens the mini guide, and OK on its channel asks for
 * confirmation instead of tuning it. Back closes the mini guide; its current programme ends where
 * the next one starts, and OK on that next programme opens its info card over it, which takes the
 * keys without the playing programme's controls, and 7 s without a key close it.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MiniGuideLockedChannelTest {

    @Test
    fun okOnALockedChannelAsksForConfirmation() {
        val main = TvSession.signedInThenUnsubscribed() as FragmentActivity
        (main as ChannelListener).onPlayChannel()
        TvSession.idle()
        val surface = main.findViewById<View>(R.id.player_surface)
        val guide = { main.supportFragmentManager.findFragmentByTag("mini_guide") as MiniGuideFragment? }

        // OK opens the mini guide; without its channel list yet it fades out at once, and OK opens it again.
        val openGuide = {
            assertTrue(waitUntil {
                guide()?.isMiniGuideVisible() == true || false.also { press(surface, KeyEvent.KEYCODE_DPAD_CENTER); TvSession.idle() }
            })
        }
        openGuide()

        press(surface, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() is ConfirmDialog })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.lockedChannelDialogTitle),
            dialog.findViewById<android.widget.TextView>(R.id.textview_logout_title).text.toString())
        dialog.findViewById<View>(R.id.button_logout_ok).performClick()
        TvSession.idle()
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)

        openGuide()
        press(surface, KeyEvent.KEYCODE_BACK)
        assertFalse(guide()!!.isMiniGuideVisible())
        openGuide()
        TvSession.idle(Duration.ofSeconds(2))
        // The current programme's end time is the next programme's start.
        val time = { id: Int ->
            guide()!!.requireView().findViewById<View>(id).let { v ->
                listOf(R.id.title_1, R.id.title_2).map { v.findViewById<TextView>(it) }.first { it.isShown }.text.toString()
            }
        }
        val nextStart = time(R.id.miniguide_next_program_start_time)
        assertTrue(nextStart.isNotEmpty())
        assertEquals(nextStart, time(R.id.miniguide_main_end_time))
        press(surface, KeyEvent.KEYCODE_DPAD_RIGHT)
        press(surface, KeyEvent.KEYCODE_DPAD_CENTER)
        val card = { main.supportFragmentManager.fragments.filterIsInstance<InfoCardFragment>().firstOrNull()?.view }
        assertTrue(waitUntil { card()?.isShown == true })
        TvSession.idle(Duration.ofSeconds(2))
        assertTrue(card()!!.isShown)
        assertFalse(card()!!.findViewById<View>(R.id.exo_play_pause).isShown)
        assertTrue(card()!!.hasFocus())
        TvSession.idle(Duration.ofSeconds(6))
        assertNull(card())
    }
}
