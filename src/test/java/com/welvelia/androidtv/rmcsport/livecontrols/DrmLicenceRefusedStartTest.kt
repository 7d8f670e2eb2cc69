package com.welvelia.androidtv.rmcsport.livecontrols

import account.info.Resource
import androidx.fragment.app.FragmentActivity
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import androidx.recyclerview.widget.RecyclerView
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
import playererror.PlayerError
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * A refused licence from the TV app's start: the account's subscription ends on the server after
 * the sign-in, so the licence route refuses the licence request (403) although it carries the
 * session's token as CustomData; the refusal reaches the player's error handling, which hands it to
 * the app's error store as a licence error, the error the app's error manager observes.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DrmLicenceRefusedStartTest {

    @Test
    fun aRefusedLicenceReachesTheAppsErrorManager() {
        val activity = TvSession.signedIn() as FragmentActivity
        val errors = mutableListOf<Resource<Any>>()
        val injector = (activity.application as RmcSportApplication).appComponent
        injector.errorStore().getCurrentError().observeForever { it?.let(errors::add) }
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val home = main.childFragmentManager.findFragmentByTag(HomeFragment.FRAGMENT_TAG) as HomeFragment
        val rail = home.requireView().findViewById<RecyclerView>(R.id.categoryRecycler)
        val news = home.programAdapter!!.programs.indexOfFirst { it.channelEpgId == "SPORTNEWS" }
        rail.scrollToPosition(news)
        TvSession.idle()
        StandInNetwork.server.revokeSubscription(TvSession.LOGIN)
        rail.findViewHolderForAdapterPosition(news)!!.itemView.performClick()

        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && errors.none { it is PlayerError }) TvSession.idle(Duration.ofMillis(200))

        val token = runBlocking { injector.authenticationDataService.getToken() }!!
        val requests = StandInNetwork.server.servedHeaders("POST /drm/license")
        assertTrue(requests.isNotEmpty() && requests.all { it["CustomData"].orEmpty().any { data -> "&tokenSSO=$token&" in data } })
        val error = errors.filterIsInstance<PlayerError>().single()
        assertEquals(PlayerError.Kind.License, error.kind)
        val refusal = generateSequence(error.error) { it.cause }.filterIsInstance<HttpDataSource.InvalidResponseCodeException>().single()
        assertEquals(403, refusal.responseCode)
        assertTrue(generateSequence(error.error) { it.cause }.any { it is MediaDrmCallbackException })
    }
}
