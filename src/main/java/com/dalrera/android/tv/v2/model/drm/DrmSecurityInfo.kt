package com.dalrera.android.tv.v2.model.drm

/**
 * Security level, Widevine system id and CDM properties of the device.
 */
data class DrmSecurityInfo(
    val drmInfo: DrmInfo,
    val systemId: String?,
    val info: CdmDetail?
)
