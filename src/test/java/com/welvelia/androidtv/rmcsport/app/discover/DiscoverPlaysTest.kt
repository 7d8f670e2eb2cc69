package com.welvelia.androidtv.rmcsport.app.discover

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import callbacks.PlayerControl
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.discover.viewpager.DiscoverDetailedFragment
import com.welvelia.androidtv.rmcsport.app.discover.viewpager.DiscoverFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/** Discover from the main menu: the Gaia highlight, whose action plays its first video: the player gets its stream from the server. */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DiscoverPlaysTest {

    @Test
    fun discoverEntryShowsTheHighlightAndItsActionPlaysThePlaylist() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val activity = TvSession.signedIn() as FragmentActivity
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val menu = main.requireView().findViewById<RecyclerView>(R.id.menu_list)
        menu.getChildAt(1).findViewById<View>(R.id.label_button_main_menu).requestFocus()
        TvSession.idle(Duration.ofSeconds(3))

        val discover = main.childFragmentManager.findFragmentByTag(DiscoverFragment.TAG) as DiscoverFragment
        val page = discover.childFragmentManager.fragments.filterIsInstance<DiscoverDetailedFragment>().first()
        assertEquals("Decouvrir Sport", page.requireView().findViewById<TextView>(R.id.discover_detailed_title).text.toString())

        page.requireView().findViewById<View>(R.id.discover_detailed_action).performClick()
        val player = (activity as PlayerControl).player!!
        val playlist = "GET /media/vod/clip-buts/index.m3u8"
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && playlist !in StandInNetwork.server.served()) TvSession.idle(Duration.ofMillis(200))
        assertEquals(MediaStream.StreamType.REPLAY, player.currentAsset!!.streamType)
        assertEquals("${StandInNetwork.server.baseUrl()}media/vod/clip-buts/index.m3u8", player.currentAsset!!.uri.toString())
        assertTrue(playlist in StandInNetwork.server.served())
    }
}
