package com.welvelia.androidtv.rmcsport.app.settings.devicespecifications.compose

import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.sport.common.model.player.VideoQuality
import com.dalrera.android.tv.v2.model.drm.DrmStatus
import com.dalrera.android.tv.v2.model.drm.DrmInfo

/**
 * Sealed, so a when over it covers just Loading, which carries no data, and Loaded.
 */
internal sealed interface DeviceSpecificationsState {

    data object Loading : DeviceSpecificationsState

    /**
     * Only systemId, cdmVersion and drmChangeResult may be null; every other field must be present to build this
     * state.
     */
    data class Loaded(
        /**
         * The video mode state to display
         */
        val videoMode: DrmType,

        /**
         * The video specifications
         */
        val videoQuality: VideoQuality,

        /**
         * The device drm support level
         */
        val drmSecurityLevel: DrmInfo,

        /**
         * The device drm system id if any
         */
        val systemId: String?,

        /**
         * The device drm CDM version if any
         */
        val cdmVersion: String?,

        /**
         * Technical result of drm change
         */
        val drmChangeResult: DrmStatus?
    ) : DeviceSpecificationsState
}
