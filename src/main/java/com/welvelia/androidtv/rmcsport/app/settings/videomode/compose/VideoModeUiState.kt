/*
 * Defines the video mode screen's states: Loading, or Loaded with the chosen DRM type and the
 * device's DRM security level.
 */
package com.welvelia.androidtv.rmcsport.app.settings.videomode.compose

import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.tv.v2.model.drm.DrmInfo

internal interface VideoModeUiState {

    data object Loading : VideoModeUiState

    data class Loaded(
        val videoMode: DrmType,
        val deviceDrmSecurityLevel: DrmInfo,
    ) : VideoModeUiState
}
