package com.welvelia.androidtv.rmcsport.livecontrols

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import callbacks.ChannelListener
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportActivity
import com.welvelia.androidtv.rmcsport.dialogs.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.AppStartRunner
import start.TvSession
import java.time.Duration

/**
 * P3 from the TV app's start: an account without subscription has no access to the channels; OK on
 * the live video opens the mini guide, and OK on its channel asks for confirmation instead of tuning it.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MiniGuideLockedChannelTest {

    private fun press(view: View, keyCode: Int) {
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    @Test
    fun okOnALockedChannelAsksForConfirmation() {
        val main = TvSession.signedIn() as FragmentActivity
        TvSession.idle(Duration.ofSeconds(3))
        (main as ChannelListener).onPlayChannel()
        TvSession.idle()
        val surface = main.findViewById<View>(R.id.player_surface)

        press(surface, KeyEvent.KEYCODE_DPAD_CENTER)
        TvSession.idle(Duration.ofSeconds(2))
        val guide = main.supportFragmentManager.findFragmentByTag("mini_guide") as MiniGuideFragment
        assertTrue(guide.isMiniGuideVisible())

        press(surface, KeyEvent.KEYCODE_DPAD_CENTER)
        TvSession.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ConfirmDialog)
        assertEquals(main.getString(R.string.lockedChannelDialogTitle),
            dialog.findViewById<android.widget.TextView>(R.id.textview_logout_title).text.toString())
        dialog.findViewById<View>(R.id.button_logout_ok).performClick()
        TvSession.idle()
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
    }
}
