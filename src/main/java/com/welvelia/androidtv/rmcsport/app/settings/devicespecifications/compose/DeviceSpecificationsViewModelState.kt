/*
 * Holds the raw inputs for the device specifications screen and turns them into what the UI shows:
 * either a loading state, or a loaded state with a derived video quality and DRM details.
 */
package com.welvelia.androidtv.rmcsport.app.settings.devicespecifications.compose

import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.sport.common.model.player.VideoQuality
import com.dalrera.android.tv.v2.model.drm.DrmInfo
import com.dalrera.android.tv.v2.model.drm.DrmSecurityInfo
import com.dalrera.android.tv.v2.model.drm.DrmStatus

/**
 * Contains internal state info used for Device Specifications
 */
internal data class DeviceSpecificationsViewModelState(
    val isLoading: Boolean,
    val videoMode: DrmType = DrmType.DEFAULT,
    val drmInfo: DrmSecurityInfo? = null,
    val drmChangeResult: DrmStatus? = null
) {

    /**
     * Loading takes priority, so while isLoading is true the DRM fields are ignored. Otherwise,
     * missing DRM info becomes DrmInfo.UNKNOWN, and the system id and CDM version become null.
     */
    fun toUiState(): DeviceSpecificationsState {
        return if (isLoading) {
            // loading state
            DeviceSpecificationsState.Loading
        } else {

            // HD is given only for DEFAULT mode at WIDEVINE_LEVEL1. DEFAULT with no drmInfo gives
            // SD, and so does any other mode even at level 1.
            val quality = if (videoMode == DrmType.DEFAULT) {
                if (drmInfo?.drmInfo == DrmInfo.WIDEVINE_LEVEL1) VideoQuality.QUALITY_HD else VideoQuality.QUALITY_SD
            } else VideoQuality.QUALITY_SD

            // loaded state
            DeviceSpecificationsState.Loaded(
                videoMode = videoMode,
                videoQuality = quality,
                drmSecurityLevel = drmInfo?.drmInfo ?: DrmInfo.UNKNOWN,
                systemId = drmInfo?.systemId,
                cdmVersion = drmInfo?.info?.version,
                drmChangeResult = drmChangeResult
            )
        }
    }
}
