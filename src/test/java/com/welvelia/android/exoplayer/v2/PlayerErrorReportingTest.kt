package com.welvelia.android.exoplayer.v2

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaPlayerListener
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.android.exoplayer.v2.drm.DrmSessionController
import com.welvelia.android.exoplayer.v2.drm.MediaSourceFactoryCallback
import com.welvelia.android.exoplayer.v2.vast.VastDataSource
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The player reports the stream it starts and an error on it to its callbacks' report sink. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerErrorReportingTest {

    private val events = mutableListOf<Event>()

    private val playbackCallbacks = object : PlaybackConfig.PlaybackCallbacks {
        override fun getHeaders(mediaStream: MediaStream): HashMap<String, String>? = null
        override fun getUrl(mediaStream: MediaStream): String = "Channel 1"
        override fun onMessage(message: String) {}
        override fun onLicenseError(exception: Exception) {}
        override fun onNetworkError(exception: Exception) {}
        override fun onPlaybackError(exception: Exception) {}
        override fun getDataRepository(): ReportSink = object : ReportSink {
            override fun addEvent(event: Event) {
                events.add(event)
            }
        }
        override fun onBufferingPercent(percent: Int) {}
        override fun onReady() {}
    }

    private val config = object : PlaybackConfig() {
        override val callbacks = playbackCallbacks
        override val listener = object : PlaybackListener {
            override fun onMediaChanged(mediaPlayer: MediaPlayer2) {}
            override fun onMediaSelected(mediaStream: MediaStream?) {}
            override fun onViewAttached(view: View?) {}
            override fun stop() {}
        }
        override val repository = Proxy.newProxyInstance(DataRepository::class.java.classLoader, arrayOf(DataRepository::class.java)) { _, _, _ -> null } as DataRepository
        override val mediaTracks = emptyList<MediaPlayerListener>()
        override val vastAd: VastDataSource? = null
        override val drmCallback: DrmSessionController get() = throw UnsupportedOperationException("clear streams only")
        override val drmConfig = object : MediaSourceFactoryCallback() {
            override fun getUserAgent() = "test"
            override fun createOkHttpClientBuilder() = OkHttpClient.Builder()
        }
    }

    @Test
    fun liveStartAndErrorAreReported() {
        val player = ExoMediaPlayerImpl(RuntimeEnvironment.getApplication(), Handler(Looper.getMainLooper()), config)
        val live = MediaStream.Builder()
            .setStreamType(MediaStream.StreamType.LIVE)
            .setProtocol(MediaStream.Protocol.HLS)
            .setMediaUri("http://localhost:9/live.m3u8")
            .build()

        player.playMediaStream(live, autoStart = false)
        player.handleException(IllegalStateException("decoder"), false)

        // The audience play event, then the error as a player event (buffering cleared the tracked stream).
        assertEquals(listOf("live_play", "PLAYER"), events.map { it.key })
        assertEquals("Channel 1", events[0].value)
        assertTrue(events[1].value!!.startsWith("decoder"))
        player.releaseResources()
    }
}
