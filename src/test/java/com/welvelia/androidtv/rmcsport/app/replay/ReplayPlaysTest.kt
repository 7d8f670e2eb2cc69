package com.welvelia.androidtv.rmcsport.app.replay

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import callbacks.PlayerControl
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.replay.fragment.ReplayFragment
import com.welvelia.androidtv.rmcsport.app.replay.viewholder.ReplaySeasonListViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * Replay from the main menu: the Gaia replay rails with their paged tiles. OK on a movie tile the user
 * has dwelt on (its details already shown in the header) plays the movie once: the player gets its
 * stream, which the server serves.
 */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReplayPlaysTest {

    @Test
    fun replayEntryShowsTheRailsAndAMovieTilePlays() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val activity = TvSession.signedIn() as FragmentActivity
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val menu = main.requireView().findViewById<RecyclerView>(R.id.menu_list)
        menu.getChildAt(2).findViewById<View>(R.id.label_button_main_menu).requestFocus()
        TvSession.idle(Duration.ofSeconds(4))

        val replay = main.childFragmentManager.findFragmentByTag("replay_frg") as ReplayFragment
        val rails = replay.requireView().findViewById<RecyclerView>(R.id.replay_recycler_view)
        assertEquals(3, rails.adapter!!.itemCount)
        val first = rails.findViewHolderForAdapterPosition(0) as ReplaySeasonListViewHolder
        assertEquals("Football", first.itemView.findViewById<TextView>(R.id.rmc_homepage_replay_season_viewholder_title).text.toString())
        assertEquals(3, first.tileList.adapter!!.itemCount)
        first.tileList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.replay_product_content_view).requestFocus()
        TvSession.idle()
        // The user stays on the tile longer than the details cache holds them, so OK asks for them again.
        Thread.sleep(2_500)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))

        val player = (activity as PlayerControl).player!!
        val playlist = "GET /media/vod/m-paris-munich/index.m3u8"
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && playlist !in StandInNetwork.server.served()) TvSession.idle(Duration.ofMillis(200))
        TvSession.idle(Duration.ofSeconds(2))
        assertEquals(MediaStream.StreamType.REPLAY, player.currentAsset!!.streamType)
        assertEquals("${StandInNetwork.server.baseUrl()}media/vod/m-paris-munich/index.m3u8", player.currentAsset!!.uri.toString())
        assertEquals(1, StandInNetwork.server.served().count { it == playlist })
    }
}
