package com.dalrera.android.tv.v2.model.drm

/**
 * DRM check result with the provisioning attempts made for it (default level, then forced L3).
 */
data class DrmAvailability(
    val status: DrmAvailabilityStatus,
    val results: List<DrmProvisionResult> = emptyList()
)
