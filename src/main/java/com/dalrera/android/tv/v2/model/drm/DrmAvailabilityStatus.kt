package com.dalrera.android.tv.v2.model.drm

/**
 * Outcome of the device DRM check.
 */
enum class DrmAvailabilityStatus {
    OK,
    FAILURE,
    NOT_SUPPORTED
}
