package license

import androidx.lifecycle.LiveData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.ServiceResult

/**
 * Offline DRM licences of downloaded streams: request, renewal, storage and status.
 */
interface LicenseDataService {

    @Throws(LicenseException::class)
    fun fetchLicense(mediaStream: MediaStream, entitlementId: String?): LicenseResult

    @Deprecated("Use getOfflineLicenseStatus() instead")
    @Throws(LicenseException::class)
    fun getLicenseStatus(mediaStream: MediaStream): LicenseResult

    fun removeLicense(mediaStream: MediaStream)

    fun clearLicenses()

    fun renewLicenseLiveData(mediaStream: MediaStream, entitlementId: String?): LiveData<ServiceResult<LicenseResult, LicenseException>>

    @Throws(KeyLicenseException::class)
    fun buildLicenseRequestUrl(mediaStream: MediaStream, entitlementId: String?): String

    @Throws(LicenseException::class)
    fun storeLicense(mediaStream: MediaStream?, keySetId: ByteArray?, licenseResult: LicenseResult?): LicenseResult

    fun getOfflineLicenseKeySetId(mediaStream: MediaStream, ignoreExpired: Boolean = false): ByteArray?

    @Throws(LicenseException::class)
    fun validateOfflineLicense(mediaStream: MediaStream?, keySetId: ByteArray?): LicenseResult

    fun getOfflineLicenseStatus2(mediaStream: MediaStream): DataResult<LicenseResult, DataError<LicenseException>>
}
