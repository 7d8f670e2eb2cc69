package com.welvelia.android.exoplayer.v2.utils

import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.android.exoplayer.v2.drm.DrmSessionController
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The escalation steps of the player's error level on a retryable DRM. */
class ErrorStateTest {

    private val drm = object : DrmSessionController() {
        override val certificateUrl: String? = null
        override val licenseUrl: String? = null
        override val licenseHost = ""
        override fun getStorage() = object : ReportSink {}
        override fun getRepository(): DataRepository = throw UnsupportedOperationException()
        override val baseUrl = ""
        override val drmAdapter = null
        override fun fetchLicense(token: MediaStream) = ""
        override fun createHttpClientBuilder() = OkHttpClient.Builder()
    }

    @Test
    fun updateStateGoesToWarningThenRetryBeforeFatal() {
        val state = ErrorState(drm)

        state.updateState()
        assertTrue(state.isWarning())
        state.updateState()
        assertTrue(state.isRetryOrWorse())
        assertFalse(state.isFatal())
        state.updateState()
        assertTrue(state.isFatal())
    }
}
