package com.dalrera.android.services.core

import com.welvelia.androidtv.rmcsport.RmcSportApplication
import core.DataRepositoryLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import kotlin.math.abs

/**
 * Remote config and check-time from the TV app's start: the app answers its own defaults until the
 * first activity start fetches the configuration (app-launch, fetch-conf); the values the server
 * sent then replace them, and the check-time data (range, clock offset to the server) is published.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TvRemoteConfigTest {

    @Test
    fun firstStartFetchesTheConfigurationOverTheDefaultsAndPublishesTheCheckTime() {
        val app = RuntimeEnvironment.getApplication() as RmcSportApplication
        assertEquals("https://c.sportapp.example/accessibilite", app.dataService.url)

        TvSession.start()
        val server = StandInNetwork.server.baseUrl() + "accessibilite"
        assertTrue(app.dataService.url, TvCoreStart.until { app.dataService.url == server })

        val checkTime = DataRepositoryLocator.get().getCheckTimeLiveData()
        assertTrue(TvCoreStart.until { checkTime.value != null })
        assertEquals(1800L, checkTime.value!!.checkTimeRangeSeconds)
        assertTrue(checkTime.value.toString(), abs(checkTime.value!!.deltaTimeMs) < 5_000)
    }
}
