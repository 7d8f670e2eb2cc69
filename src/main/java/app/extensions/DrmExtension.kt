/*
 * Maps each DrmInfo value to a localized display name and to a VideoQuality for playback.
 */
package app.extensions

import android.content.Context
import app.res6.ResourceIds
import com.dalrera.android.sport.common.model.player.VideoQuality
import com.dalrera.android.tv.v2.model.drm.DrmInfo

fun DrmInfo.toDisplayName(context: Context): String {
    // The when has no else branch, so every DrmInfo value must be listed here for this to compile.
    return when (this) {
        DrmInfo.WIDEVINE_LEVEL1 -> context.getString(ResourceIds.Strings.drmWidevineLevel1)
        DrmInfo.WIDEVINE_LEVEL3 -> context.getString(ResourceIds.Strings.drmWidevineLevel3)
        DrmInfo.PLAYREADY -> context.getString(ResourceIds.Strings.drmPlayready)
        DrmInfo.UNKNOWN -> context.getString(ResourceIds.Strings.drmUnknown)
    }
}

/**
 * Widevine level 1 gives HD, and level 3 and PlayReady give SD. UNKNOWN gives null, so callers
 * must handle having no quality.
 */
fun DrmInfo.toQualityLevel(): VideoQuality? {
    return when (this) {
        DrmInfo.WIDEVINE_LEVEL1 -> VideoQuality.QUALITY_HD
        DrmInfo.WIDEVINE_LEVEL3,
        DrmInfo.PLAYREADY -> VideoQuality.QUALITY_SD
        DrmInfo.UNKNOWN -> null
    }
}
