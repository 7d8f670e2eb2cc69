package com.welvelia.android.exoplayer.v2.offline

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.dalrera.android.tv.v2.model.MediaStream
import license.KeyLicenseException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseRequestQueryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun query(entitlementId: String?, token: String?, type: MediaStream.StreamType?, prefetch: Boolean? = null) =
        MediaLicenseDataServiceImpl.buildLicenseRequestQuery(
            context, RepositoryResults.values().first(), "dev-1", "TV", "15",
            entitlementId, token, type, "android", null, prefetch
        )

    @Test
    fun liveRequestCarriesTypeAndToken() {
        val customData = query(null, "tok", MediaStream.StreamType.LIVE)

        assertTrue(customData.startsWith("deviceId=dev-1&deviceName=TV"))
        assertTrue(customData.contains("&type=LIVEOTT"))
        assertTrue(customData.contains("&appId=android"))
        assertTrue(customData.endsWith("&tokenType=castoken&tokenSSO=tok"))
        assertFalse(customData.contains("entitlementId"))
    }

    @Test(expected = KeyLicenseException::class)
    fun vodWithoutEntitlementIsRefused() {
        query(null, "tok", MediaStream.StreamType.VOD)
    }

    @Test(expected = KeyLicenseException::class)
    fun requestWithoutTokenIsRefused() {
        query("ent-1", null, MediaStream.StreamType.LIVE)
    }

    @Test
    fun prefetchFlagIsAppendedWhenSet() {
        assertTrue(query("ent-1", "tok", MediaStream.StreamType.REPLAY, prefetch = true).endsWith("&prefetch=true"))
    }
}
