package com.dalrera.android.tv.v2.model.drm

/**
 * One Widevine provisioning attempt: the level it ran at, the CDM properties read after it and
 * the failure cause, null when it succeeded.
 */
data class DrmProvisionResult(
    val level: String,
    val data: CdmDetail?,
    val exception: Exception?
)
