package com.welvelia.android.exoplayer.v2.offline

import android.net.Uri
import android.util.Pair
import androidx.annotation.OptIn
import androidx.annotation.WorkerThread
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import com.welvelia.android.exoplayer.v2.drm.DrmRequestHeaderInterceptor
import okhttp3.OkHttpClient

/**
 * Downloads and reads offline Widevine licences of DASH streams from [widevineLicenseUrl];
 * [licenseUrl] holds the CustomData sent with the licence request (empty: none).
 */
@OptIn(UnstableApi::class)
internal class LicenseKeyStore(
    httpClient: OkHttpClient,
    userAgent: String,
    private val widevineLicenseUrl: String
) {

    var licenseUrl: String = ""

    private val dataSourceFactory = OkHttpDataSource.Factory(httpClient).setUserAgent(userAgent)

    /** Downloads the offline licence of the DASH manifest at [manifestUri] and returns its key set id. */
    @WorkerThread
    fun fetch(manifestUri: String): ByteArray? {
        val dataSource = dataSourceFactory.createDataSource()
        val manifest = DashUtil.loadManifest(dataSource, Uri.parse(manifestUri))
        val format = DashUtil.loadFormatWithDrmInitData(dataSource, manifest.getPeriod(0)) ?: return null
        val helper = newHelper()
        try {
            return helper.downloadLicense(format)
        } finally {
            helper.release()
        }
    }

    /** Remaining licence and playback durations, in seconds, of an offline key set. */
    @WorkerThread
    fun parseLicenseTimes(keySetId: ByteArray): Pair<Long, Long> {
        val helper = newHelper()
        try {
            return helper.getLicenseDurationRemainingSec(keySetId)
        } finally {
            helper.release()
        }
    }

    private fun newHelper(): OfflineLicenseHelper {
        dataSourceFactory.setDefaultRequestProperties(
            if (licenseUrl.isEmpty()) emptyMap() else mapOf(DrmRequestHeaderInterceptor.NAME_EXPAND to licenseUrl)
        )
        return OfflineLicenseHelper.newWidevineInstance(widevineLicenseUrl, dataSourceFactory, DrmSessionEventListener.EventDispatcher())
    }
}
