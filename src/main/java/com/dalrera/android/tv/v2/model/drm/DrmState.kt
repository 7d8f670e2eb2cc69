package com.dalrera.android.tv.v2.model.drm

/**
 * Device DRM state and how it changed since the previous check.
 */
data class DrmState(
    val status: DrmStatus,
    val securityInfo: DrmSecurityInfo
)
