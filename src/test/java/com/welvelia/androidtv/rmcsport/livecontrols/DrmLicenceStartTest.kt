package com.welvelia.androidtv.rmcsport.livecontrols

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import callbacks.PlayerControl
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * The protected channel from the TV app's start: tuning it from the home page's live rail gives the
 * player the channel's Widevine stream, whose playlist (with its Widevine key) the server serves.
 * The licence request stops in the host: Robolectric's MediaDrm opens no session (see the README).
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DrmLicenceStartTest {

    @Test
    fun tuningTheProtectedChannelPlaysItsWidevineStream() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val activity = TvSession.signedIn() as FragmentActivity
        val player = (activity as PlayerControl).player!!
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val home = main.childFragmentManager.findFragmentByTag(HomeFragment.FRAGMENT_TAG) as HomeFragment
        val rail = home.requireView().findViewById<RecyclerView>(R.id.categoryRecycler)
        val news = home.programAdapter!!.programs.indexOfFirst { it.channelEpgId == "SPORTNEWS" }
        rail.scrollToPosition(news)
        TvSession.idle()
        rail.findViewHolderForAdapterPosition(news)!!.itemView.performClick()

        val playlist = "GET /media/live/sportnews/index.m3u8"
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && playlist !in StandInNetwork.server.served()) TvSession.idle(Duration.ofMillis(200))
        val stream = player.currentAsset!!
        assertEquals("${StandInNetwork.server.baseUrl()}media/live/sportnews/index.m3u8", stream.uri.toString())
        assertEquals(MediaStream.Protection.WIDEVINE, stream.protection)
        assertTrue(playlist in StandInNetwork.server.served())
    }
}
