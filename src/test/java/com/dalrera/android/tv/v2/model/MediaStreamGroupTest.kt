package com.dalrera.android.tv.v2.model

import android.net.Uri
import app.sport.restart.SportRestartData
import com.dalrera.android.tv.v2.model.drm.DrmInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaStreamGroupTest {

    private class Content(override val id: String) : AssetMetadata {
        override val title: String? = null
        override fun isSameAs(another: AssetMetadata) = another.id == id
    }

    private val dash = DrmMediaStream(Uri.parse("http://localhost/media/live.mpd"), MediaStream.Protocol.DASH, MediaStream.Protection.WIDEVINE, "http://localhost/licence")
    private val hls = DrmMediaStream(Uri.parse("http://localhost/media/live.m3u8"), MediaStream.Protocol.HLS, MediaStream.Protection.NONE)

    @Test
    fun firstStreamIsPlayedUntilAnotherIsChosen() {
        val group = MediaStreamGroup.builder()
            .setStreamType(MediaStream.StreamType.LIVE_RESTART)
            .setStreams(listOf(hls, dash))
            .build()

        assertSame(hls, group.drmStream)
        assertEquals(Uri.parse("http://localhost/media/live.m3u8"), group.uri)
        assertEquals(MediaStream.Protection.NONE, group.protection)
        assertTrue(SportRestartData(group, 0, 0, null, null, false).isLiveRestart)

        MediaStreamGroup.builder(group).setDrmStream(dash).build()
        assertEquals("http://localhost/licence", group.drmStream?.licenseUrlString)
        assertEquals(listOf(hls, dash), group.drmStreams)
    }

    @Test
    fun streamsAreTheSameOnlyWhenTheirContentIs() {
        val first = MediaStreamGroup.builder().setStreams(listOf(hls)).setAssetMetadata(Content("ch1")).build()
        val same = MediaStreamGroup.builder().setStreams(listOf(dash)).setAssetMetadata(Content("ch1")).build()
        val other = MediaStreamGroup.builder().setStreams(listOf(hls)).setAssetMetadata(Content("ch2")).build()
        val noContent = MediaStreamGroup.builder().setStreams(listOf(hls)).build()

        assertTrue(MediaStream.areEqual(first, same))
        assertFalse(MediaStream.areEqual(first, other))
        assertFalse(MediaStream.areEqual(noContent, noContent))
        assertTrue(MediaStream.areEqual(null, null))
    }

    @Test
    fun drmInfoFollowsTheWidevineSecurityLevel() {
        assertEquals(DrmInfo.WIDEVINE_LEVEL1, DrmInfo.fromSecurityLevel("L1"))
        assertEquals(DrmInfo.WIDEVINE_LEVEL3, DrmInfo.fromSecurityLevel("L3"))
        assertEquals(DrmInfo.UNKNOWN, DrmInfo.fromSecurityLevel(null))
        assertEquals(DrmInfo.PLAYREADY, DrmInfo.fromName("PLAYREADY"))
    }
}
