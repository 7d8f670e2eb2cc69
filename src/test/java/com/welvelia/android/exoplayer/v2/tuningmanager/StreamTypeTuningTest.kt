package com.welvelia.android.exoplayer.v2.tuningmanager

import android.app.Application
import app.common.KeyValueStoreRegistry
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.tv.v2.model.MediaStream
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import player.config.AdaptiveConfiguration
import player.config.LoadControlConfiguration
import java.lang.reflect.Proxy

/** Stored tuning is chosen by the stream's type (live, vod, ...); other types get the defaults. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamTypeTuningTest {

    private val repository = Proxy.newProxyInstance(DataRepository::class.java.classLoader, arrayOf(DataRepository::class.java)) { _, method, _ ->
        if (method.name == "observeConfigurationValueForKey") flowOf<String?>(null) else null
    } as DataRepository

    private fun stream(type: MediaStream.StreamType) =
        MediaStream.Builder().setStreamType(type).setProtocol(MediaStream.Protocol.DASH).setMediaUri("http://localhost:9/a.mpd").build()

    @Test
    fun liveTuningAppliesToLiveStreamsOnly() {
        val context = RuntimeEnvironment.getApplication()
        KeyValueStoreRegistry.getInstance(context).putString(
            "player-tuning-manager", "adaptive-configuration",
            """[{"name":"live-adaptive","type":["LIVE"],"bandwidthFraction":0.5}]"""
        )
        KeyValueStoreRegistry.getInstance(context).putString(
            "player-tuning-manager", "load-control-configuration",
            """[{"name":"live-buffer","type":["live"],"minBufferMs":20000}]"""
        )

        val manager = SunTuningManagerImpl(context, repository, null)
        val live = stream(MediaStream.StreamType.LIVE)
        val deadline = System.currentTimeMillis() + 5_000
        while ((manager.getLoadControlConfiguration(live).name != "live-buffer" || manager.getAdaptiveConfiguration(live).name != "live-adaptive") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }

        assertEquals("live-adaptive", manager.getAdaptiveConfiguration(live).name)
        assertEquals(0.5f, manager.getAdaptiveConfiguration(live).bandwidthFraction)
        assertEquals(20_000, manager.getLoadControlConfiguration(live).minBufferMs)
        assertEquals(AdaptiveConfiguration.DEFAULT, manager.getAdaptiveConfiguration(stream(MediaStream.StreamType.VOD)))
        assertEquals(LoadControlConfiguration.DEFAULT, manager.getLoadControlConfiguration(null))
    }
}
