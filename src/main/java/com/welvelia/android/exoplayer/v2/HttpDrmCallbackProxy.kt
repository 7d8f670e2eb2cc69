/*
 * Wraps an HttpMediaDrmCallback so that license and provisioning requests still go through it
 * unchanged. The outcome of each request is recorded as an analytics report in the storage
 * obtained from DrmSessionController. License requests also tell the tracker dispatcher when they
 * start and whether they succeeded. A MediaDrmCallbackException is reported and then rethrown, so
 * the DRM layer still sees the failure.
 */
package com.welvelia.android.exoplayer.v2

import android.net.Uri
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import app.media.toDataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.welvelia.android.exoplayer.v2.drm.DrmSessionController
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Locale
import java.util.UUID

class HttpDrmCallbackProxy(
    private val httpMediaDrmCallback: HttpMediaDrmCallback,
    private val callback: ExoMediaTrackerDispatcher?,
    private val drmFactoryCallback: DrmSessionController,
) : MediaDrmCallback {

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(HttpDrmCallbackProxy::class.java)
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // Matching is a plain substring test on the whole URL. Any URL containing those three
        // letters anywhere, even inside a longer word, selects the first report name.
        val serviceName = if(request.licenseServerUrl.contains("fut")) {
            "asgardfut_widevine_licence_v2"
        } else {
            "asgard_widevine_licence_v2"
        }

        val report = AnalyticsReport(serviceName)
        // Sent before the request so that every start is paired with a completion call below, for
        // either success or MediaDrmCallbackException.
        callback?.onLicenseRequestStarted()

        try {
            val key = httpMediaDrmCallback.executeKeyRequest(uuid, request)

            callback?.onLicenseRequestCompleted(true)

            drmFactoryCallback.getStorage().reportResult<Unit>(report, DataResult.Success(Unit))
            return key
        } catch (e: MediaDrmCallbackException) {
            callback?.onLicenseRequestCompleted(false)

            drmFactoryCallback.getStorage().reportError(report, e.toDataError())
            throw e
        }
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        val uri = Uri.parse(request.defaultUrl)
        // The key is the lowercased host, an underscore, then the path as given. For example, host
        // "ABC" and path "/p" give "abc_/p". A missing part is replaced by its fallback text.
        val reportKey = StringBuilder().apply {
            append(uri.host?.lowercase(Locale.ROOT) ?: "widevine_provision_request_host")
                .append('_')
                .append(uri.path ?: "provision_request_wsname")
        }.toString()

        val report = AnalyticsReport(reportKey)

        // Unlike license requests, provisioning sends no tracker notifications and is only
        // reported to storage.
        try {
            val provision = httpMediaDrmCallback.executeProvisionRequest(uuid, request)

            drmFactoryCallback.getStorage().reportResult<Unit>(report, DataResult.Success(Unit))
            return provision
        } catch (e: MediaDrmCallbackException) {
            drmFactoryCallback.getStorage().reportError(report, e.toDataError())
            throw e
        }
    }
}
