package app.media

import com.dalrera.android.tv.v2.model.MediaStream

/**
 * Checks on a [MediaStream] that decide whether its DRM stream gets a signed JWT.
 */
object MediaStreamChecks {

    /** True when the stream plays through a DRM stream URI with a path to sign. */
    @JvmStatic
    fun isEligible(mediaStream: MediaStream): Boolean =
        !mediaStream.drmStream?.streamUri?.path.isNullOrEmpty()

    /** True when the stream is protected by PlayReady or Widevine. */
    @JvmStatic
    fun hasDrm(mediaStream: MediaStream): Boolean =
        mediaStream.protection != MediaStream.Protection.NONE
}
