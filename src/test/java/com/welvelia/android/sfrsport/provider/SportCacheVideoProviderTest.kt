package com.welvelia.android.sfrsport.provider

import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent
import com.dalrera.android.sport.gaia.model.DiscoverVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The provider holds only the last list set: discover videos or replay movies. */
class SportCacheVideoProviderTest {

    @Test
    fun settingReplaysDropsTheDiscoverVideos() {
        val provider = SportCacheVideoProvider()
        assertTrue(provider.getContent(SportCacheVideoProvider.VideoType.DISCOVER).isEmpty())

        provider.setDiscoverVideos(listOf(video("v1"), video("v2")))
        val discover = provider.getContent(SportCacheVideoProvider.VideoType.DISCOVER)
        assertEquals(listOf("v1", "v2"), discover.map { (it as RmcSportNonLinearMediaContent.Discover).discoverVideo.id })
        assertTrue(provider.getContent(SportCacheVideoProvider.VideoType.REPLAY_CONTENT_ITEM).isEmpty())

        provider.setReplayMovies(emptyList())
        assertTrue(provider.getContent(SportCacheVideoProvider.VideoType.DISCOVER).isEmpty())
    }

    private fun video(id: String) = DiscoverVideo(id, "title $id", null, 60, null)
}
