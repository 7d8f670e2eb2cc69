package com.dalrera.android.tv.v2.model.drm

/**
 * Device DRM checks: Widevine support, provisioning and security level.
 */
interface DrmDataService {

    /** True unless the device explicitly does not support Widevine. */
    suspend fun isWidevineSupported(): Boolean

    /** Current DRM state compared with the one persisted by the previous call. */
    suspend fun getDrmState(): DrmState

    /** DRM check that provisions Widevine where the device needs it. */
    suspend fun getDrmAvailability(): DrmAvailability

    /** DRM check waiting at most [timeoutSeconds] for the support query; [enableCache] reuses a cached refusal. */
    suspend fun checkDrmAvailability(timeoutSeconds: Long, enableCache: Boolean = true): DrmAvailability

    /** DRM the device decrypts the given channel with. */
    suspend fun getDrmInfo(channelIdentifier: Long): DrmInfo
}
