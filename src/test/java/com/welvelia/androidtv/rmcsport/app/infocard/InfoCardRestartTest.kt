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
 * P5 from the TV app's start: a subscribed account zaps to the next channel, which plays its current
 * program's restart window at the live edge; a click on the zapper opens the info card on that program,
 * whose play/pause pauses and resumes the player and whose restart goes back to the program's start.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InfoCardRestartTest {

    @Test
    fun theInfoCardOfThePlayingProgramPausesAndRestartsIt() {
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

        assertTrue(card()!!.findViewById<View>(R.id.exo_play_pause).isShown)
        card()!!.findViewById<View>(R.id.exo_play_pause).performClick()
        assertTrue(waitUntil { !player.isPlaying })
        card()!!.findViewById<View>(R.id.exo_play_pause).performClick()
        assertTrue(waitUntil { player.isPlaying })

        // The player is at the live edge, the end of the window; restart goes back to its first seconds.
        assertTrue(player.contentPosition > player.contentDuration - 60_000)
        card()!!.findViewById<View>(R.id.info_card_restart_action).performClick()
        assertTrue(waitUntil { player.contentPosition < 5_000 })
    }
}
