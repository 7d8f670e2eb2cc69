/*
 * Holds the video mode view model's raw state and converts it to a screen state, where isLoading
 * overrides the stored values.
 */
package com.welvelia.androidtv.rmcsport.app.settings.videomode.compose

import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.tv.v2.model.drm.DrmInfo

internal data class VideoModeViewModelState(
    val isLoading: Boolean,
    val videoMode: DrmType = DrmType.DEFAULT,
    val deviceDrmSecurityLevel: DrmInfo? = null,
) {
    // An unresolved security level is shown as UNKNOWN
    fun toUiState(): VideoModeUiState = if (isLoading) {
        VideoModeUiState.Loading
    } else {
        // For example, isLoading false, videoMode DEFAULT and a null level give Loaded(DEFAULT,
        // UNKNOWN).
        VideoModeUiState.Loaded(videoMode = videoMode, deviceDrmSecurityLevel = deviceDrmSecurityLevel ?: DrmInfo.UNKNOWN)
    }
}
