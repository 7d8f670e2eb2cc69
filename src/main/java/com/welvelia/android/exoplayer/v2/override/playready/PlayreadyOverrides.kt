package com.welvelia.android.exoplayer.v2.override.playready

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo

/**
 * Media3 parts the player uses for PlayReady playback.
 */
@OptIn(UnstableApi::class)
object PlayreadyOverrides {

    /** Opens the platform MediaDrm for the PlayReady scheme. */
    val mediaDrmProvider: ExoMediaDrm.Provider = FrameworkMediaDrm.DEFAULT_PROVIDER

    /** A PlayReady decoder failed to initialise. */
    class PlayReadyDecoderException(
        cause: Throwable?,
        val codecInfo: MediaCodecInfo?,
        val diagnosticInfo: String?
    ) : Exception("PlayReady decoder init failed: ${codecInfo?.name}", cause)
}
