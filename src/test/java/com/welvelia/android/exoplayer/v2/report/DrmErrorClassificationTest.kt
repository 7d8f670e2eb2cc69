package com.welvelia.android.exoplayer.v2.report

import android.app.Application
import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.KeysExpiredException
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaPlayerErrorListener
import com.dalrera.android.tv.v2.model.Criticality
import com.dalrera.android.tv.v2.model.ErrorLocation
import com.dalrera.android.tv.v2.model.ErrorType
import com.dalrera.android.tv.v2.model.MediaPlayerError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrmErrorClassificationTest {

    private val dispatched = mutableListOf<MediaPlayerError>()

    private val dispatcher = MediaPlayerErrorDispatcher(
        object : MediaPlayerErrorListener {
            override fun onError(mediaPlayerError: MediaPlayerError) {
                dispatched.add(mediaPlayerError)
            }
        },
        Proxy.newProxyInstance(DataRepository::class.java.classLoader, arrayOf(DataRepository::class.java)) { _, _, _ -> null } as DataRepository
    )

    private fun drmError() = MediaPlayerError(code = "session:drm:", criticality = Criticality.NON_FATAL, errorType = MediaPlayer2.ErrorCategory.DRM)

    @Test
    fun expiredKeysAreADrmFailure() {
        val error = drmError()

        dispatcher.reportDrmCause(error, KeysExpiredException())
        dispatcher.dispatchError(error)

        assertTrue(error.code.endsWith("keyExpired"))
        assertSame(ErrorType.DrmFailureError, error.errorKind)
        assertEquals(listOf(error), dispatched)
    }

    @Test
    fun licenceRefusedForTheCountryIsAnUnauthorizedCountryError() {
        val error = drmError()
        val refusal = HttpDataSource.InvalidResponseCodeException(
            520, "Country", null, emptyMap(), DataSpec(Uri.parse("http://localhost/licence")), ByteArray(0)
        )

        dispatcher.reportDrmCause(error, refusal)

        assertEquals(ErrorLocation.DRM, error.errorLocation)
        assertEquals(MediaPlayer2.ErrorCategory.COUNTRY, error.errorType)
        assertSame(ErrorType.UnauthorizedError, error.errorKind)
        assertTrue(error.isContentError)
    }
}
