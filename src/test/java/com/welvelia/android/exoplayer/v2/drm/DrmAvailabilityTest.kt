package com.welvelia.android.exoplayer.v2.drm

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.tv.v2.model.drm.CdmDetail
import com.dalrera.android.tv.v2.model.drm.DrmAvailabilityStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrmAvailabilityTest {

    private val noConfiguration = Proxy.newProxyInstance(
        DataRepository::class.java.classLoader, arrayOf(DataRepository::class.java)
    ) { _, _, _ -> null } as DataRepository

    private fun service() = DrmDataServiceImpl(RuntimeEnvironment.getApplication(), object : ReportSink {}, noConfiguration)

    @Test
    fun deviceWithoutWidevineIsRefusedAndTheRefusalIsCached() = runBlocking {
        val service = service()

        val first = service.checkDrmAvailability(2)
        val second = service.checkDrmAvailability(2)

        // The test device has no Widevine CDM: the check never answers OK, and a refusal is kept.
        assertNotEquals(DrmAvailabilityStatus.OK, first.status)
        assertSame(first, second)
        assertEquals(first.status != DrmAvailabilityStatus.NOT_SUPPORTED, service.isWidevineSupported())
    }

    @Test
    fun unreadablePropertiesAreNullAndByteArraysBase64() {
        val detail: CdmDetail = DrmInfoReader.fromPropertyReader(object : DrmInfoReader.Companion.PropertyReader {
            override fun getPropertyByteArray(propertyName: String): ByteArray? =
                if (propertyName == "deviceUniqueId") byteArrayOf(1, 2, 3) else throw IllegalStateException(propertyName)

            override fun getPropertyString(propertyName: String): String? = when (propertyName) {
                "securityLevel" -> "L3"
                "vendor" -> "Google"
                else -> throw IllegalStateException(propertyName)
            }
        })

        assertEquals("L3", detail.level)
        assertEquals("Google", detail.vendor)
        assertEquals("AQID", detail.deviceUniqueId)
        assertNull(detail.systemId)
        assertNull(detail.serviceCertificate)
    }

    @Test
    fun jwtParameterIsStrippedAndOtherParametersKept() {
        val uri = android.net.Uri.parse("http://localhost/live/ch1/dash_pr/manifest.mpd?jwt=abc&start=LIVE&tag=a&tag=b")

        val stripped = DrmComponents.stripJwtParam(uri)

        assertEquals(false, DrmComponents.hasJwtParam(stripped))
        assertEquals(listOf("a", "b"), stripped.getQueryParameters("tag"))
        assertEquals("LIVE", stripped.getQueryParameter("start"))
    }
}
