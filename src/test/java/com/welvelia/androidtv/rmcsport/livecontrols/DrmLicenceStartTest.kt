package com.welvelia.androidtv.rmcsport.livecontrols

import android.media.MediaDrm
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.recyclerview.widget.RecyclerView
import callbacks.PlayerControl
import com.dalrera.android.services.core.util.CoreDataServiceInjector
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import com.welvelia.androidtv.rmcsport.app.home.HomeFragment
import kotlinx.coroutines.runBlocking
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
 * The protected channel's licence from the TV app's start: tuning it from the home page's live rail
 * gives the player its Widevine stream, and the player's DRM session (WidevineInjector) asks the
 * licence route through HttpDrmCallbackProxy, with the licence query (the session's token) as
 * CustomData; the route's licence reaches the CDM, which keeps it as an offline licence, and the
 * proxy reports a success.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DrmLicenceStartTest {

    @Test
    fun tuningTheProtectedChannelGetsItsLicence() {
        val activity = TvSession.signedIn() as FragmentActivity
        val injector = (activity.application as RmcSportApplication).appComponent
        val player = (activity as PlayerControl).player!!
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val home = main.childFragmentManager.findFragmentByTag(HomeFragment.FRAGMENT_TAG) as HomeFragment
        val rail = home.requireView().findViewById<RecyclerView>(R.id.categoryRecycler)
        val news = home.programAdapter!!.programs.indexOfFirst { it.channelEpgId == "SPORTNEWS" }
        rail.scrollToPosition(news)
        TvSession.idle()
        rail.findViewHolderForAdapterPosition(news)!!.itemView.performClick()

        val database = runBlocking { CoreDataServiceInjector.getInstance().dataService.getDatabase()!! }
        val reports = { runBlocking { database.realtimeDiagDao().getTags(100) }.filter { it.info.getType() == "ws_asgard_widevine_licence_v2" } }
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && reports().isEmpty()) TvSession.idle(Duration.ofMillis(200))
        val token = runBlocking { injector.authenticationDataService.getToken() }!!

        assertEquals(MediaStream.Protection.WIDEVINE, player.currentAsset!!.protection)
        val requests = StandInNetwork.server.servedHeaders("POST /drm/license")
        assertEquals(1, requests.size)
        val customData = requests[0]["CustomData"]!!.single()
        assertTrue(customData, customData.contains("&tokenSSO=$token&") && customData.startsWith("deviceId="))
        assertEquals(listOf(injector.sportProvider.userAgent), requests[0]["User-Agent"])
        assertEquals(1, MediaDrm(C.WIDEVINE_UUID).use { it.offlineLicenseKeySetIds.size })
        assertEquals(listOf("ok"), reports().map { it.info.getKey() })
    }
}
