package com.welvelia.android.exoplayer.v2.offline

import android.app.Application
import android.net.Uri
import com.welvelia.android.exoplayer.v2.offline.licenseCache.LicenseCache
import com.welvelia.android.exoplayer.v2.offline.licenseCache.LicenseKeySetCache
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineLicenseCacheTest {

    /** Database writes are not run: these rules are those of the in-memory map. */
    private val cache = LicenseKeySetCache(RuntimeEnvironment.getApplication(), Executor { }.asCoroutineDispatcher())

    @Test
    fun storedLicenceIsFoundWhateverTheStreamJwt() {
        val keySetId = byteArrayOf(7, 8, 9)
        cache.storeOfflineLicense(
            LicenseCache(Uri.parse("http://localhost/vod/m1/dash_dyn_wide/manifest.mpd?jwt=first"), keySetId, System.currentTimeMillis() + 60_000, 60_000)
        )

        val found = cache.getValidLicense(Uri.parse("http://localhost/vod/m1/dash_dyn_wide/manifest.mpd?jwt=second"))

        assertArrayEquals(keySetId, found?.offlineLicenseKeySetId)
    }

    @Test
    fun expiredLicenceIsNotReturned() {
        val uri = Uri.parse("http://localhost/vod/m2/manifest.mpd")
        cache.storeOfflineLicense(LicenseCache(uri, byteArrayOf(1), System.currentTimeMillis() - 1, 60_000))

        assertNull(cache.getValidLicense(uri))
    }
}
