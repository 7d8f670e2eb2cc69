/*
 * Holds composable lambdas that draw VideoModeContent with a Widevine L3 / level 1 state and a
 * no-op callback, either bare or inside a Material 3 Surface.
 */
package com.welvelia.androidtv.rmcsport.app.settings.videomode.compose

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.tv.v2.model.drm.DrmInfo

internal object VideoModeComposables {

    // Screen content rendered with a fixed sample state
    val previewContent: @Composable() (() -> Unit) = {
        VideoModeContent(
            uiState = VideoModeUiState.Loaded(DrmType.WIDEVINE_L3, DrmInfo.WIDEVINE_LEVEL1),
            onDynamicModeSelected = {},
        )
    }

    /**
     * The Surface adds the theme's background and content colours.
     */
    val surfaceContent: @Composable() (() -> Unit) = {
        Surface {
            previewContent()
        }
    }
}
