package com.welvelia.androidtv.rmcsport.app.infocard

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import callbacks.ChannelListener
import callbacks.PlayerControl
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.home.TvViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import start.TvSession.waitUntil
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * P6 from the TV app's start: on the restarted program of the channel the zapper tuned, the info
 * card's live action brings the player back from the program's start to the live edge.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BackToLiveTest {

    @Test
    fun theLiveActionGoesBackToTheLiveEdge() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val main = TvSession.signedIn() as FragmentActivity
        val player = (main as PlayerControl).player!!
        assertTrue(waitUntil { player.currentAsset?.uri.toString().contains("/sport1/") })
        // The account's rights come in after the first channel plays; with them a channel plays its restart window.
        val tv = ViewModelProvider(main)[TvViewModel::class.java]
        assertTrue(waitUntil { tv.isFullyEntitled() })
        (main as ChannelListener).onPlayChannel()
        TvSession.idle()
        val surface = main.findViewById<View>(R.id.player_surface)
        surface.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        surface.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP))
        assertTrue(waitUntil { player.currentAsset?.uri.toString().contains("/restart/sport2/") && player.isPlaying })
        assertEquals(MediaStream.StreamType.LIVE_RESTART, player.currentAsset!!.streamType)
        val program = main.trackInfo!!.program!!

        val card = { main.supportFragmentManager.fragments.filterIsInstance<InfoCardFragment>().firstOrNull()?.view }
        assertTrue(waitUntil { card() != null || false.also { main.findViewById<View>(R.id.player_zapper_bottom_panel).performClick() } })
        assertTrue(waitUntil { card()!!.findViewById<TextView>(R.id.info_card_item_title).text.toString() == program.displayTitle })
        assertTrue(card()!!.isShown)

        // The player is at the live edge, the end of the window; restart goes back to its first seconds.
        assertTrue(player.contentPosition > player.contentDuration - 60_000)
        card()!!.findViewById<View>(R.id.info_card_restart_action).performClick()
        assertTrue(waitUntil { player.contentPosition < 5_000 })

        card()!!.findViewById<View>(R.id.info_card_live_action).performClick()
        assertTrue(waitUntil { player.contentPosition > player.contentDuration - 60_000 })
    }
}
