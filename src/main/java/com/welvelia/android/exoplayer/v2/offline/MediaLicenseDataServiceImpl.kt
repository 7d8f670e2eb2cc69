/*
 * Fetches, stores, validates and reports offline DRM licenses for media streams. fetchLicense
 * builds a query string from config and callback values, sets it on the key store, and fetches a
 * key set for the stream URI. validateOfflineLicense then parses the license times from that key
 * set, and storeLicense saves it in a URI-keyed cache with an absolute expiry and a duration.
 * Key-set reads go through the cache, which starts loading from the database in a coroutine at
 * construction, and a read may start a background refetch when the license nears expiry.
 */
package com.welvelia.android.exoplayer.v2.offline

import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.C
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.ServiceResult
import com.welvelia.android.exoplayer.v2.offline.licenseCache.LicenseCache
import com.welvelia.android.exoplayer.v2.offline.licenseCache.LicenseKeySetCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import license.KeyLicenseException
import license.LicenseDataService
import license.LicenseException
import license.LicenseResult
import org.slf4j.LoggerFactory
import kotlin.coroutines.CoroutineContext

class MediaLicenseDataServiceImpl(
    val context: Context,
    private val config : ExoMediaLicenseConfig,
    private val callback : ExoMediaDownloader,
    private val dispatcherIO : CoroutineContext = Dispatchers.IO
) : LicenseDataService
{
    companion object
    {
        private val logger = LoggerFactory.getLogger(MediaLicenseDataServiceImpl::class.java)

        // This is the fraction of the license duration used as a renewal margin: for a 10-hour
        // license, getOfflineLicenseKeySetId treats it as nearly expired once fewer than 2 hours
        // of validity remain.
        private const val RENEW_THRESHOLD_RATIO = 0.2

        // Takes the smaller of durationSec and expirationSec and ignores any value equal to
        // C.TIME_UNSET, giving 0 when both are unset. For example, duration 3600 and expiration
        // 7200 give 3600 s, returned as 3,600,000 ms.
        private fun getLicenseDurationMs(c: LicenseResult): Long {
            val licenseDurationRemainingSec = minOf(c.durationSec.takeIf { it != C.TIME_UNSET } ?: Long.MAX_VALUE,
                                                    c.expirationSec.takeIf { it != C.TIME_UNSET } ?: Long.MAX_VALUE).takeIf { it != Long.MAX_VALUE } ?: 0L
            return licenseDurationRemainingSec * 1000
        }

        // Returns the current epoch time plus the duration above, so a license with both values
        // unset gets an expiry of the current moment.
        private fun getExpirationTimeMs(c: LicenseResult): Long {
            return System.currentTimeMillis() + getLicenseDurationMs(c)
        }

        // Height comes first, so a display 1080 wide and 2400 tall yields "2400x1080".
        private fun getScreenResolution(context: Context): String? {
            val displayMetrics = context.resources.displayMetrics
            return "${displayMetrics.heightPixels}x${displayMetrics.widthPixels}"
        }

        private const val OS_NAME = "Android"

        // Joins key=value pairs with "&", appending values as given without encoding. Throws
        // KeyLicenseException when entitlementId is null for an OTG or VOD stream, or when the
        // token is null or empty. Because these checks throw before the builder is returned, no
        // partial query ever reaches the caller.
        @Throws(KeyLicenseException::class)
        fun buildLicenseRequestQuery(
            context: Context,
            deviceType: RepositoryResults,
            deviceId: String,
            deviceName: String,
            deviceOsVersion: String,
            entitlementId: String?,
            token: String?,
            streamType: MediaStream.StreamType?,
            app: String?,
            accountId: String?,
            prefetch : Boolean?
        ): String {
            val stringBuilder = StringBuffer()
            stringBuilder.apply {
                append("deviceId=").append(deviceId)
                append("&deviceName=").append(deviceName)
                append("&deviceType=").append(deviceType.name)
                append("&osName=").append(OS_NAME)
                append("&osVersion=").append(deviceOsVersion)
                append("&resolution=").append(getScreenResolution(context))
                append("&description=").append(OS_NAME)

                if (entitlementId != null) {
                    append("&entitlementId=").append(entitlementId)
                } else if (streamType == MediaStream.StreamType.OTG || streamType == MediaStream.StreamType.VOD) {
                    // OTG & VOD stream requires entitlement id to get DRM license
                    throw KeyLicenseException("entitlementId is required for OTG/VOD contents")
                }

                // OTG, null and any other unlisted stream type add no type parameter.
                when (streamType) {
                    MediaStream.StreamType.VOD -> append("&type=VOD")
                    MediaStream.StreamType.LIVE -> append("&type=LIVEOTT")
                    MediaStream.StreamType.LIVE_RESTART -> append("&type=RESTART")
                    MediaStream.StreamType.REPLAY -> append("&type=REPLAY")
                    MediaStream.StreamType.NPVR -> append("&type=NPVR")
                    else -> {}
                }

                // A null app, accountId or prefetch leaves its key out entirely, while a non-null
                // prefetch appends "true" or "false".
                app?.let { append("&appId=").append(it) }
                accountId?.let { append("&accountId=").append(it) }
                append("&tokenType=castoken")
                if (TextUtils.isEmpty(token)) {
                    throw KeyLicenseException("No tokenSSO available for CustomData")
                }
                append("&tokenSSO=").append(token)
                prefetch?.let { append ("&prefetch=").append(it)}
            }
            return stringBuilder.toString()
        }

    }

    // Offline licenses are looked up by stream URI here, and only entries the cache reports as
    // valid are returned.
    private val licenseCache = LicenseKeySetCache(context)

    // One key store serves every call, and its licenseUrl is reassigned before each fetch or time
    // parse.
    private val keyStore = LicenseKeyStore(callback.createHttpClient(),
                                           config.userAgent,
                                           config.widevineLicenseUrl)

    // The constructor returns before this load finishes.
    init {
        CoroutineScope(dispatcherIO).launch {
            licenseCache.loadLicensesFromDatabase()
        }
    }

    // A null URI and any exception both surface as LicenseException. The LicenseException thrown
    // inside the try is itself caught below and wrapped in another one.
    @WorkerThread
    override fun fetchLicense(mediaStream: MediaStream, entitlementId: String?): LicenseResult {
        try {
            val uri = mediaStream.uri
            if (uri != null) {
                val licenseUrl = buildLicenseRequestUrl(mediaStream, entitlementId)
                keyStore.licenseUrl = licenseUrl
                // The licenseUrl set above holds the query string, and the fetch is keyed by the
                // stream URI string; the returned key set is then validated and stored.
                keyStore.fetch(uri.toString()).let {
                    val validated = validateOfflineLicense(mediaStream, it)
                    if (validated != null) {
                        return validated
                    }
                }
            }
            throw LicenseException()
        } catch (e: Exception) {
            throw LicenseException(e)
        }
    }

    // Returns LicenseResult(0, 0) when no cached key set exists; otherwise it parses the times
    // from the cached key set with an empty licenseUrl.
    @Deprecated("Use getOfflineLicenseStatus() instead")
    override fun getLicenseStatus(mediaStream: MediaStream): LicenseResult {
        try {
            val kiId = getOfflineLicenseKeySetId(mediaStream)
            if (kiId != null) {
                keyStore.licenseUrl = ""
                val info = keyStore.parseLicenseTimes(kiId)
                return LicenseResult(info.first, info.second)
            }
            return LicenseResult(0, 0)

        } catch (e: Exception) {
            throw LicenseException(e)
        }
    }

    override fun removeLicense(mediaStream: MediaStream) {
        // Does nothing when the stream has no URI.
        mediaStream.uri?.let {
            licenseCache.removeLicense(it)
        }
    }

    @AnyThread
    override fun clearLicenses() {
        licenseCache.cleanOfflineLicenses()
    }

    // Returns at once; the LiveData stays empty until the background fetch posts either the result
    // or the LicenseException. Since fetchLicense wraps every failure, each failure is posted.
    override fun renewLicenseLiveData(
        mediaStream: MediaStream,
        entitlementId: String?
    ): LiveData<ServiceResult<LicenseResult, LicenseException>> {
        val data = MutableLiveData<ServiceResult<LicenseResult, LicenseException>>()
        CoroutineScope(dispatcherIO).launch {
            try {
                data.postValue(ServiceResult(fetchLicense(mediaStream, entitlementId)))
            } catch (e: LicenseException) {
                data.postValue(ServiceResult(e))
            }
        }
        return data
    }

    // Device type comes from callback.createDownloader() and the token from callback.label.
    // accountId is always omitted and prefetch is always false.
    override fun buildLicenseRequestUrl(mediaStream: MediaStream, entitlementId: String?): String {
        return buildLicenseRequestQuery(
            context = this.context,
            deviceType = callback.createDownloader(),
            deviceId = config.customDataDeviceId,
            deviceName = config.customDataDeviceName,
            deviceOsVersion = Build.VERSION.RELEASE,
            entitlementId = entitlementId,
            token =  callback.label,
            streamType = mediaStream.streamType,
            app = "android",
            accountId = null,
            prefetch = false
        )
    }

    // Any null argument, or a stream without a URI, throws LicenseException. Otherwise the stored
    // entry gets an absolute expiry and a duration, and the given result is returned unchanged.
    @AnyThread
    @Throws(LicenseException::class)
    override fun storeLicense(mediaStream: MediaStream?, keySetId: ByteArray?, licenseResult: LicenseResult?): LicenseResult {
        if (keySetId == null || licenseResult == null || mediaStream == null) {
            throw LicenseException()
        }
        val uri = mediaStream.uri
        if (uri != null) {
            licenseCache.storeOfflineLicense(LicenseCache(uri,
                keySetId,
                getExpirationTimeMs(licenseResult),
                getLicenseDurationMs(licenseResult))
            )
            return licenseResult
        }
        throw LicenseException()
    }

    // Returns null when the stream has no URI or no valid cached license. The near-expiry refetch
    // only starts when ignoreExpired is true and the config enables prefetching, and the current
    // key set is returned without waiting for it.
    @AnyThread
    override fun getOfflineLicenseKeySetId(mediaStream: MediaStream, ignoreExpired: Boolean): ByteArray? {
        val uri = mediaStream.uri ?: return null
        val licenseData = licenseCache.getValidLicense(uri) ?: return null
        if (ignoreExpired) {
            // For example, with a 36,000,000 ms duration the margin is 7,200,000 ms, so an expiry
            // 1 hour away triggers renewal.
            if (System.currentTimeMillis() + licenseData.licenseDurationMillis * RENEW_THRESHOLD_RATIO > licenseData.licenseValidityMillis) {
                // Expired or nearly expired, try to renew
                if (config.prefetchLicenseBeforeExpiration) {
                    CoroutineScope(Dispatchers.IO).launch {
                        fetchLicense(mediaStream, mediaStream.entitlementId)
                    }
                }
            }
        }
        return licenseData.offlineLicenseKeySetId
    }

    // Parses the two license times from the key set and stores them, which also refreshes the
    // cached expiry for this URI. A LicenseException passes through unchanged, and other
    // exceptions are wrapped.
    @AnyThread
    @Throws(LicenseException::class)
    override fun validateOfflineLicense(mediaStream: MediaStream?, keySetId: ByteArray?): LicenseResult {
        if (keySetId == null || mediaStream == null || mediaStream.uri == null) {
            throw LicenseException()
        }
        return try {
            keyStore.licenseUrl = ""
            keyStore.parseLicenseTimes(keySetId).let {
                storeLicense(mediaStream, keySetId, LicenseResult(it.first, it.second))
            }
        } catch (e: LicenseException) {
            throw e
        } catch (e: Exception) {
            throw LicenseException(e)
        }
    }

    // Behaves like getLicenseStatus but returns failures as DataResult.Failure instead of
    // throwing. A missing key set gives Success with (0, 0).
    override fun getOfflineLicenseStatus2(mediaStream: MediaStream): DataResult<LicenseResult, DataError<LicenseException>> {
        return try {
            val kiId = getOfflineLicenseKeySetId(mediaStream)
            if (kiId != null) {
                keyStore.licenseUrl = ""
                val info = keyStore.parseLicenseTimes(kiId)
                return DataResult.Success(LicenseResult(info.first, info.second))
            }
            DataResult.Success(LicenseResult(0, 0))
        } catch (e: Exception) {
            DataResult.Failure(DataError(LicenseException(e)))
        }
    }
}
