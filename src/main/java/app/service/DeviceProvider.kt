package app.service

import com.dalrera.android.services.core.internal.data.Device

/** Describes this device, within the limits of the user's consent, for the core web services. */
interface DeviceProvider {

    @Deprecated("Replaced by loadBasicDevice", ReplaceWith("loadBasicDevice(hasFullConsent=!applyPrivacyLevel)"))
    fun loadPrimaryDataDevice(applyPrivacyLevel: Boolean): Device

    suspend fun loadBasicDevice(hasFullConsent: Boolean): Device

    @Deprecated("Replaced by getDeviceId", ReplaceWith("getDeviceId(forceDeviceId=!applyPrivacyLevel)"))
    fun loadMinimalDevice(applyPrivacyLevel: Boolean): Device

    suspend fun loadDevice(hasFullConsent: Boolean, forceDeviceId: Boolean, withStorage: Boolean): Device

    fun getDeviceId(forceDeviceId: Boolean): String?
}
