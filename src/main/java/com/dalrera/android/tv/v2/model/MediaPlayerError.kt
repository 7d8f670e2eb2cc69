/*
 * Holds the details of one playback failure for the player: its code and message, the stream it
 * happened on, the cause, metadata, criticality, category, location and an optional retry action.
 * The companion picks the string resource for the user-facing message from the error category
 * alone.
 */
package com.dalrera.android.tv.v2.model

import com.dalrera.android.tv.v2.media.MediaPlayer2
import resources.R
import java.util.HashMap

data class MediaPlayerError(
    var code: String = "",
    var message: String = "",
    var mediaStream: MediaStream? = null,
    var exception: Exception? = null,
    var metadata: HashMap<String, String>? = null,
    var criticality: Criticality,
    var isContentError: Boolean = false,
    var errorType: MediaPlayer2.ErrorCategory = MediaPlayer2.ErrorCategory.PLAYER,
    var errorLocation: ErrorLocation = ErrorLocation.UNKNOWN,
    var retryAction: RetryAction? = null,
    var playbackErrorCode: Int? = null
) {
    /** Kind of the failure, when the error dispatcher classified it. */
    var errorKind: ErrorType? = null

    companion object {
        /**
         * Five categories get their own message. Every other category falls to the output-control
         * message, including PLAYER, which is the default errorType.
         */
        fun getErrorMessageResId(errorType: MediaPlayer2.ErrorCategory): Int {
            return when (errorType) {
                MediaPlayer2.ErrorCategory.NETWORK -> R.string.network_error_message
                MediaPlayer2.ErrorCategory.COUNTRY -> R.string.region_not_allowed_error_message
                MediaPlayer2.ErrorCategory.VPN -> R.string.vpn_not_allowed_error_message
                MediaPlayer2.ErrorCategory.HDCP_CAPABILITIES -> R.string.hdcp_capabilities_error_message
                MediaPlayer2.ErrorCategory.DEVICE_NOT_AUTHORIZED -> R.string.device_not_authorized_error_message
                else -> R.string.configuration_output_control_message_mobile
            }
        }
    }
}
