package com.welvelia.androidtv.rmcsport.livecontrols

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import callbacks.ChannelListener
import callbacks.PlayerControl
import com.welvelia.androidtv.rmcsport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import start.TvSession.press
import start.TvSession.waitUntil
import stubs.server.StandInNetwork

/**
 * P2 from the TV app's start: back on the live video, up and down on the player show the zapper and,
 * once the key presses settle, the player switches to the next or previous channel's stream.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChannelZapperTest {

    @Test
    fun upAndDownSwitchTheChannelThatPlays() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val main = TvSession.signedIn() as FragmentActivity
        val player = (main as PlayerControl).player!!
        // The subscribed account watches a channel with start-over in its current program's restart window.
        fun plays(channel: String) = player.currentAsset?.uri.toString().contains("/$channel/index.m3u8")
        assertTrue(waitUntil { plays("sport1") })

        // What the guide's "watch" action calls: the menu goes, the live controls come.
        (main as ChannelListener).onPlayChannel()
        TvSession.idle()
        val surface = main.findViewById<View>(R.id.player_surface)
        assertEquals(View.GONE, main.findViewById<View>(R.id.main_container_layout).visibility)

        press(surface, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(waitUntil { plays("sport2") })
        val zapper = main.supportFragmentManager.findFragmentByTag("zapper") as ChannelZapperFragment
        assertTrue(zapper.isZapperShown())

        press(surface, KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(waitUntil { plays("sport1") })
    }
}
