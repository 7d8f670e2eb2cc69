/*
 * Holds fixed composable lambdas that draw parts of the device specifications screen with
 * hardcoded data. Each surface variant wraps an existing lambda so it draws on a Material surface
 * background.
 */
package com.welvelia.androidtv.rmcsport.app.settings.devicespecifications.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.sport.common.model.player.VideoQuality
import com.dalrera.android.tv.v2.model.drm.DrmInfo
import com.dalrera.android.tv.v2.model.drm.DrmStatus
import com.welvelia.androidtv.rmcsport.ResourceIds

/**
 * Shared composable lambdas of the device specifications screen
 */
internal object DeviceSpecificationsComposables {
    /**
     * Draws nothing when invoked; fills a composable slot with no content.
     */
    val emptyLambda: @Composable () -> Unit = {}

    /**
     * Reads the title through stringResource, so it must run inside a composition that provides
     * resources.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds.IntResourceIds.device_specifications_title),
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * Builds a Loaded state from fixed values, including literal strings and a DOWNGRADED status,
     * and passes an empty callback, so no interaction has an effect.
     */
    val playerStateLambda: @Composable () -> Unit = {
        val state =
            DeviceSpecificationsState.Loaded(
                DrmType.DEFAULT,
                VideoQuality.QUALITY_HD,
                DrmInfo.WIDEVINE_LEVEL1,
                "systemId",
                "cdmVersion",
                DrmStatus.DOWNGRADED
            )
        DeviceSpecificationsContent(state) { }
    }

    /**
     * Reuses playerStateLambda as content rather than repeating it; the placeholder and retry
     * pairs below follow the same pattern.
     */
    val playerStateSurfaceLambda: @Composable () -> Unit = {
        Surface(content = playerStateLambda)
    }

    val placeholderLambda: @Composable () -> Unit = {
        WidevineDowngradedView()
    }
    val placeholderSurfaceLambda: @Composable () -> Unit = {
        Surface(content = placeholderLambda)
    }

    /**
     * The empty handler makes pressing this view do nothing.
     */
    val retryButtonLambda: @Composable () -> Unit = {
        VideoModeOverrideDrmSecurityLevelView {}
    }
    val retrySurfaceLambda: @Composable () -> Unit = {
        Surface(content = retryButtonLambda)
    }

}
