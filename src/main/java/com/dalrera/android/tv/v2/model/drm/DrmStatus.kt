package com.dalrera.android.tv.v2.model.drm

/**
 * Change of the device DRM since the previous check.
 */
enum class DrmStatus {
    NEW_INSTALL,
    SYSTEM_ID_CHANGED,
    DOWNGRADED,
    STABLE
}
